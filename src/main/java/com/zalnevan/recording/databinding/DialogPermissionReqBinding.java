/*
 * Binds the dialog_permission_req layout to typed fields. inflate inflates the layout and calls
 * bind, which finds seven required children under a ConstraintLayout root and passes them to the
 * constructor in a fixed order. A missing child ends bind with a NullPointerException naming the
 * resource, so a binding built through bind never holds an unfound view. Field names drop the
 * pmreq_ prefix of their IDs.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class DialogPermissionReqBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  /**
   * cancelView and confirmView are typed JBUIRoundTextView. The layout must use that class under
   * pmreq_cancel_view and pmreq_confirm_view, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final JBUIRoundTextView cancelView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final JBUIRoundTextView confirmView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView titleView;

  /**
   * Argument order must match the call in bind. The two JBUIRoundTextView parameters, and the two
   * ImageView parameters, could each be swapped without a compile error, binding the wrong views.
   */
  public DialogPermissionReqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pmreqBgView, @NonNull JBUIRoundTextView pmreqCancelView,
      @NonNull ImageView pmreqCloseView, @NonNull JBUIRoundTextView pmreqConfirmView,
      @NonNull TextView pmreqContentView, @NonNull Guideline pmreqGuideLine,
      @NonNull TextView pmreqTitleView) {
    this.rootView = rootView;
    this.bgView = pmreqBgView;
    this.cancelView = pmreqCancelView;
    this.closeView = pmreqCloseView;
    this.confirmView = pmreqConfirmView;
    this.contentView = pmreqContentView;
    this.guideLine = pmreqGuideLine;
    this.titleView = pmreqTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionReqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself when asked, so bind receives the
   * layout root rather than the parent. Passing parent still shapes the root's LayoutParams.
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogPermissionReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission_req, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionReqBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // After a break, id still holds the ID whose lookup failed. For example, if pmreq_confirm_view
    // is missing, bgView, cancelView and closeView are found first, and the error names
    // pmreq_confirm_view regardless of later gaps.
    missingId: {
      id = R.id.pmreq_bg_view;
      ImageView pmreqBgView = ViewBindings.findChildViewById(rootView, id);
      if (pmreqBgView == null) {
        break missingId;
      }

      id = R.id.pmreq_cancel_view;
      JBUIRoundTextView pmreqCancelView = ViewBindings.findChildViewById(rootView, id);
      if (pmreqCancelView == null) {
        break missingId;
      }

      id = R.id.pmreq_close_view;
      ImageView pmreqCloseView = ViewBindings.findChildViewById(rootView, id);
      if (pmreqCloseView == null) {
        break missingId;
      }

      id = R.id.pmreq_confirm_view;
      JBUIRoundTextView pmreqConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (pmreqConfirmView == null) {
        break missingId;
      }

      id = R.id.pmreq_content_view;
      TextView pmreqContentView = ViewBindings.findChildViewById(rootView, id);
      if (pmreqContentView == null) {
        break missingId;
      }

      id = R.id.pmreq_guide_line;
      Guideline pmreqGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (pmreqGuideLine == null) {
        break missingId;
      }

      id = R.id.pmreq_title_view;
      TextView pmreqTitleView = ViewBindings.findChildViewById(rootView, id);
      if (pmreqTitleView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Otherwise this cast throws ClassCastException
      // after all seven children were found.
      return new DialogPermissionReqBinding((ConstraintLayout) rootView, pmreqBgView,
          pmreqCancelView, pmreqCloseView, pmreqConfirmView, pmreqContentView, pmreqGuideLine,
          pmreqTitleView);
    }
    // Turns the numeric ID into its package:type/entry resource name, so the message identifies
    // the missing view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
