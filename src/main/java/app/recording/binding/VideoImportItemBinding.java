/*
 * Holds typed references to one list item layout: a ConstraintLayout root holding a video image, a
 * play overlay, a name, a description and a button. Either inflate overload reads the layout and
 * passes the root to bind. bind finds the five children, casts the root and constructs the holder.
 * Binding is all or nothing: a missing child raises an exception naming its id, and otherwise
 * every field is set.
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

public final class VideoImportItemBinding implements ViewBinding {
    /**
     * A plain ConstraintLayout here, so bind's cast accepts that class or any subclass of it at
     * the layout's root.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final JBUIRoundTextView buttonView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final JBUIRoundFrameLayout playView;

    @NonNull
    public final ImageView videoImage;

    /**
     * The parameters map one to one onto the fields with the video_import prefix dropped. The
     * constructor trusts its arguments, and bind is what checks them.
     */
    public VideoImportItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull JBUIRoundTextView videoImportButtonView,
            @NonNull TextView videoImportDescView, @NonNull TextView videoImportNameView,
            @NonNull JBUIRoundFrameLayout videoImportPlayView,
            @NonNull ImageView videoImportVideoImage) {
        this.rootView = rootView;
        this.buttonView = videoImportButtonView;
        this.descView = videoImportDescView;
        this.nameView = videoImportNameView;
        this.playView = videoImportPlayView;
        this.videoImage = videoImportVideoImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoImportItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout attributes are not turned into layout params. A list
        // adapter needing sized rows would use the three-argument form with its parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoImportItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always runs on the detached root. The root is added
        // to parent afterwards only when requested, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.record_item_video_import_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoImportItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // Lookups go button, description, name, play overlay, image. With both the name and the
        // image absent, the name is the one reported.
        missingId: {
            id = R.id.video_import_button_view;
            JBUIRoundTextView videoImportButtonView = ViewBindings.findChildViewById(rootView, id);
            if (videoImportButtonView == null) {
                break missingId;
            }

            id = R.id.video_import_desc_view;
            TextView videoImportDescView = ViewBindings.findChildViewById(rootView, id);
            if (videoImportDescView == null) {
                break missingId;
            }

            id = R.id.video_import_name_view;
            TextView videoImportNameView = ViewBindings.findChildViewById(rootView, id);
            if (videoImportNameView == null) {
                break missingId;
            }

            id = R.id.video_import_play_view;
            JBUIRoundFrameLayout videoImportPlayView = ViewBindings.findChildViewById(rootView, id);
            if (videoImportPlayView == null) {
                break missingId;
            }

            id = R.id.video_import_video_image;
            ImageView videoImportVideoImage = ViewBindings.findChildViewById(rootView, id);
            if (videoImportVideoImage == null) {
                break missingId;
            }

            // All five children were found. The cast throws ClassCastException if the layout root
            // is not a ConstraintLayout.
            return new VideoImportItemBinding((ConstraintLayout) rootView, videoImportButtonView,
                    videoImportDescView, videoImportNameView, videoImportPlayView,
                    videoImportVideoImage);
        }
        // id still holds the lookup that broke out of the block. getResourceName expands it into a
        // full resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
