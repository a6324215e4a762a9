/*
 * Inflates the record_dialog_trail_case_view layout and binds its LinearLayout root and seven
 * required descendants into final fields, among them two JBUIRoundTextView fields, a
 * JBUIRoundLinearLayout and a ConstraintLayout container. The single-argument inflate delegates to
 * the three-argument one, which always returns bind's result. bind looks up each id in
 * alphabetical order of field name and either builds the object with all seven views or throws
 * naming the first absent id.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class TrailTipsDialogBinding implements ViewBinding {
  /**
   * Top element of the layout as returned by getRoot; bind casts the inflated root to LinearLayout
   * to fill it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIRoundLinearLayout trailTipsBottomContainer;

  @NonNull
  public final JBUIRoundTextView trailTipsCancelView;

  @NonNull
  public final ImageView trailTipsCloseView;

  @NonNull
  public final JBUIRoundTextView trailTipsConfirmView;

  @NonNull
  public final TextView trailTipsContentView;

  @NonNull
  public final ImageView trailTipsImageView;

  @NonNull
  public final ConstraintLayout trailTipsTopContainer;

  public TrailTipsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIRoundLinearLayout trailTipsBottomContainer,
      @NonNull JBUIRoundTextView trailTipsCancelView, @NonNull ImageView trailTipsCloseView,
      @NonNull JBUIRoundTextView trailTipsConfirmView, @NonNull TextView trailTipsContentView,
      @NonNull ImageView trailTipsImageView, @NonNull ConstraintLayout trailTipsTopContainer) {
    this.rootView = rootView;
    this.trailTipsBottomContainer = trailTipsBottomContainer;
    this.trailTipsCancelView = trailTipsCancelView;
    this.trailTipsCloseView = trailTipsCloseView;
    this.trailTipsConfirmView = trailTipsConfirmView;
    this.trailTipsContentView = trailTipsContentView;
    this.trailTipsImageView = trailTipsImageView;
    this.trailTipsTopContainer = trailTipsTopContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrailTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent supplied, the root's own layout_ attributes are not turned into layout params
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrailTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent while still
    // returning the inflated root, so bind always receives this layout's own top view.
    View root = inflater.inflate(R.layout.record_dialog_trail_case_view, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, since parent is
    // only checked by the annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrailTipsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.trail_tips_bottom_container;
      // If the view under this id exists but is not a JBUIRoundLinearLayout, the unchecked generic
      // assignment throws ClassCastException instead of reaching the missing-id path.
      JBUIRoundLinearLayout trailTipsBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (trailTipsBottomContainer == null) {
        break missingId;
      }

      id = R.id.trail_tips_cancel_view;
      JBUIRoundTextView trailTipsCancelView = ViewBindings.findChildViewById(rootView, id);
      if (trailTipsCancelView == null) {
        break missingId;
      }

      id = R.id.trail_tips_close_view;
      ImageView trailTipsCloseView = ViewBindings.findChildViewById(rootView, id);
      if (trailTipsCloseView == null) {
        break missingId;
      }

      id = R.id.trail_tips_confirm_view;
      JBUIRoundTextView trailTipsConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (trailTipsConfirmView == null) {
        break missingId;
      }

      id = R.id.trail_tips_content_view;
      TextView trailTipsContentView = ViewBindings.findChildViewById(rootView, id);
      if (trailTipsContentView == null) {
        break missingId;
      }

      id = R.id.trail_tips_image_view;
      ImageView trailTipsImageView = ViewBindings.findChildViewById(rootView, id);
      if (trailTipsImageView == null) {
        break missingId;
      }

      id = R.id.trail_tips_top_container;
      ConstraintLayout trailTipsTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (trailTipsTopContainer == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root cast fails with ClassCastException if the layout's
      // top element is not a LinearLayout.
      return new TrailTipsDialogBinding((LinearLayout) rootView, trailTipsBottomContainer,
          trailTipsCancelView, trailTipsCloseView, trailTipsConfirmView, trailTipsContentView,
          trailTipsImageView, trailTipsTopContainer);
    }
    // For example, a layout without trail_tips_image_view passes the first five checks, so id is
    // left at R.id.trail_tips_image_view and the message names that entry in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
