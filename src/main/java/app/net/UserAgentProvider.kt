package app.net

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import java.util.Locale

object UserAgentProvider {

    /** 获取系统默认 User-Agent */
    fun getSystemUserAgent(): String {
        // For Android release 13, locale en_US, a release build and build ID X, this builds "13;
        // en-us; " followed by the model and " Build/X", which then fills the first placeholder of
        // the Mozilla template.
        val sbSysUserAgent = StringBuilder()
        val androidVersion = Build.VERSION.RELEASE
        if (!TextUtils.isEmpty(androidVersion)) {
            sbSysUserAgent.append(androidVersion)
        } else {
            // default to "1.0"
            sbSysUserAgent.append("1.0")
        }
        sbSysUserAgent.append("; ")
        val locale = Locale.getDefault()
        val language = locale.language
        if (!TextUtils.isEmpty(language)) {
            sbSysUserAgent.append(language.lowercase(locale))
            val country = locale.country
            if (!TextUtils.isEmpty(country)) {
                sbSysUserAgent.append("-").append(country.lowercase(locale))
            }
        } else {
            // default to "en"
            sbSysUserAgent.append("en")
        }
        // add the model for the release build
        if ("REL" == Build.VERSION.CODENAME) {
            val model = Build.MODEL
            if (!TextUtils.isEmpty(model)) {
                sbSysUserAgent.append("; ")
                sbSysUserAgent.append(model)
            }
        }
        val buildId = Build.ID
        if (!TextUtils.isEmpty(buildId)) {
            sbSysUserAgent.append(" Build/")
            sbSysUserAgent.append(buildId)
        }
        // The second placeholder takes "Mobile " with its trailing space, giving "Version/5.0
        // Mobile Safari/533.1".
        val defaultUserAgent = String.format(
            Locale.getDefault(),
            "Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/533.1 (KHTML, like Gecko) Version/5.0 %sSafari/533.1",
            sbSysUserAgent, "Mobile "
        )
        return defaultUserAgent
    }

    /**
     * @param str String
     * @return String
     */
    fun escapeNonAscii(str: String?): String? {
        // Null and empty input are returned unchanged.
        if (TextUtils.isEmpty(str)) {
            return str
        }
        val retStr = StringBuilder()
        val len = str!!.length
        for (i in 0 until len) {
            val cur = str[i]
            // Codes 32 through 126 pass through; control characters and everything above 126 are
            // escaped.
            if (cur.code > 31 && cur.code < 127) {
                retStr.append(cur)
                continue
            }
            var start = Integer.toHexString(cur.code)
            // `\u` + `0000`
            if (start.length < 4) {
                val pre = "0000"
                start = pre.substring(0, 4 - start.length) + start
            }
            retStr.append(String.format(Locale.getDefault(), "\\u%s", start))
        }
        return retStr.toString()
    }

    /**
     * @param context Context
     * @param packageName String
     * @param versionName String
     * @param versionCode Int
     * @return String
     */
    fun getAppUserAgent(context: Context, packageName: String?, versionName: String?, versionCode: Int): String? {
        var sysUserAgent = getWebViewUserAgent(context)
        if (TextUtils.isEmpty(sysUserAgent)) {
            sysUserAgent = getHttpAgentProperty()
        }
        if (TextUtils.isEmpty(sysUserAgent)) {
            sysUserAgent = getSystemUserAgent()
        }
        val sbAppUserAgent = StringBuilder()
        // A null packageName leaves the builder empty, so the method returns an empty string.
        if (!TextUtils.isEmpty(sysUserAgent) && packageName != null) {
            sbAppUserAgent.append(sysUserAgent)
            val formatUserAgent = String.format(
                Locale.getDefault(),
                " package/%s versionName/%s versionCode/%d",
                packageName, versionName, versionCode
            )
            sbAppUserAgent.append(formatUserAgent)
        }
        val agent = sbAppUserAgent.toString()
        return escapeNonAscii(agent)
    }

    /** 系统属性 http.agent */
    fun getHttpAgentProperty(): String? {
        var httpAgent: String? = null
        try {
            // Any Throwable from reading the property is swallowed and leaves the result null.
            httpAgent = System.getProperty("http.agent")
            if (!TextUtils.isEmpty(httpAgent)) {
                // A non-empty value gets " Mobile" appended.
                httpAgent = "$httpAgent Mobile"
            }
        } catch (ignore: Throwable) {
            // ignore
        }
        return httpAgent
    }

    /**
     * @param context Context?
     * @return String?
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun getWebViewUserAgent(context: Context?): String? {
        var ua: String? = null
        // WebSettings.getDefaultUserAgent exists only from API 17. Below that level, or if the
        // call throws, the method returns null and the caller moves on to the next fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                ua = WebSettings.getDefaultUserAgent(context)
            } catch (ignore: Throwable) {
                // ignore
            }
        }
        return ua
    }
}
