/*
 * Binds the dialog_polyphone_custom layout, rooted at a JBUIRoundLinearLayout, to five typed child
 * fields, including an editable text field. inflate inflates the layout and calls bind. bind finds
 * each child by ID, throws a NullPointerException naming the first missing one, and otherwise
 * passes them to the constructor in order. Field names drop the polyphone_custom_ prefix of their
 * IDs.
 */
package com.zalnevan.recording.databinding;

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

public final class DialogPolyphoneCustomBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView cancelView;

  @NonNull
  public final JBUIRoundTextView confirmView;

  /**
   * Typed as JBUIRoundEditText under polyphone_custom_edit_text. If the layout declares another
   * class there, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final JBUIRoundEditText editText;

  @NonNull
  public final TextView replaceAllView;

  @NonNull
  public final TextView titleView;

  /**
   * The two JBUIRoundTextView parameters, and the two TextView parameters, can each be swapped
   * without a compile error. The order here must therefore match the call in bind exactly.
   */
  public DialogPolyphoneCustomBinding(@NonNull JBUIRoundLinearLayout rootView,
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
  public static DialogPolyphoneCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself when asked, so bind receives the
   * layout root. Passing parent still shapes the root's LayoutParams. attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static DialogPolyphoneCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_polyphone_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolyphoneCustomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // After a break, id still holds the failed ID. If polyphone_custom_edit_text is missing,
    // cancel and confirm are found first, and the error names the edit text even when later views
    // are also absent.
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

      // The root must be a JBUIRoundLinearLayout. Otherwise this cast throws ClassCastException
      // after every child lookup succeeded.
      return new DialogPolyphoneCustomBinding((JBUIRoundLinearLayout) rootView,
          polyphoneCustomCancelView, polyphoneCustomConfirmView, polyphoneCustomEditText,
          polyphoneCustomReplaceAllView, polyphoneCustomTitleView);
    }
    // Converts the numeric ID to its package:type/entry name, so the message shows which layout ID
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
