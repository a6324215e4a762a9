/*
 * Holds typed references to the views of the dialog_audio_rename layout: a round constraint-layout
 * root, a title text view, a round edit text, and round cancel and confirm text views. Either
 * inflate overload builds the view tree from that layout and passes it to bind. bind looks up each
 * required child by id and creates the binding only when all four are found. The fields are final
 * and set once in the constructor, so a binding always points at the same view instances.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundEditText;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class DialogAudioRenameBinding implements androidx.viewbinding.ViewBinding {
     /**
      * The same object bind received, cast to the layout's root type; getRoot returns it.
      */
     @androidx.annotation.NonNull
     public final JBUIRoundConstraintLayout rootView;

     @androidx.annotation.NonNull
     public final JBUIRoundTextView cancelView;

     @androidx.annotation.NonNull
     public final JBUIRoundTextView confirmView;

     @androidx.annotation.NonNull
     public final JBUIRoundEditText editView;

     @androidx.annotation.NonNull
     public final TextView titleView;

    /**
     * Arguments are stored as given, with no null checks. bind is the path that guarantees each
     * one was actually found.
     */
    public DialogAudioRenameBinding(@androidx.annotation.NonNull JBUIRoundConstraintLayout rootView,
            @androidx.annotation.NonNull JBUIRoundTextView audioRenameCancelView,
            @androidx.annotation.NonNull JBUIRoundTextView audioRenameConfirmView,
            @androidx.annotation.NonNull JBUIRoundEditText audioRenameEditView,
            @androidx.annotation.NonNull TextView audioRenameTitleView) {
        this.rootView = rootView;
        this.cancelView = audioRenameCancelView;
        this.confirmView = audioRenameConfirmView;
        this.editView = audioRenameEditView;
        this.titleView = audioRenameTitleView;
    }

    @Override
    @androidx.annotation.NonNull
    public JBUIRoundConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static DialogAudioRenameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogAudioRenameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from it.
        // Attaching happens separately below, so with attachToParent true a null parent makes
        // parent.addView throw NullPointerException.
        View root = inflater.inflate(R.layout.dialog_audio_rename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DialogAudioRenameBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each missing child view leaves the block with its id still set for the error message.
        int id;
        // Lookups run in a fixed order: cancel, confirm, edit, then title. When several views are
        // missing, the exception names the first of them in that order.
        missingId: {
            id = R.id.audio_rename_cancel_view;
            JBUIRoundTextView audioRenameCancelView = (JBUIRoundTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (audioRenameCancelView == null) {
                break missingId;
            }

            id = R.id.audio_rename_confirm_view;
            JBUIRoundTextView audioRenameConfirmView = (JBUIRoundTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (audioRenameConfirmView == null) {
                break missingId;
            }

            id = R.id.audio_rename_edit_view;
            JBUIRoundEditText audioRenameEditView = (JBUIRoundEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (audioRenameEditView == null) {
                break missingId;
            }

            id = R.id.audio_rename_title_view;
            TextView audioRenameTitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (audioRenameTitleView == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a JBUIRoundConstraintLayout.
            return new DialogAudioRenameBinding((JBUIRoundConstraintLayout) rootView,
                    audioRenameCancelView, audioRenameConfirmView, audioRenameEditView,
                    audioRenameTitleView);
        }
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, if the confirm view is absent, id still holds R.id.audio_rename_confirm_view
        // and that name ends the text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
