package app.channel;

import com.dordenia.common.utils.ToastUtils;

/**
 * Login callback implementation
 * Provides default login success/failure handling
 */
public final class SavedLoginCallback implements login.LoginCallback {

    @Override
    public void onLoginResult(boolean success, String message) {
        // The result is reported only by a toast; no other state changes here.
        if (success) {
            // Login success handling
            ToastUtils.showToast$default("登录成功", null, 2, null);
            return;
        }
        // Login failure handling
        ToastUtils.showToast$default("登录失败", null, 2, null);
    }
}
