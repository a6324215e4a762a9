/*
 * Wraps each response body in ResponseBodyWrapper so reads pass through its counting source. A
 * response without a body is rebuilt with a null body.
 */
package file.download

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class DownloadProgressInterceptor : Interceptor{

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val originResponse = chain.proceed(request)
        val responseBody = originResponse.body

        val wrappedBody = if (responseBody != null) {
            ResponseBodyWrapper(responseBody)
        } else null

        return originResponse.newBuilder()
            .body(wrappedBody)
            .build()
    }
}
