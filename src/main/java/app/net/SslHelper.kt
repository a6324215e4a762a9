/*
 * Supplies TLS pieces for HTTP clients: a hostname verifier and an X509 trust manager that both
 * defer to the platform defaults, plus a socket factory built around a given trust manager.
 * Passing createTrustManager's result to createSocketFactory gives sockets that check server
 * certificates against the system trust store.
 */
package app.net

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SslHelper {
    /**
     * 创建主机名验证器，使用系统默认校验
     */
    fun createHostnameVerifier(): HostnameVerifier {
        return SystemHostnameVerifier()
    }

    /**
     * 创建 SSL SocketFactory
     * @param manager 信任管理器
     * @return SSLSocketFactory
     */
    fun createSocketFactory(manager: TrustManager): SSLSocketFactory {
        // The context gets no key managers, so no client certificate is presented, and it gets a
        // new SecureRandom on each call.
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf(manager), SecureRandom())
        return sslContext.socketFactory
    }

    /**
     * 创建使用系统默认证书校验的信任管理器
     */
    fun createTrustManager(): X509TrustManager {
        return SystemTrustManager()
    }

    /**
     * 使用系统默认校验的主机名验证器
     */
    private class SystemHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            // Null input is rejected here instead of being passed to the default verifier.
            if (hostname == null || session == null) {
                return false
            }
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

    /**
     * 委托给系统默认信任管理器的信任管理器
     */
    private class SystemTrustManager : X509TrustManager {
        /**
         * Initializing with a null KeyStore loads the system's trusted certificates. If no X509
         * manager comes back, first throws NoSuchElementException when this class is constructed.
         */
        private val delegate: X509TrustManager = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers
            .filterIsInstance<X509TrustManager>()
            .first()

        override fun checkClientTrusted(chain: Array<X509Certificate?>?, authType: String?) =
            delegate.checkClientTrusted(chain, authType)

        override fun checkServerTrusted(chain: Array<X509Certificate?>?, authType: String?) =
            delegate.checkServerTrusted(chain, authType)

        override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
    }
}
