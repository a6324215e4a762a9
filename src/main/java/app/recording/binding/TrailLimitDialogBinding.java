/*
 * Exposes typed references for the dialog_trail_limit_view layout: a ConstraintLayout root, two
 * image views, a JBUIRoundTextView, two text views and a Guideline. inflate creates the tree and
 * hands its root to bind. bind finds the six children by ID in a fixed order and constructs the
 * binding once all of them exist. A missing child stops the search and raises a
 * NullPointerException naming its ID.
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

public final class TrailLimitDialogBinding implements ViewBinding {

  /**
   * bind casts the view it receives to ConstraintLayout, so a root of another class throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView trailLimitBgView;

  @NonNull
  public final ImageView trailLimitCloseView;

  @NonNull
  public final JBUIRoundTextView trailLimitConfirmView;

  @NonNull
  public final TextView trailLimitContentView;

  /**
   * Guideline is a ConstraintLayout helper view, but bind still requires it under this ID like any
   * other child. Removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline trailLimitGuideLine;

  @NonNull
  public final TextView trailLimitTitleView;

  public TrailLimitDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView trailLimitBgView, @NonNull ImageView trailLimitCloseView,
      @NonNull JBUIRoundTextView trailLimitConfirmView, @NonNull TextView trailLimitContentView,
      @NonNull Guideline trailLimitGuideLine, @NonNull TextView trailLimitTitleView) {
    this.rootView = rootView;
    this.trailLimitBgView = trailLimitBgView;
    this.trailLimitCloseView = trailLimitCloseView;
    this.trailLimitConfirmView = trailLimitConfirmView;
    this.trailLimitContentView = trailLimitContentView;
    this.trailLimitGuideLine = trailLimitGuideLine;
    this.trailLimitTitleView = trailLimitTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrailLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach means the root is inflated standalone, with no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrailLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the inflated root. Only addView attaches it,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_trail_limit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrailLimitDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.trail_limit_bg_view;
      ImageView trailLimitBgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailLimitBgView == null) {
        break missingId;
      }

      id = R.id.trail_limit_close_view;
      ImageView trailLimitCloseView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailLimitCloseView == null) {
        break missingId;
      }

      id = R.id.trail_limit_confirm_view;
      JBUIRoundTextView trailLimitConfirmView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (trailLimitConfirmView == null) {
        break missingId;
      }

      id = R.id.trail_limit_content_view;
      TextView trailLimitContentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trailLimitContentView == null) {
        break missingId;
      }

      id = R.id.trail_limit_guide_line;
      // A view of another class under this ID throws ClassCastException here rather than the
      // missing-view error.
      Guideline trailLimitGuideLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (trailLimitGuideLine == null) {
        break missingId;
      }

      id = R.id.trail_limit_title_view;
      TextView trailLimitTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trailLimitTitleView == null) {
        break missingId;
      }

      // Built only after all six lookups have returned non-null views.
      return new TrailLimitDialogBinding((ConstraintLayout) rootView, trailLimitBgView,
          trailLimitCloseView, trailLimitConfirmView, trailLimitContentView, trailLimitGuideLine,
          trailLimitTitleView);
    }
    // Example: with only the guideline absent, four lookups succeed, the fifth breaks out, and the
    // message names trail_limit_guide_line. The title lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
