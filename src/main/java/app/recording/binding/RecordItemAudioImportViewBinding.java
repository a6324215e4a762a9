/*
 * Binds the record_item_audio_import_view layout, a ConstraintLayout holding a button, two text
 * views and a play image, to public final fields. The inflate overloads create the tree and pass
 * it to bind; bind looks up the four children by ID in order and builds the binding only when
 * every one of them exists. If one is missing, a NullPointerException names its resource ID.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class RecordItemAudioImportViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final JBUIRoundTextView buttonView;
    @NonNull
    public final TextView descView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final JBUIAlphaImageView playView;

    public RecordItemAudioImportViewBinding(@NonNull ConstraintLayout rootView, @NonNull JBUIRoundTextView audioImportButtonView, @NonNull TextView audioImportDescView, @NonNull TextView audioImportNameView, @NonNull JBUIAlphaImageView audioImportPlayView) {
        // The fields are final and set only here, so one binding always refers to the same four
        // views of one inflated tree.
        this.root = rootView;
        this.buttonView = audioImportButtonView;
        this.descView = audioImportDescView;
        this.nameView = audioImportNameView;
        this.playView = audioImportPlayView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RecordItemAudioImportViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordItemAudioImportViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root, not the parent, comes back for bind; the
        // parent only supplies layout params.
        View view = inflater.inflate(R.layout.record_item_audio_import_view, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException on this
            // call.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RecordItemAudioImportViewBinding bind(@NonNull View rootView) {
        // n always names the lookup just made. With the name view absent, for instance, n holds
        // audio_import_name_view when its check fails, the button and description already found
        // are dropped, and the message names that ID.
        int n = R.id.audio_import_button_view;
        JBUIRoundTextView jBUIRoundTextView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, n);
        if (jBUIRoundTextView != null) {
            n = R.id.audio_import_desc_view;
            TextView descView = (TextView) ViewBindings.findChildViewById(rootView, n);
            if (descView != null) {
                n = R.id.audio_import_name_view;
                TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, n);
                if (nameView != null) {
                    n = R.id.audio_import_play_view;
                    JBUIAlphaImageView playView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, n);
                    if (playView != null) {
                        // The root is cast to ConstraintLayout only after all four children were
                        // found, so a wrong root type shows up as ClassCastException and not as a
                        // missing view.
                        return new RecordItemAudioImportViewBinding((ConstraintLayout) rootView, jBUIRoundTextView, descView, nameView, playView);
                    }
                }
            }
        }
        // Only the first absent view in lookup order reaches the message, even if later ones are
        // missing too.
        String n2 = rootView.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: " + n2);
    }
}
