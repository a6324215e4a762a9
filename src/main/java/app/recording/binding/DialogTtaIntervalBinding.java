/*
 * Holds typed references to the views of the dialog_tta_interval layout: a round linear layout
 * root, a JBUIAlphaLinearLayout named ttaIntervalBatch, title, cancel and confirm text views,
 * minus and plus image views, a seek bar and its text view. inflate builds the layout and passes
 * the root to bind. bind looks up all eight children by id before calling the constructor, and
 * throws instead of returning a binding if any one is absent.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

/**
 * The fields are final and set only in the constructor; their non-null state relies on
 * construction through bind.
 */
public final class DialogTtaIntervalBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIAlphaLinearLayout ttaIntervalBatch;

  @NonNull
  public final TextView ttaIntervalCancelView;

  @NonNull
  public final TextView ttaIntervalConfirmView;

  @NonNull
  public final JBUIAlphaImageView ttaIntervalMinusView;

  @NonNull
  public final JBUIAlphaImageView ttaIntervalPlusView;

  @NonNull
  public final AppCompatSeekBar ttaIntervalSeekbar;

  @NonNull
  public final TextView ttaIntervalSeekbarShow;

  @NonNull
  public final TextView ttaIntervalTitleView;

  /**
   * Assigns the views as given; no lookup or validation happens here.
   */
  public DialogTtaIntervalBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIAlphaLinearLayout ttaIntervalBatch, @NonNull TextView ttaIntervalCancelView,
      @NonNull TextView ttaIntervalConfirmView, @NonNull JBUIAlphaImageView ttaIntervalMinusView,
      @NonNull JBUIAlphaImageView ttaIntervalPlusView, @NonNull AppCompatSeekBar ttaIntervalSeekbar,
      @NonNull TextView ttaIntervalSeekbarShow, @NonNull TextView ttaIntervalTitleView) {
    this.rootView = rootView;
    this.ttaIntervalBatch = ttaIntervalBatch;
    this.ttaIntervalCancelView = ttaIntervalCancelView;
    this.ttaIntervalConfirmView = ttaIntervalConfirmView;
    this.ttaIntervalMinusView = ttaIntervalMinusView;
    this.ttaIntervalPlusView = ttaIntervalPlusView;
    this.ttaIntervalSeekbar = ttaIntervalSeekbar;
    this.ttaIntervalSeekbarShow = ttaIntervalSeekbarShow;
    this.ttaIntervalTitleView = ttaIntervalTitleView;
  }

  /**
   * Returns the root typed as JBUIRoundLinearLayout, so callers need no cast from View.
   */
  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTtaIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets the parent supply the root's layout params while the
   * inflater still returns the layout root. A true attachToParent then calls addView on parent,
   * which must therefore be non-null.
   */
  @NonNull
  public static DialogTtaIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tta_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing child. The final cast requires the given view to be a
   * JBUIRoundLinearLayout, or a ClassCastException is thrown.
   */
  @NonNull
  public static DialogTtaIntervalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    // ttaIntervalBatch is looked up first. If it and the title view are both absent, id still
    // holds tta_interval_batch at the break, so only that one is reported.
    missingId: {
      id = R.id.tta_interval_batch;
      JBUIAlphaLinearLayout ttaIntervalBatch = ViewBindings.findChildViewById(rootView, id);
      if (ttaIntervalBatch == null) {
        break missingId;
      }

      id = R.id.tta_interval_cancel_view;
      TextView ttaIntervalCancelView = ViewBindings.findChildViewById(rootView, id);
      if (ttaIntervalCancelView == null) {
        break missingId;
      }

      id = R.id.tta_interval_confirm_view;
      TextView ttaIntervalConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (ttaIntervalConfirmView == null) {
        break missingId;
      }

      id = R.id.tta_interval_minus_view;
      JBUIAlphaImageView ttaIntervalMinusView = ViewBindings.findChildViewById(rootView, id);
      if (ttaIntervalMinusView == null) {
        break missingId;
      }

      id = R.id.tta_interval_plus_view;
      JBUIAlphaImageView ttaIntervalPlusView = ViewBindings.findChildViewById(rootView, id);
      if (ttaIntervalPlusView == null) {
        break missingId;
      }

      id = R.id.tta_interval_seekbar;
      AppCompatSeekBar ttaIntervalSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (ttaIntervalSeekbar == null) {
        break missingId;
      }

      id = R.id.tta_interval_seekbar_show;
      TextView ttaIntervalSeekbarShow = ViewBindings.findChildViewById(rootView, id);
      if (ttaIntervalSeekbarShow == null) {
        break missingId;
      }

      id = R.id.tta_interval_title_view;
      TextView ttaIntervalTitleView = ViewBindings.findChildViewById(rootView, id);
      if (ttaIntervalTitleView == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view.
      return new DialogTtaIntervalBinding((JBUIRoundLinearLayout) rootView, ttaIntervalBatch,
          ttaIntervalCancelView, ttaIntervalConfirmView, ttaIntervalMinusView, ttaIntervalPlusView,
          ttaIntervalSeekbar, ttaIntervalSeekbarShow, ttaIntervalTitleView);
    }
    // The resource name in package:type/entry form makes the failing id readable in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
