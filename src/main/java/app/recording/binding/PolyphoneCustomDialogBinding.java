/*
 * Holds typed references to a dialog layout: a JBUIRoundLinearLayout root holding a title, an edit
 * field, a replace-all label, and cancel and confirm buttons. inflate reads the layout and passes
 * the root to bind. bind resolves the five children by id, casts the root and builds the holder in
 * one step. If any child cannot be found, bind throws and no holder exists, so callers can use
 * every field without null checks.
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

import com.zalnevan.jbui.round.JBUIRoundEditText;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class PolyphoneCustomDialogBinding implements ViewBinding {
    @NonNull
    public final JBUIRoundLinearLayout rootView;

    @NonNull
    public final JBUIRoundTextView cancelView;

    @NonNull
    public final JBUIRoundTextView confirmView;

    @NonNull
    public final JBUIRoundEditText editText;

    @NonNull
    public final TextView replaceAllView;

    @NonNull
    public final TextView titleView;

    /**
     * Keeps the arguments exactly as passed. Direct callers take on the non-null promise
     * themselves, because only bind verifies it.
     */
    public PolyphoneCustomDialogBinding(@NonNull JBUIRoundLinearLayout rootView,
            @NonNull JBUIRoundTextView polyphoneCustomCancelView,
            @NonNull JBUIRoundTextView polyphoneCustomConfirmView,
            @NonNull JBUIRoundEditText polyphoneCustomEditText,
            @NonNull TextView polyphoneCustomReplaceAllView,
            @NonNull TextView polyphoneCustomTitleView) {
        this.rootView = rootView;
        this.cancelView = polyphoneCustomCancelView;
        this.confirmView = polyphoneCustomConfirmView;
        this.editText = polyphoneCustomEditText;
        this.replaceAllView = polyphoneCustomReplaceAllView;
        this.titleView = polyphoneCustomTitleView;
    }

    @Override
    @NonNull
    public JBUIRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PolyphoneCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with no parent and no attach, so the
        // returned root is not in any hierarchy yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PolyphoneCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false at the inflater. Adding by hand afterwards keeps one code path
        // for the bind call, and it means attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_polyphone_custom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PolyphoneCustomDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        // The cancel button is checked first and the title last. The reported id is whichever of
        // these five comes first in that order and is missing.
        missingId: {
            id = R.id.polyphone_custom_cancel_view;
            JBUIRoundTextView polyphoneCustomCancelView = ViewBindings.findChildViewById(rootView, id);
            if (polyphoneCustomCancelView == null) {
                break missingId;
            }

            id = R.id.polyphone_custom_confirm_view;
            JBUIRoundTextView polyphoneCustomConfirmView = ViewBindings.findChildViewById(rootView, id);
            if (polyphoneCustomConfirmView == null) {
                break missingId;
            }

            // The edit field must carry exactly this id. A JBUIRoundEditText placed elsewhere
            // under another id still counts as missing.
            id = R.id.polyphone_custom_edit_text;
            JBUIRoundEditText polyphoneCustomEditText = ViewBindings.findChildViewById(rootView, id);
            if (polyphoneCustomEditText == null) {
                break missingId;
            }

            id = R.id.polyphone_custom_replace_all_view;
            TextView polyphoneCustomReplaceAllView = ViewBindings.findChildViewById(rootView, id);
            if (polyphoneCustomReplaceAllView == null) {
                break missingId;
            }

            id = R.id.polyphone_custom_title_view;
            TextView polyphoneCustomTitleView = ViewBindings.findChildViewById(rootView, id);
            if (polyphoneCustomTitleView == null) {
                break missingId;
            }

            // Only reached when all five lookups succeeded. The root cast fails with
            // ClassCastException if the layout's top view is some other type.
            return new PolyphoneCustomDialogBinding((JBUIRoundLinearLayout) rootView,
                    polyphoneCustomCancelView, polyphoneCustomConfirmView, polyphoneCustomEditText,
                    polyphoneCustomReplaceAllView, polyphoneCustomTitleView);
        }
        // The break left id pointing at the failed lookup. For example, with only the replace-all
        // label absent, the message names polyphone_custom_replace_all_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
