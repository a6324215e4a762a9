/*
 * Opens the WeChat customer-service chat at a URL taken from RemoteConfig, via the WeChat open
 * SDK. It sends the request only when WeChat is installed, the URL is non-empty and the client's
 * reported API level is high enough; otherwise it shows a toast or does nothing.
 */
package app.channel;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.zalnevan.recording.config.RemoteConfig;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dordenia.common.utils.ToastUtils;

/**
 * WeChat custom customer service launcher
 * Used to launch WeChat official account or custom customer service link
 */
public final class WeChatServiceLauncher {

    @NotNull
    public static final WeChatServiceLauncher instance = new WeChatServiceLauncher();

    /**
     * Open WeChat customer service
     * @param context Context
     */
    public final void openCustomerService(@Nullable Context context) {
        if (context != null) {
            try {
                // The URL comes from remote config and may be empty.
                String url = RemoteConfig.INSTANCE.getContactQykfUrl();

                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

                if (api != null && api.isWXAppInstalled()) {
                    // An empty URL ends the call silently, with no toast.
                    if (url != null && url.length() != 0) {
                        // Older clients get an update toast instead of the request.
                        if (api.getWXAppSupportAPI() >= 671090490) {
                            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                            req.corpId = "YOUR_WECHAT_CORP_ID";
                            req.url = url;
                            api.sendReq(req);
                        } else {
                            ToastUtils.showToast("请将\"微信\"更新到最新版本~~");
                        }
                    }

                } else {
                    // Shown whenever the API object is null or WeChat is not installed.
                    ToastUtils.showToast("请先安装微信并登录");
                }

            } catch (Throwable throwable) {
            }
        }
    }

}
