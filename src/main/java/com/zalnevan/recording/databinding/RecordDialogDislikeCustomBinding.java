/*
 * Binds the record_dialog_dislike_custom layout, a LinearLayout root holding a TTDislikeListView
 * and a TextView, to two typed fields. inflate passes the new root to bind, which looks up
 * lv_dislike_custom and then tv_personalize_prompt, and throws naming the first one it cannot
 * find.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.zalnevan.recording.R;

/**
 * record_dialog_dislike_custom 布局的视图绑定
 */
public final class RecordDialogDislikeCustomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found by ID lv_dislike_custom; the field name differs from that ID, just as
     * personalizePromptView differs from tv_personalize_prompt.
     */
    @NonNull
    public final TTDislikeListView dislikeListView;

    @NonNull
    public final TextView personalizePromptView;

    public RecordDialogDislikeCustomBinding(@NonNull LinearLayout rootView,
            @NonNull TTDislikeListView lvDislikeCustom, @NonNull TextView tvPersonalizePrompt) {
        this.rootView = rootView;
        this.dislikeListView = lvDislikeCustom;
        this.personalizePromptView = tvPersonalizePrompt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordDialogDislikeCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null; the inflater is always told not to
     * attach, so it returns the layout's root for bind.
     */
    @NonNull
    public static RecordDialogDislikeCustomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.record_dialog_dislike_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordDialogDislikeCustomBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and leaves id at the lookup that
        // failed, which the throw below turns into a resource name.
        missingId: {
            id = R.id.lv_dislike_custom;
            TTDislikeListView lvDislikeCustom = ViewBindings.findChildViewById(rootView, id);
            if (lvDislikeCustom == null) {
                break missingId;
            }

            id = R.id.tv_personalize_prompt;
            TextView tvPersonalizePrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalizePrompt == null) {
                break missingId;
            }

            return new RecordDialogDislikeCustomBinding((LinearLayout) rootView, lvDislikeCustom,
                    tvPersonalizePrompt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
