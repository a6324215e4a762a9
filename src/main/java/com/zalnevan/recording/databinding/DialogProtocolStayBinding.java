/*
 * Binds the dialog_protocol_stay layout to a typed holder of its root and four children, all
 * non-null. Inflation runs through the three-argument inflate, which hands the new view to bind,
 * and bind can also take a view inflated elsewhere. The constructor is reached only after bind has
 * found every child, so its fields are never null when built that way.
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

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class DialogProtocolStayBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  /**
   * Field names drop the protocol_dialog_ prefix of the view IDs: cancelView is
   * protocol_dialog_cancel_view, and titleView is protocol_dialog_title_view.
   */
  @NonNull
  public final JBUIRoundTextView cancelView;

  @NonNull
  public final JBUIRoundTextView confirmView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  public DialogProtocolStayBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIRoundTextView protocolDialogCancelView,
      @NonNull JBUIRoundTextView protocolDialogConfirmView,
      @NonNull TextView protocolDialogContentView, @NonNull TextView protocolDialogTitleView) {
    this.rootView = rootView;
    this.cancelView = protocolDialogCancelView;
    this.confirmView = protocolDialogConfirmView;
    this.contentView = protocolDialogContentView;
    this.titleView = protocolDialogTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolStayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolStayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater and is applied by hand below, so a true value
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_protocol_stay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolStayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The checks run cancel, confirm, content, then title. The first null lookup breaks out with
    // id naming that view, and the code after the block turns it into the exception message.
    missingId: {
      id = R.id.protocol_dialog_cancel_view;
      // findChildViewById looks only at descendants of rootView, never at rootView itself.
      JBUIRoundTextView protocolDialogCancelView = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogCancelView == null) {
        break missingId;
      }

      id = R.id.protocol_dialog_confirm_view;
      JBUIRoundTextView protocolDialogConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogConfirmView == null) {
        break missingId;
      }

      id = R.id.protocol_dialog_content_view;
      TextView protocolDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogContentView == null) {
        break missingId;
      }

      id = R.id.protocol_dialog_title_view;
      TextView protocolDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogTitleView == null) {
        break missingId;
      }

      // rootView must be a JBUIRoundLinearLayout or this cast throws ClassCastException.
      return new DialogProtocolStayBinding((JBUIRoundLinearLayout) rootView,
          protocolDialogCancelView, protocolDialogConfirmView, protocolDialogContentView,
          protocolDialogTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
