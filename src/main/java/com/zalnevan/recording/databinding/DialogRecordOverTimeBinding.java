/*
 * Wraps the dialog_record_over_time layout in a holder with a ConstraintLayout root and seven
 * typed children, including a Guideline. Callers inflate through either inflate overload, both
 * ending in bind, or pass an existing view to bind. bind finds every child before the constructor
 * runs, so no field of an instance built there is null.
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

public final class DialogRecordOverTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields map to IDs with the srot_ prefix, such as bgView to srot_bg_view and guideLine to
   * srot_guide_line.
   */
  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final JBUIRoundTextView continueView;

  /**
   * A Guideline is a ConstraintLayout helper that other children are positioned against. bind
   * still requires it like any visible child.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final JBUIRoundTextView saveView;

  @NonNull
  public final TextView titleView;

  public DialogRecordOverTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView srotBgView, @NonNull ImageView srotCloseView,
      @NonNull TextView srotContentView, @NonNull JBUIRoundTextView srotContinueView,
      @NonNull Guideline srotGuideLine, @NonNull JBUIRoundTextView srotSaveView,
      @NonNull TextView srotTitleView) {
    this.rootView = rootView;
    this.bgView = srotBgView;
    this.closeView = srotCloseView;
    this.contentView = srotContentView;
    this.continueView = srotContinueView;
    this.guideLine = srotGuideLine;
    this.saveView = srotSaveView;
    this.titleView = srotTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordOverTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordOverTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the view is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_record_over_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordOverTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups go bg, close, content, continue, guide line, save, then title. The first one that
    // returns null breaks out with id left at its ID, and the code after the block reports it. If
    // only srot_guide_line is missing, the first four succeed and the message ends in
    // srot_guide_line.
    missingId: {
      id = R.id.srot_bg_view;
      ImageView srotBgView = ViewBindings.findChildViewById(rootView, id);
      if (srotBgView == null) {
        break missingId;
      }

      id = R.id.srot_close_view;
      ImageView srotCloseView = ViewBindings.findChildViewById(rootView, id);
      if (srotCloseView == null) {
        break missingId;
      }

      id = R.id.srot_content_view;
      TextView srotContentView = ViewBindings.findChildViewById(rootView, id);
      if (srotContentView == null) {
        break missingId;
      }

      id = R.id.srot_continue_view;
      JBUIRoundTextView srotContinueView = ViewBindings.findChildViewById(rootView, id);
      if (srotContinueView == null) {
        break missingId;
      }

      id = R.id.srot_guide_line;
      // As with every lookup, a view under this ID that is of another class fails the typed
      // assignment with ClassCastException.
      Guideline srotGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (srotGuideLine == null) {
        break missingId;
      }

      id = R.id.srot_save_view;
      JBUIRoundTextView srotSaveView = ViewBindings.findChildViewById(rootView, id);
      if (srotSaveView == null) {
        break missingId;
      }

      id = R.id.srot_title_view;
      TextView srotTitleView = ViewBindings.findChildViewById(rootView, id);
      if (srotTitleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, including any subclass, or this cast throws
      // ClassCastException.
      return new DialogRecordOverTimeBinding((ConstraintLayout) rootView, srotBgView, srotCloseView,
          srotContentView, srotContinueView, srotGuideLine, srotSaveView, srotTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
