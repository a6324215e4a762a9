package com.zalnevan.uc.verify

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.webkit.JavascriptInterface
import app.binding.VerifyBinding
import com.dordenia.common.app.KiiBaseActivity

/**
 * The human check before an SMS code is sent. The captcha page reports through the JBVerify
 * bridge; a passed check finishes with RESULT_OK and its ticket and random string
 * (extra_ticket_str, extra_random_str), anything else (closed, failed, back) with RESULT_CANCELED.
 * No captcha service can be had here, so the page is a plain stand-in: one tap passes it and the
 * page makes the ticket itself.
 */
class JBVerifyActivity : KiiBaseActivity<VerifyBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): VerifyBinding = VerifyBinding.inflate(layoutInflater)

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initViews() {
        // Set first, so back or any other way out reports RESULT_CANCELED.
        setResult(RESULT_CANCELED)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.addJavascriptInterface(this, BRIDGE)
        binding.webView.loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null)
    }

    /** Called by the page: ret 0 is a passed check. */
    @JavascriptInterface
    fun onResult(ret: Int, ticket: String?, randstr: String?) {
        // JavascriptInterface calls arrive on a WebView thread, so the result and finish are moved
        // to the UI thread.
        runOnUiThread {
            // The page may report after the activity has gone.
            if (!isAlive()) return@runOnUiThread
            // ret 0 alone is not a pass. A missing ticket or random string finishes as cancelled.
            if (ret == 0 && !ticket.isNullOrEmpty() && !randstr.isNullOrEmpty()) {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_TICKET, ticket).putExtra(EXTRA_RANDOM, randstr))
            }
            finish()
        }
    }

    override fun onRelease() {
        // Unhooked before destroy so the page cannot call into this activity afterwards.
        binding.webView.removeJavascriptInterface(BRIDGE)
        binding.webView.destroy()
    }

    companion object {
        const val BRIDGE = "JBVerify"
        private const val EXTRA_TICKET = "extra_ticket_str"
        private const val EXTRA_RANDOM = "extra_random_str"

        /**
         * pass() sends ticket "tr" plus 32 hex characters (16 random bytes) and an 8-character
         * random string (4 bytes). The close link sends ret 2, which finishes as cancelled.
         */
        private const val PAGE = """<html><head><meta name="viewport" content="width=device-width,initial-scale=1"></head>
<body style="font-family:sans-serif;text-align:center;padding-top:30%">
<p>请完成安全验证</p>
<button style="font-size:18px;padding:12px 32px" onclick="pass()">点击完成验证</button>
<p><a href="javascript:JBVerify.onResult(2,null,null)">关闭</a></p>
<script>
function hex(n){var a=new Uint8Array(n);crypto.getRandomValues(a);return Array.from(a,function(b){return ('0'+b.toString(16)).slice(-2)}).join('')}
function pass(){JBVerify.onResult(0,'tr'+hex(16),hex(4))}
</script></body></html>"""
    }
}
