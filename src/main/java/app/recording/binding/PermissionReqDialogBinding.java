/*
 * Gives typed access to the views of the dialog_permission_req layout: a ConstraintLayout root and
 * seven required children, including two JBUIRoundTextView buttons and a Guideline. Instances come
 * from inflate, which builds a new tree, or from bind, which wraps an existing one. Both paths end
 * in bind's ordered lookups, which either construct the holder with every field non-null or throw
 * on the first missing id. Callers can therefore use each field without null checks once a holder
 * exists.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PermissionReqDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView pmreqBgView;

  @NonNull
  public final JBUIRoundTextView pmreqCancelView;

  @NonNull
  public final ImageView pmreqCloseView;

  @NonNull
  public final JBUIRoundTextView pmreqConfirmView;

  @NonNull
  public final TextView pmreqContentView;

  @NonNull
  public final Guideline pmreqGuideLine;

  @NonNull
  public final TextView pmreqTitleView;

  /**
   * Assigns every reference without checking it. The non-null guarantee on the fields holds only
   * when the holder comes from bind or when the caller passes views from this layout.
   */
  public PermissionReqDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView pmreqBgView,
      @NonNull JBUIRoundTextView pmreqCancelView,
      @NonNull ImageView pmreqCloseView,
      @NonNull JBUIRoundTextView pmreqConfirmView,
      @NonNull TextView pmreqContentView,
      @NonNull Guideline pmreqGuideLine,
      @NonNull TextView pmreqTitleView) {
    this.rootView = rootView;
    this.pmreqBgView = pmreqBgView;
    this.pmreqCancelView = pmreqCancelView;
    this.pmreqCloseView = pmreqCloseView;
    this.pmreqConfirmView = pmreqConfirmView;
    this.pmreqContentView = pmreqContentView;
    this.pmreqGuideLine = pmreqGuideLine;
    this.pmreqTitleView = pmreqTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionReqDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching. The returned root
    // therefore has to be added to a window or container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionReqDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent, when present, only to create matching layout params; attaching is left to
    // the explicit addView call. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission_req, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionReqDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run in field order from pmreq_bg_view to pmreq_title_view. When several views are
    // missing, only the earliest in that sequence is reported.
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

      // The Guideline counts as a required child like the visible views. A layout without
      // pmreq_guide_line makes bind throw.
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

      // The cast assumes the root view is a ConstraintLayout. Any other root type fails here with
      // ClassCastException, after all seven lookups have succeeded.
      return new PermissionReqDialogBinding((ConstraintLayout) rootView, pmreqBgView,
          pmreqCancelView, pmreqCloseView, pmreqConfirmView, pmreqContentView, pmreqGuideLine,
          pmreqTitleView);
    }
    // Turns the failing id into its resource name for the message. For example, a layout lacking
    // only pmreq_close_view fails after the bg and cancel lookups, and the message names
    // pmreq_close_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
