/*
 * Base observer for Retrofit Rx calls. It keeps the subscription so the call can be cancelled, and
 * routes every error to onFailure with a type tag. onSubscribe stores the disposable before
 * calling onStart, so cancel and isDisposed already work inside onStart.
 */
package app.net

import app.http.HttpExceptionMapper
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.exception.UnknownException
import io.reactivex.disposables.Disposable
import logging.Logger
import reactive.ResultObserver
import retrofit2.HttpException

abstract class HttpObserver<T> : ResultObserver<T>, HttpCallback {
    private var disposable: Disposable? = null
    /**
     * Reports false until a subscription arrives.
     */
    override val isDisposed: Boolean
        get() = if (disposable != null) {
            disposable!!.isDisposed
        } else false

    override fun onSubscribe(d: Disposable) {
        disposable = d
        onStart()
    }

    /**
     * 请求开始回调
     */
    protected open fun onStart() {}

    /**
     * Does nothing before subscription or after the subscription is already disposed.
     */
    override fun cancel() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    protected open fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
        Logger.debug("HTTP ERROR $e, $type")
    }

    override fun onComplete() {}
    /**
     * Final, so subclasses handle errors only through onFailure. A BaseHttpException is passed on
     * as it is, and a Retrofit HttpException is first mapped by HttpExceptionMapper. Anything else
     * becomes an UnknownException carrying the original message.
     */
    final override fun onError(e: Throwable) {
        if (e is BaseHttpException) {
            Logger.error("HTTP", "BHE: ${e.code}, ${e.message}, ${e.errorCode}, ${e.errorMessage}")
            onFailure(e, HttpExceptionType.EX_INTERNAL_TYPE)
        } else if (e is HttpException) {
            Logger.error("HTTP", "HE: ${e.code()}, ${e.message}")
            onFailure(
                HttpExceptionMapper.toBaseException(e), HttpExceptionType.EX_STD_HTTP_TYPE
            )
        } else {
            Logger.error("HTTP", "EL: ${e.message}")
            onFailure(UnknownException(e.message), HttpExceptionType.EX_UNKNOWN_TYPE)
        }
    }
}
