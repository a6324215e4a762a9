/*
 * Starts the device advertising-identifier SDK and caches any identifier it returns. The
 * companion's init loads the native library when the class is first loaded. initSdk loads the
 * certificate until one load succeeds, then registers oaidListener, which caches a non-empty
 * identifier and dispatches it to RecordStartManager. initOaid is the instance entry point and
 * passes the application as context.
 */
package app.oaid

import android.app.Application
import android.content.Context
import android.os.Build
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.runSafety
import qe.OaidConfig
import logging.Logger
import recording.start.OaidStarterBase
import recording.start.RecordStartManager

/**
 * Oaid
 */
internal class JBOaidStarter : OaidStarterBase {

    companion object {
        private const val TAG = "JBOaidStarter"

        /**
         * Stays false until InitCert succeeds, so a failed certificate load is retried on the next
         * initSdk call.
         */
        private var certLoaded = false

        private fun saveOaidToCache(oaid: String) {
            AppInfoHelper.cacheOaid(oaid)
        }

        /**
         * Any throwable while reading or dispatching is swallowed; empty identifiers are neither
         * cached nor dispatched.
         */
        private val oaidListener = IIdentifierListener { supplier ->
            if (supplier != null) try {
                val oaid = supplier.oaid
                Logger.info(TAG, "oaid return: $oaid")
                if (!oaid.isNullOrEmpty()) {
                    saveOaidToCache(oaid)
                    RecordStartManager.dispatchEvent(oaid)
                }
            } catch (ignore: Throwable) {
            }

        }

        fun getStoredOaid(): String? {
            return AppInfoHelper.getOaid()
        }

        /**
         * Devices of these three models skip SDK start entirely.
         */
        fun isExcludedModel(): Boolean {
            val model = Build.MODEL
            return model == "Lenovo L38111" || model == "Lenovo L78051" || model == "Lenovo L78071"
        }

        fun initSdk(context: Context?, isInit: Boolean = false) {
            runSafety {
                if (context == null || isExcludedModel()) {
                    return@runSafety
                }
                if (!certLoaded) {
                    certLoaded = MdidSdkHelper.InitCert(context, OaidConfig.getCertificate())
                }
                val errCode = MdidSdkHelper.InitSdk(context, true, oaidListener)
                Logger.info(TAG, "MdidSdkHelper.InitSdk = $errCode")
                // For this return code the cached config is cleared only when isInit is false.
                if (errCode == 1008616 && !isInit) {
                    OaidConfig.clearCache()
                }
            }
        }

        /**
         * A failure to load the library is ignored, and the SDK calls still run later.
         */
        init {
            try {
                System.loadLibrary("msaoaidsec")
            } catch (ignored: Throwable) {
            }

        }
    }

    override fun getApplication(): Application {
        return super.getApplication()
    }

    override fun initOaid() {
        initSdk(getApplication(), false)
    }

    override fun resetOaid() {
        super.resetOaid()
    }

    override fun startOaidWithKey(key: String?) {
        super.startOaidWithKey(key)
    }
}
