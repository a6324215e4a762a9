package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundEditText;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

/**
 * Binds the rename dialog layout: title, edit field and cancel and confirm buttons under a round
 * constraint-layout root.
 */
public final class DialogAudioRenameBinding implements d1.b_2 {
     @c.m0_2
     public final JBUIRoundConstraintLayout rootView;

     @c.m0_2
     public final JBUIRoundTextView cancelView;

     @c.m0_2
     public final JBUIRoundTextView confirmView;

     @c.m0_2
     public final JBUIRoundEditText editView;

     @c.m0_2
     public final TextView titleView;

    public DialogAudioRenameBinding(@c.m0_2 JBUIRoundConstraintLayout rootView,
            @c.m0_2 JBUIRoundTextView audioRenameCancelView,
            @c.m0_2 JBUIRoundTextView audioRenameConfirmView,
            @c.m0_2 JBUIRoundEditText audioRenameEditView,
            @c.m0_2 TextView audioRenameTitleView) {
        this.rootView = rootView;
        this.cancelView = audioRenameCancelView;
        this.confirmView = audioRenameConfirmView;
        this.editView = audioRenameEditView;
        this.titleView = audioRenameTitleView;
    }

    @Override
    @c.m0_2
    public JBUIRoundConstraintLayout b() {
        return rootView;
    }

    @c.m0_2
    public static DialogAudioRenameBinding inflate(@c.m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.m0_2
    public static DialogAudioRenameBinding inflate(@c.m0_2 LayoutInflater inflater,
            @c.o0_2 ViewGroup parent, boolean attachToParent) {
        // Parent is given only for layout params; a null parent is fine unless attachToParent is
        // true, where addView on it throws.
        View root = inflater.inflate(R.layout.dialog_audio_rename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @c.m0_2
    public static DialogAudioRenameBinding bind(@c.m0_2 View rootView) {
        // Each missing child view leaves the block with its id still set for the error message.
        int id;
        // Views are looked up in a fixed order and the first missing one ends the block with its
        // id kept.
        missingId: {
            id = R.id.audio_rename_cancel_view;
            JBUIRoundTextView audioRenameCancelView = (JBUIRoundTextView) d1.c_2.a(rootView, id);
            if (audioRenameCancelView == null) {
                break missingId;
            }

            id = R.id.audio_rename_confirm_view;
            JBUIRoundTextView audioRenameConfirmView = (JBUIRoundTextView) d1.c_2.a(rootView, id);
            if (audioRenameConfirmView == null) {
                break missingId;
            }

            id = R.id.audio_rename_edit_view;
            JBUIRoundEditText audioRenameEditView = (JBUIRoundEditText) d1.c_2.a(rootView, id);
            if (audioRenameEditView == null) {
                break missingId;
            }

            id = R.id.audio_rename_title_view;
            TextView audioRenameTitleView = (TextView) d1.c_2.a(rootView, id);
            if (audioRenameTitleView == null) {
                break missingId;
            }

            // The unchecked root cast fails with ClassCastException when the layout root is
            // another type.
            return new DialogAudioRenameBinding((JBUIRoundConstraintLayout) rootView,
                    audioRenameCancelView, audioRenameConfirmView, audioRenameEditView,
                    audioRenameTitleView);
        }
        // getResourceName turns the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
