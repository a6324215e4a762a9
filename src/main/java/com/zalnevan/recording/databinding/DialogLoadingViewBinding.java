/*
 * Binds the dialog_loading_view layout: a JBUIRoundConstraintLayout root with description text,
 * percent text and a RecordCircleProgress view. inflate produces the tree and hands it to bind.
 * bind finds the three children in order and then constructs the instance, or throws an error
 * naming the first missing id. The fields are final, so an instance always refers to the same
 * three views.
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

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCircleProgress;

public final class DialogLoadingViewBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView percentView;

  @NonNull
  public final RecordCircleProgress progressView;

  /**
   * Assigns the views as given, with no checks. The two TextView parameters can be swapped without
   * a compile error, so the order must match the call in bind.
   */
  public DialogLoadingViewBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull TextView dialogLoadingDescView, @NonNull TextView dialogLoadingPercentView,
      @NonNull RecordCircleProgress dialogLoadingProgressView) {
    this.rootView = rootView;
    this.descView = dialogLoadingDescView;
    this.percentView = dialogLoadingPercentView;
    this.progressView = dialogLoadingProgressView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent-derived layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the new root rather than the parent, which bind needs.
    // Attaching is done below only on request.
    View root = inflater.inflate(R.layout.dialog_loading_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports its id.
    int id;
    missingId: {
      // Description, then percent, then progress. If the percent view and the progress view are
      // both missing, only the percent view's id is reported.
      id = R.id.dialog_loading_desc_view;
      TextView dialogLoadingDescView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingDescView == null) {
        break missingId;
      }

      id = R.id.dialog_loading_percent_view;
      TextView dialogLoadingPercentView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingPercentView == null) {
        break missingId;
      }

      id = R.id.dialog_loading_progress_view;
      RecordCircleProgress dialogLoadingProgressView = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingProgressView == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded. The cast throws ClassCastException
      // if the root is not a JBUIRoundConstraintLayout.
      return new DialogLoadingViewBinding((JBUIRoundConstraintLayout) rootView,
          dialogLoadingDescView, dialogLoadingPercentView, dialogLoadingProgressView);
    }
    // For example, a missing progress view leaves id at dialog_loading_progress_view, giving a
    // name of the form package:id/dialog_loading_progress_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
