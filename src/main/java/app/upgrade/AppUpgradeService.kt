/*
 * Asks the server whether an app upgrade exists. checkUpgrade creates the Retrofit API once and
 * posts a form to the upgrade endpoint on an IO thread. It then hands the result, on the main
 * thread, through UpgradeCallback to the optional listener.
 */
package app.upgrade

import io.reactivex.Observable
import app.net.HttpObserver
import app.net.ServiceFactory
import com.zalnevan.recording.module.upgrade.objects.AppUpgradeResponse
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

object AppUpgradeService {

    interface UpgradeListener {

        fun onSuccess(response: AppUpgradeResponse)

        fun onFailure(errorMsg: String?)
    }

    interface UpgradeApi {

        @FormUrlEncoded
        @POST("/api/apk/check-upgrade")
        fun checkUpgrade(@FieldMap params: MutableMap<String, String>): Observable<AppUpgradeResponse>
    }

    @Volatile
    private var api: UpgradeApi? = null

    /**
     * Double-checked creation: the volatile read skips the lock once api is set, and the second
     * check inside synchronized stops two threads from each creating a service.
     */
    fun getApi(): UpgradeApi {
        return api
            ?: synchronized(this) {
                return api
                    ?: ServiceFactory.createService(UpgradeApi::class.java).also { api = it }
            }
    }

    private fun headers(): MutableMap<String, String> {
        // Returns a new empty map on each call, so the request carries no form fields.
        return mutableMapOf()
    }

    fun checkUpgrade(listener: UpgradeListener?) {
        try {
            val callback = UpgradeCallback(listener)
            getApi()
                .checkUpgrade(headers())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(callback)
        } catch (e: Throwable) {
            // Catches only errors thrown synchronously while building or subscribing; errors of
            // the request itself reach the observer instead.
            listener?.onFailure(e.message)
        }
    }

    class UpgradeCallback(private val listener: UpgradeListener?) : HttpObserver<AppUpgradeResponse>() {

        override fun onFailure(exception: BaseHttpException, type: HttpExceptionType) {
            listener?.onFailure(exception.errorMessage)
        }

        override fun onNext(response: AppUpgradeResponse) {
            listener?.onSuccess(response)
        }
    }
}
