package com.zalnevan.recording.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.account2.UserCenterFacade
import app.usercenter2.WeChatHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/** Entry activity that receives WeChat's sign-in (OAuth) answers and hands them to the user centre. */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    /**
     * A running instance gets later answers here instead of in onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        // A missing api (no app id) or a broken intent closes the page with nothing handled.
        if (runCatching { WeChatHelper.getApi()?.handleIntent(intent, this) }.getOrNull() != true) finish()
    }

    /**
     * Requests from WeChat are ignored and leave the page open.
     */
    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        UserCenterFacade.handleWechatResp(resp)
        // The page closes after every answer, whatever its result.
        finish()
    }
}
