/*
 * Binds the three child views of the dialog_share_to_kind layout to final fields, under a
 * JBUIRoundLinearLayout root. inflate builds the tree and hands its root to bind. bind finds the
 * audio, cancel and text views in that order, and either returns a binding with all three or
 * throws naming the first id it could not find.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

public final class DialogShareToKindBinding implements ViewBinding {
    /**
     * Typed as JBUIRoundLinearLayout to match the cast in bind; getRoot returns it.
     */
    @NonNull
    public final JBUIRoundLinearLayout rootView;

    @NonNull
    public final TextView audioDetailShareAudio;

    @NonNull
    public final JBUIAlphaTextView audioDetailShareCancel;

    @NonNull
    public final TextView audioDetailShareText;

    public DialogShareToKindBinding(@NonNull JBUIRoundLinearLayout rootView,
            @NonNull TextView audioDetailShareAudio,
            @NonNull JBUIAlphaTextView audioDetailShareCancel,
            @NonNull TextView audioDetailShareText) {
        this.rootView = rootView;
        this.audioDetailShareAudio = audioDetailShareAudio;
        this.audioDetailShareCancel = audioDetailShareCancel;
        this.audioDetailShareText = audioDetailShareText;
    }

    @Override
    @NonNull
    public JBUIRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareToKindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; attaching happens through addView
     * when attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static DialogShareToKindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_share_to_kind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareToKindBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id below.
        int id;
        // Lookups run in field order: audio, cancel, text. If audio_detail_share_audio is found
        // but audio_detail_share_cancel is not, id holds the cancel id when control falls through
        // to the exception, and audio_detail_share_text is never searched for.
        missingId: {
            id = R.id.audio_detail_share_audio;
            TextView audioDetailShareAudio = ViewBindings.findChildViewById(rootView, id);
            if (audioDetailShareAudio == null) {
                break missingId;
            }

            id = R.id.audio_detail_share_cancel;
            JBUIAlphaTextView audioDetailShareCancel = ViewBindings.findChildViewById(rootView, id);
            if (audioDetailShareCancel == null) {
                break missingId;
            }

            id = R.id.audio_detail_share_text;
            TextView audioDetailShareText = ViewBindings.findChildViewById(rootView, id);
            if (audioDetailShareText == null) {
                break missingId;
            }

            // The root is cast only after all three views were found, so a wrong root class fails
            // here with a ClassCastException instead of the missing-id message.
            return new DialogShareToKindBinding((JBUIRoundLinearLayout) rootView,
                    audioDetailShareAudio, audioDetailShareCancel, audioDetailShareText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
