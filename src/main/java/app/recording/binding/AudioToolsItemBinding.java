/*
 * Binds the record_item_audio_tools_view layout to typed references: its root ConstraintLayout
 * plus an image, a text and a VIP tag image. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and then pass the root to bind. bind looks up
 * each child by id and builds the instance, or throws a NullPointerException naming the first id
 * it cannot find.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

/**
 * 音频详情工具项
 */
public final class AudioToolsItemBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value getRoot returns; bind casts the given root to
     * ConstraintLayout, so any other root type fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ImageView vipTag;

    /**
     * Stores the views exactly as passed, with no lookup or null check; only bind verifies that
     * they exist first.
     */
    public AudioToolsItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView audioDetailToolsImageView, @NonNull TextView audioDetailToolsTextView,
            @NonNull ImageView audioDetailToolsVipTag) {
        this.rootView = rootView;
        this.imageView = audioDetailToolsImageView;
        this.textView = audioDetailToolsTextView;
        this.vipTag = audioDetailToolsVipTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no parent to build layout params from, so the root's
     * layout_* attributes are not applied.
     */
    @NonNull
    public static AudioToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioToolsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the layout root itself rather
        // than parent; parent is still used to generate layout params. Passing attachToParent as
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.record_item_audio_tools_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in field order: image, then text, then VIP tag. If both the text and
     * the tag are missing, only the text view's id appears in the error.
     */
    @NonNull
    public static AudioToolsItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.audio_detail_tools_image_view;
            ImageView audioDetailToolsImageView = ViewBindings.findChildViewById(rootView, id);
            if (audioDetailToolsImageView == null) {
                break missingId;
            }

            id = R.id.audio_detail_tools_text_view;
            TextView audioDetailToolsTextView = ViewBindings.findChildViewById(rootView, id);
            if (audioDetailToolsTextView == null) {
                break missingId;
            }

            id = R.id.audio_detail_tools_vip_tag;
            ImageView audioDetailToolsVipTag = ViewBindings.findChildViewById(rootView, id);
            if (audioDetailToolsVipTag == null) {
                break missingId;
            }

            return new AudioToolsItemBinding((ConstraintLayout) rootView,
                    audioDetailToolsImageView, audioDetailToolsTextView, audioDetailToolsVipTag);
        }
        // getResourceName turns the numeric id into the package:type/entry form, so the message
        // names the view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
