/*
 * Passes an OkHttp response body through with the same type and length, routing reads through a
 * ForwardingSource that totals the bytes read. The wrapped source is created lazily and cached.
 * Every source() call therefore returns the same buffered stream, and the count keeps growing
 * across calls.
 */
package file.download

import java.io.IOException
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ResponseBodyWrapper : ResponseBody {

    private val responseBody: ResponseBody
    private var bufferedSource: BufferedSource? = null

    constructor(responseBody: ResponseBody) {
        this.responseBody = responseBody
    }

    private fun wrapSource(source: Source): Source {
        return object : ForwardingSource(source) {

            var bytesRead: Long = 0

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesReadTmp = super.read(sink, byteCount)
                // End of stream is signalled by -1, which is not added to the total.
                if (bytesReadTmp != -1L) {
                    bytesRead += bytesReadTmp
                }
                return bytesReadTmp
            }
        }
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }


    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = wrapSource(responseBody.source()).buffer()
        }
        return bufferedSource!!
    }
}
