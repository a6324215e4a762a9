/*
 * Binds the record_item_video_to_audio_view layout to typed references: its root ConstraintLayout
 * and six children, namely a rounded button, description and name texts, a rounded play container,
 * a video image and a VIP tag image. Inflation always detaches first, optionally adds the root to
 * a parent, and then routes through bind. bind resolves every child by id in a fixed order and
 * constructs the instance only when all six are found. If one is missing, bind throws a
 * NullPointerException that names the first absent id.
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

import com.zalnevan.jbui.round.JBUIRoundFrameLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

/**
 * 视转频
 */
public final class VideoToAudioItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root it receives to ConstraintLayout, so the layout's
     * root element must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final JBUIRoundTextView buttonView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final TextView nameView;

    /**
     * Typed as the library's rounded FrameLayout, so the view with this id must be that class or a
     * subclass for the lookup's assignment to succeed.
     */
    @NonNull
    public final JBUIRoundFrameLayout playView;

    @NonNull
    public final ImageView videoImage;

    @NonNull
    public final ImageView viptagView;

    /**
     * Plain field assignment without validation; callers using this directly bypass the existence
     * checks that bind performs.
     */
    public VideoToAudioItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull JBUIRoundTextView videoToAudioButtonView,
            @NonNull TextView videoToAudioDescView, @NonNull TextView videoToAudioNameView,
            @NonNull JBUIRoundFrameLayout videoToAudioPlayView, @NonNull ImageView videoToAudioVideoImage,
            @NonNull ImageView videoToAudioViptagView) {
        this.rootView = rootView;
        this.buttonView = videoToAudioButtonView;
        this.descView = videoToAudioDescView;
        this.nameView = videoToAudioNameView;
        this.playView = videoToAudioPlayView;
        this.videoImage = videoToAudioVideoImage;
        this.viptagView = videoToAudioViptagView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoToAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: there is no parent, so the root's layout_* attributes from XML are
        // not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoToAudioItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root, which bind
        // needs; the parent still supplies layout params. When attachToParent is true, parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.record_item_video_to_audio_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order button, desc, name, play, video image, viptag. Each assignment to
     * id precedes its lookup, so after a break id points at exactly the view that was missing. For
     * example, if the desc and play views are both absent, the error reports only
     * video_to_audio_desc_view.
     */
    @NonNull
    public static VideoToAudioItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.video_to_audio_button_view;
            JBUIRoundTextView videoToAudioButtonView = ViewBindings.findChildViewById(rootView, id);
            if (videoToAudioButtonView == null) {
                break missingId;
            }

            id = R.id.video_to_audio_desc_view;
            TextView videoToAudioDescView = ViewBindings.findChildViewById(rootView, id);
            if (videoToAudioDescView == null) {
                break missingId;
            }

            id = R.id.video_to_audio_name_view;
            TextView videoToAudioNameView = ViewBindings.findChildViewById(rootView, id);
            if (videoToAudioNameView == null) {
                break missingId;
            }

            id = R.id.video_to_audio_play_view;
            JBUIRoundFrameLayout videoToAudioPlayView = ViewBindings.findChildViewById(rootView, id);
            if (videoToAudioPlayView == null) {
                break missingId;
            }

            id = R.id.video_to_audio_video_image;
            ImageView videoToAudioVideoImage = ViewBindings.findChildViewById(rootView, id);
            if (videoToAudioVideoImage == null) {
                break missingId;
            }

            id = R.id.video_to_audio_viptag_view;
            ImageView videoToAudioViptagView = ViewBindings.findChildViewById(rootView, id);
            if (videoToAudioViptagView == null) {
                break missingId;
            }

            return new VideoToAudioItemBinding((ConstraintLayout) rootView, videoToAudioButtonView,
                    videoToAudioDescView, videoToAudioNameView, videoToAudioPlayView,
                    videoToAudioVideoImage, videoToAudioViptagView);
        }
        // getResourceName yields the package:type/entry name, so the message shows the readable id
        // rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
