package file.download

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The one call HttpManager downloads through: a plain GET of any URL, streamed.
 */
interface ApiService {
    @Streaming
    @GET
    fun download(@Url url: String?): Observable<ResponseBody>
}
