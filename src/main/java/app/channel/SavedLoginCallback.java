package app.channel;

import com.dordenia.common.utils.ToastUtils;

/**
 * Login callback implementation
 * Provides default login success/failure handling
 */
public final class SavedLoginCallback implements account.LoginCallback {

    @Override
    public void onLoginResult(boolean success, String message) {
        // The result is reported only by a toast; no other state changes here.
        if (success) {
            // Login success handling
            ToastUtils.showToast("登录成功");
            return;
        }
        // Login failure handling
        ToastUtils.showToast("登录失败");
    }
}
