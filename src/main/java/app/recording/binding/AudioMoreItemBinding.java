/*
 * Holds typed references to one inflated item layout: its root, an image, a title and a tag image.
 * Both inflate overloads read the layout and pass the root to bind. bind finds the three children
 * by id, casts the root to JBUIAlphaConstraintLayout and builds the holder, or throws if any child
 * is absent, so it never returns a partly filled holder.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.recording.R;

public final class AudioMoreItemBinding implements ViewBinding {
    @NonNull
    public final JBUIAlphaConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView vipTagView;

    /**
     * Stores the views as given, with no null or type checks; only bind makes sure all four are
     * present.
     */
    public AudioMoreItemBinding(@NonNull JBUIAlphaConstraintLayout rootView,
            @NonNull ImageView audioMoreImageView, @NonNull TextView audioMoreTitleView,
            @NonNull ImageView audioMoreViptagView) {
        this.rootView = rootView;
        this.imageView = audioMoreImageView;
        this.titleView = audioMoreTitleView;
        this.vipTagView = audioMoreViptagView;
    }

    @Override
    @NonNull
    public JBUIAlphaConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudioMoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent without adding it. The add happens here only on request, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.record_item_audio_more_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudioMoreItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            id = R.id.audio_more_image_view;
            ImageView audioMoreImageView = ViewBindings.findChildViewById(rootView, id);
            if (audioMoreImageView == null) {
                break missingId;
            }

            id = R.id.audio_more_title_view;
            TextView audioMoreTitleView = ViewBindings.findChildViewById(rootView, id);
            if (audioMoreTitleView == null) {
                break missingId;
            }

            id = R.id.audio_more_viptag_view;
            ImageView audioMoreViptagView = ViewBindings.findChildViewById(rootView, id);
            if (audioMoreViptagView == null) {
                break missingId;
            }

            return new AudioMoreItemBinding((JBUIAlphaConstraintLayout) rootView,
                    audioMoreImageView, audioMoreTitleView, audioMoreViptagView);
        }
        // Reached only through a break, so id is the first lookup that failed. For example, if the
        // image is found but the title is not, id is R.id.audio_more_title_view and the message
        // ends with a name like package:id/audio_more_title_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
