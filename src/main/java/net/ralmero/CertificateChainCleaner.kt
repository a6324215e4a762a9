package net.ralmero

import okhttp3.internal.platform.Platform
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * Given a chain of certificates provided by a server, build a chain that is
 * rooted in a trusted CA certificate.
 */
abstract class CertificateChainCleaner {

    /**
     * Implementations signal a chain they cannot root in a trusted CA by throwing
     * SSLPeerUnverifiedException, as declared.
     */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {

        fun forTrustManager(trustManager: X509TrustManager): CertificateChainCleaner {
            return Platform.get().buildCertificateChainCleaner(trustManager)
        }

        // Builds a cleaner that trusts only the given CA certificates, indexed by subject.
        fun forCertificates(vararg certificates: X509Certificate): CertificateChainCleaner {
            return BasicCertificateChainCleaner(BasicTrustRootIndex(*certificates))
        }

    }

}
