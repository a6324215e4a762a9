/*
 * Wraps the dialog_trail_limit_view layout in an object holding its ConstraintLayout root and six
 * views found by id. Control passes from inflate to bind to the constructor. inflate builds the
 * tree and optionally attaches it, and bind resolves each id and throws on the first miss. Only a
 * complete set reaches the constructor. Callers can use inflate for a fresh tree or call bind
 * directly on a tree already inflated from the same layout.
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

public final class DialogTrailLimitViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each field drops the trail_limit_ prefix of its id, so bgView is bound from
   * R.id.trail_limit_bg_view and guideLine from R.id.trail_limit_guide_line.
   */
  @NonNull
  public final ImageView bgView;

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
   * The constructor stores its arguments without checks. bg and close are both ImageViews, and
   * content and title are both TextViews, so the argument order at the call in bind is the only
   * thing keeping each field on the right view.
   */
  public DialogTrailLimitViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView trailLimitBgView, @NonNull ImageView trailLimitCloseView,
      @NonNull JBUIRoundTextView trailLimitConfirmView, @NonNull TextView trailLimitContentView,
      @NonNull Guideline trailLimitGuideLine, @NonNull TextView trailLimitTitleView) {
    this.rootView = rootView;
    this.bgView = trailLimitBgView;
    this.closeView = trailLimitCloseView;
    this.confirmView = trailLimitConfirmView;
    this.contentView = trailLimitContentView;
    this.guideLine = trailLimitGuideLine;
    this.titleView = trailLimitTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrailLimitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrailLimitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which bind
    // then casts; the parent only contributes LayoutParams.
    View root = inflater.inflate(R.layout.dialog_trail_limit_view, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrailLimitViewBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Leaving this labeled block early jumps to the error code with id holding the failed lookup;
    // all six ids must resolve to reach the return.
    missingId: {
      id = R.id.trail_limit_bg_view;
      ImageView trailLimitBgView = ViewBindings.findChildViewById(rootView, id);
      if (trailLimitBgView == null) {
        break missingId;
      }

      id = R.id.trail_limit_close_view;
      ImageView trailLimitCloseView = ViewBindings.findChildViewById(rootView, id);
      if (trailLimitCloseView == null) {
        break missingId;
      }

      id = R.id.trail_limit_confirm_view;
      JBUIRoundTextView trailLimitConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (trailLimitConfirmView == null) {
        break missingId;
      }

      id = R.id.trail_limit_content_view;
      TextView trailLimitContentView = ViewBindings.findChildViewById(rootView, id);
      if (trailLimitContentView == null) {
        break missingId;
      }

      id = R.id.trail_limit_guide_line;
      Guideline trailLimitGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (trailLimitGuideLine == null) {
        break missingId;
      }

      id = R.id.trail_limit_title_view;
      TextView trailLimitTitleView = ViewBindings.findChildViewById(rootView, id);
      if (trailLimitTitleView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after all six
      // lookups have succeeded.
      return new DialogTrailLimitViewBinding((ConstraintLayout) rootView, trailLimitBgView,
          trailLimitCloseView, trailLimitConfirmView, trailLimitContentView, trailLimitGuideLine,
          trailLimitTitleView);
    }
    // For example, if the first two lookups succeed and the confirm view is missing, id is
    // R.id.trail_limit_confirm_view and the message ends in id/trail_limit_confirm_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
