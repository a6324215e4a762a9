/*
 * Wraps the loading dialog layout: a rounded constraint-layout root holding a description label, a
 * percentage label and a circular progress view. Either inflate overload builds the tree and
 * passes its root to bind. bind finds the three children by ID in order and returns a binding, or
 * throws naming the first missing ID.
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

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCircleProgress;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final TextView dialogLoadingDescView;

  @NonNull
  public final TextView dialogLoadingPercentView;

  @NonNull
  public final RecordCircleProgress dialogLoadingProgressView;

  public DialogLoadingBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull TextView dialogLoadingDescView, @NonNull TextView dialogLoadingPercentView,
      @NonNull RecordCircleProgress dialogLoadingProgressView) {
    this.rootView = rootView;
    this.dialogLoadingDescView = dialogLoadingDescView;
    this.dialogLoadingPercentView = dialogLoadingPercentView;
    this.dialogLoadingProgressView = dialogLoadingProgressView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params, for callers that attach the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root that bind needs;
    // attaching is done next, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a null result breaks out with that ID ready for the
    // message, and no later view is looked up.
    missingId: {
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

      // The root must be the rounded constraint layout type, or this cast throws
      // ClassCastException.
      return new DialogLoadingBinding((JBUIRoundConstraintLayout) rootView, dialogLoadingDescView,
          dialogLoadingPercentView, dialogLoadingProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause; the message carries the resource
    // name resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
