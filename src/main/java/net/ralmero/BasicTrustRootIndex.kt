package net.ralmero

import java.security.cert.X509Certificate
import okhttp3.internal.tls.TrustRootIndex
import javax.security.auth.x500.X500Principal

/**
 * A TrustRootIndex that keeps the trusted CA certificates grouped by their subject,
 * so the issuer of a certificate can be looked up and checked by signature.
 */
internal class BasicTrustRootIndex(vararg caCerts: X509Certificate) : TrustRootIndex {

    /**
     * Keyed by each CA's subject, because lookups use a certificate's issuer name. Several CAs may
     * share a subject, so a set is kept. Duplicate certificates collapse.
     */
    private val certsByIssuer = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()

    init {
        for (certificate in caCerts) {
            certsByIssuer.getOrPut(certificate.subjectX500Principal) { LinkedHashSet() }
                .add(certificate)
        }
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val certs = certsByIssuer[cert.issuerX500Principal] ?: return null
        // A matching name alone does not prove issuance. The first CA, in insertion order, whose
        // key verifies the signature wins. Failed verifications are skipped, and null is returned
        // if none verify.
        for (issuerCert in certs) {
            try {
                cert.verify(issuerCert.publicKey)
                return issuerCert
            } catch (ignored: Exception) {
            }
        }
        return null
    }

    /**
     * Equality is by content: two indexes holding the same CAs are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other === this ||
                (other is BasicTrustRootIndex &&
                        other.certsByIssuer == certsByIssuer)
    }

    override fun hashCode(): Int {
        return certsByIssuer.hashCode()
    }

}
