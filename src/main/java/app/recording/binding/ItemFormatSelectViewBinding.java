/*
 * Binds the two child views of the record_item_format_select_view layout, a name TextView and a
 * select ImageView, under a ConstraintLayout root. inflate builds the tree and passes its root to
 * bind. bind finds both views or throws naming the first one it could not find.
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

public final class ItemFormatSelectViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView audioFormatNameView;

    @NonNull
    public final ImageView audioFormatSelectView;

    public ItemFormatSelectViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView audioFormatNameView, @NonNull ImageView audioFormatSelectView) {
        this.rootView = rootView;
        this.audioFormatNameView = audioFormatNameView;
        this.audioFormatSelectView = audioFormatSelectView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFormatSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the parent only supplies layout params; addView attaches the root
     * when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static ItemFormatSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.record_item_format_select_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFormatSelectViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // With only two lookups, a null first result leaves id at R.id.audio_format_name_view and
        // the select view is never searched for; a null second result leaves it at
        // R.id.audio_format_select_view.
        missingId: {
            id = R.id.audio_format_name_view;
            TextView audioFormatNameView = ViewBindings.findChildViewById(rootView, id);
            if (audioFormatNameView == null) {
                break missingId;
            }

            id = R.id.audio_format_select_view;
            ImageView audioFormatSelectView = ViewBindings.findChildViewById(rootView, id);
            if (audioFormatSelectView == null) {
                break missingId;
            }

            // Cast to ConstraintLayout only after both views were found, so a root of another
            // class throws ClassCastException here instead of the missing-id message.
            return new ItemFormatSelectViewBinding((ConstraintLayout) rootView, audioFormatNameView,
                    audioFormatSelectView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
