package callback

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

/** The result of one user-centre call, delivered on the main thread. */
interface ApiCallback<T> {
    fun onSuccess(result: T)
    /**
     * The type tells how to read e. AccountStore.getErrorMessage turns the pair into text for the
     * user.
     */
    fun onError(e: BaseHttpException, type: HttpExceptionType)
}
