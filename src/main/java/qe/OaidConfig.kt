package qe

import app.AppConfig
import app.storage.SPManager

/**
 * The MSA OAID SDK's app certificate: the asset "<package>.cert.pem", kept once read. The app
 * ships none, so the SDK runs without a certificate and gives no OAID.
 */
object OaidConfig {
    private const val CERT_KEY = "sp_oaid_cert_cache"

    fun getCertificate(): String {
        // An empty cached value counts as absent, so a missing asset is looked up again on every
        // call.
        SPManager.getString(CERT_KEY)?.takeIf { it.isNotEmpty() }?.let { return it }
        val context = AppConfig.appContext
        val cert = runCatching {
            context.assets.open("${context.packageName}.cert.pem").bufferedReader().use { it.readText() }
        }.getOrDefault("")
        SPManager.putString(CERT_KEY, cert)
        return cert
    }

    fun clearCache() {
        SPManager.remove(CERT_KEY)
    }
}
