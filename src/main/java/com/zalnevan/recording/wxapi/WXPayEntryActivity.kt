/*
 * Receives payment results returned through the WeChat Open SDK and hands them to WxPayHelper. The
 * API object is created in onCreate and reused by onNewIntent, and after each response the
 * activity finishes itself.
 */
package com.zalnevan.recording.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import wxpay.WxPayHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    var api : IWXAPI? = null

    val payHelper = WxPayHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            api = payHelper.createApi(this)
            // Any throwable here is caught and dropped; if createApi fails, api stays null and
            // handleIntent in onNewIntent is skipped.
            api?.handleIntent(intent, this)
        } catch (ignore : Throwable) {
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            api?.handleIntent(intent, this)
        } catch (ignore : Throwable) {
        }
    }

    override fun onReq(req: BaseReq?) {
        try {
            payHelper.handleReq(req)
        }catch (ignore : Throwable) {
        }
    }

    override fun onResp(resp: BaseResp?) {
        try {
            payHelper.handleResp(resp)
        } catch (ignore : Throwable) {
        }
        // Runs even when the helper throws, so the activity closes after every response.
        closeActivity()
    }

    fun closeActivity() {
        finish()
    }
}
