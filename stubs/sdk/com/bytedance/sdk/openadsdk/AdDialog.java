/*
 * Stand-in for the CSJ/Pangle ad SDK (com.pangle.cn:ads-sdk-pro, not served by Maven Central):
 * ads load at once with no network and show as a plain dialog (full-screen and reward ads) or a
 * plain view (express ads) that can be closed or disliked.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The plain full-screen ad: a title naming the code id and a close button. */
final class AdDialog {
    private AdDialog() {
    }

    static Dialog show(Activity activity, String label, String codeId, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x5F));
        TextView title = new TextView(activity);
        title.setText(label + " · " + codeId);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        Button close = new Button(activity);
        close.setText("关闭广告");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(title);
        root.addView(close);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
