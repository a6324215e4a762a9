/*
 * Stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper),
 * which is not served. A sign-in service is not rebuilt: there is no carrier gateway and no auth
 * page here. The environment counts as available when the SDK info is set and the device has a
 * ready SIM card; the login token is then derived from the device (the same device always signs in
 * as the same user) and handed to the token listener on the main thread, as the SDK does.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private final Context context;
    private final PnsReporter reporter = new PnsReporter();
    private final Handler main = new Handler(Looper.getMainLooper());
    private TokenResultListener listener;
    private String sdkInfo;

    private PhoneNumberAuthHelper(Context context, TokenResultListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper(context, listener);
        else if (listener != null) instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public boolean checkEnvAvailable() {
        if (sdkInfo == null || sdkInfo.isEmpty()) return false;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /** Answers through the token listener: 600000 with a token, or 600008 when the environment is not available. */
    public void getLoginToken(Context context, int timeoutMs) {
        // timeoutMs is ignored; the answer is decided at once, where the SDK waits on the carrier.
        final String json = checkEnvAvailable()
                ? new TokenRet(TokenRet.CODE_SUCCESS, "获取token成功", deviceToken()).toJson()
                : new TokenRet("600008", "移动网络未开启或无SIM卡", null).toJson();
        final boolean ok = json.contains(TokenRet.CODE_SUCCESS);
        main.post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            if (ok) l.onTokenSuccess(json);
            else l.onTokenFailed(json);
        });
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private String deviceToken() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((sdkInfo + "|" + id).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            // Unlike the carrier's token, this one is 16 of the 32 SHA-256 bytes, as 32 hex
            // digits.
            for (int i = 0; i < 16; i++) b.append(String.format("%02x", d[i]));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
