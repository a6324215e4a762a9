/*
 * Wraps a Retrofit interface for device, user VIP, VIP plan and VIP record requests. The interface
 * is created lazily and reused. Each fetch method runs its request on the RxJava io scheduler and
 * delivers the result on the Android main thread to a private HttpObserver subclass. That observer
 * forwards success or failure to the caller's optional ResultCallback. The three account-related
 * observers also pass failures to UserCenterFacade.reportHttpError. The device-info observer
 * instead saves the returned device ID before it notifies the caller.
 */
package app.usercenter

import app.account2.UserCenterFacade
import app.net.HttpObserver
import app.net.ServiceFactory
import app.device.DeviceIdStore
import com.zalnevan.recording.module.ucenter.objects.RecordDeviceIDInfo
import com.zalnevan.recording.module.ucenter.objects.RecordUserVIPInfo
import com.zalnevan.recording.module.ucenter.objects.RecordVIPProducts
import com.zalnevan.recording.module.ucenter.objects.RecordVIPRecords
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import auth.RequiresAuth as ApiOption
import recording.api.ResultCallback
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

object RecordUserCenterService {

    interface RecordUserCenterApi {

        @POST("/api/device/info")
        fun loadDeviceInfo(): Observable<RecordDeviceIDInfo>

        @POST("/api/user/info")
        @FormUrlEncoded
        @ApiOption
        fun loadUserInfo(@Query("accountId") accountId: String?,
                         @FieldMap deviceInfo: Map<String, String>): Observable<RecordUserVIPInfo>

        @POST("/api/vip/plans")
        @FormUrlEncoded
        @ApiOption
        fun loadVipPlans(@Query("accountId") accountId: String?,
                         @FieldMap deviceInfo: Map<String, String>): Observable<RecordVIPProducts>

        /**
         * Unlike the other user endpoints, this one is not form-encoded and sends no field map,
         * and it needs a non-null accountId.
         */
        @POST("/api/vip/records")
        @ApiOption
        fun loadVipRecords(@Query("accountId") accountId: String): Observable<RecordVIPRecords>

    }

    @Volatile
    @JvmField
    var cachedApi: RecordUserCenterApi? = null

    /**
     * Uses double-checked locking, so ServiceFactory.createService runs at most once even when
     * threads race on first access.
     */
    val api: RecordUserCenterApi
        get() {
            if (cachedApi == null) {
                synchronized(this) {
                    if (cachedApi == null) {
                        cachedApi = ServiceFactory.createService(RecordUserCenterApi::class.java)
                    }
                }
            }
            // This is non-null here because the locked block assigns the value whenever it was
            // null.
            return cachedApi!!
        }


    fun fetchDeviceInfo(callback: ResultCallback<RecordDeviceIDInfo>?) {
        api.loadDeviceInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeviceInfoObserver(callback))
    }

    fun fetchUserVipInfo(accountId: String?, deviceNo: String?,
                         callback: ResultCallback<RecordUserVIPInfo>?) {
        val deviceInfo = mutableMapOf<String, String>()
        // device_no is sent only when there is no account ID. For example, accountId "" with
        // deviceNo "d1" sends {device_no=d1}, while accountId "a1" sends an empty map plus the
        // query parameter.
        if (accountId.isNullOrEmpty() && !deviceNo.isNullOrEmpty()) {
            deviceInfo["device_no"] = deviceNo
        }
        api.loadUserInfo(accountId, deviceInfo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserVipInfoObserver(callback))
    }

    fun fetchVipRecords(accountId: String?, callback: ResultCallback<RecordVIPRecords>?) {
        // An empty string is rejected here as well as null.
        if (!accountId.isNullOrEmpty()) {
            api.loadVipRecords(accountId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(VipRecordsObserver(callback))
        } else {
            // This failure is produced locally with code -1. It makes no request and is not passed
            // to reportHttpError.
            callback?.onFailure(-1, "account id is null")
        }
    }

    fun fetchVipProducts(accountId: String?, deviceNo: String?,
                         callback: ResultCallback<RecordVIPProducts>?) {
        val deviceInfo = mutableMapOf<String, String>()
        // Uses the same device_no rule as fetchUserVipInfo, so a request carries an account ID, a
        // device number, or neither.
        if (accountId.isNullOrEmpty() && !deviceNo.isNullOrEmpty()) {
            deviceInfo["device_no"] = deviceNo
        }
        api.loadVipPlans(accountId, deviceInfo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VipProductsObserver(callback))
    }

    /**
     * This observer does not call reportHttpError on failure, unlike the other three.
     */
    private class DeviceInfoObserver(val callback: ResultCallback<RecordDeviceIDInfo>?)
        : HttpObserver<RecordDeviceIDInfo>() {

        override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
            callback?.onFailure(e.errorCode, e.errorMessage)
        }

        override fun onNext(data: RecordDeviceIDInfo) {
            // The device ID is saved before the callback runs, so code inside onSuccess can
            // already read the stored value.
            DeviceIdStore.saveDeviceId(data.deviceId)
            callback?.onSuccess(data)
        }

    }

    private class UserVipInfoObserver(val callback: ResultCallback<RecordUserVIPInfo>?)
        : HttpObserver<RecordUserVIPInfo>() {

        override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
            // The error is reported before the caller is notified, and it is reported even when
            // the callback is null.
            UserCenterFacade.reportHttpError(e, type)
            callback?.onFailure(e.errorCode, e.errorMessage)
        }

        override fun onNext(data: RecordUserVIPInfo) {
            callback?.onSuccess(data)
        }

    }

    private class VipProductsObserver(val callback: ResultCallback<RecordVIPProducts>?)
        : HttpObserver<RecordVIPProducts>() {

        override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
            UserCenterFacade.reportHttpError(e, type)
            callback?.onFailure(e.errorCode, e.errorMessage)
        }

        override fun onNext(data: RecordVIPProducts) {
            callback?.onSuccess(data)
        }

    }

    /**
     * This observer is created only when accountId is non-empty, so its failures come from the
     * request itself and never from the local check.
     */
    private class VipRecordsObserver(val callback: ResultCallback<RecordVIPRecords>?)
        : HttpObserver<RecordVIPRecords>() {

        override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
            UserCenterFacade.reportHttpError(e, type)
            callback?.onFailure(e.errorCode, e.errorMessage)
        }

        override fun onNext(data: RecordVIPRecords) {
            callback?.onSuccess(data)
        }

    }

}
