/*
 * Reports whether the app's channel name, looked up from the app context, is exactly "sc_huawei".
 */
package app.channel

import app.AppConfig
import com.dordenia.common.utils.AppInfoHelper

object ScHuaweiChecker {

    fun isScHuawei(): Boolean {
        return AppInfoHelper.getChannelName(AppConfig.getAppContext()) == "sc_huawei"
    }
}
