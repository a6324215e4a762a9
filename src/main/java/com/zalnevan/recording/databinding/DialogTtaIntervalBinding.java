/*
 * Binds the views of the dialog_tta_interval layout to typed final fields, so callers reach its
 * nine views without separate lookups. Callers either use an inflate overload, which inflates the
 * layout and passes the new root to bind, or call bind on a view they already inflated. bind looks
 * up eight children by id in a fixed order and fails on the first one absent. The constructor is
 * reached only when all eight are found, so every field of an instance is non-null.
 */
package com.zalnevan.recording.databinding;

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

public final class DialogTtaIntervalBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind casts the view it receives to this
   * type, so a layout with any other root class fails with ClassCastException once all children
   * have been found.
   */
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIAlphaLinearLayout intervalBatch;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final JBUIAlphaImageView minusView;

  @NonNull
  public final JBUIAlphaImageView plusView;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final TextView seekbarShow;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the views as given without checking them; each parameter keeps the tta_interval prefix
   * of its id while the field drops it, so ttaIntervalBatch ends up in intervalBatch.
   */
  public DialogTtaIntervalBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIAlphaLinearLayout ttaIntervalBatch, @NonNull TextView ttaIntervalCancelView,
      @NonNull TextView ttaIntervalConfirmView, @NonNull JBUIAlphaImageView ttaIntervalMinusView,
      @NonNull JBUIAlphaImageView ttaIntervalPlusView, @NonNull AppCompatSeekBar ttaIntervalSeekbar,
      @NonNull TextView ttaIntervalSeekbarShow, @NonNull TextView ttaIntervalTitleView) {
    this.rootView = rootView;
    this.intervalBatch = ttaIntervalBatch;
    this.cancelView = ttaIntervalCancelView;
    this.confirmView = ttaIntervalConfirmView;
    this.minusView = ttaIntervalMinusView;
    this.plusView = ttaIntervalPlusView;
    this.seekbar = ttaIntervalSeekbar;
    this.seekbarShow = ttaIntervalSeekbarShow;
    this.titleView = ttaIntervalTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTtaIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTtaIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params, and inflate then returns
    // the layout root rather than parent, which is the view bind needs; attaching happens
    // afterwards by hand.
    View root = inflater.inflate(R.layout.dialog_tta_interval, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTtaIntervalBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    // For example, if tta_interval_batch and tta_interval_cancel_view are found but
    // tta_interval_confirm_view is not, id still holds R.id.tta_interval_confirm_view at the
    // break, and the five later ids are never looked up.
    missingId: {
      id = R.id.tta_interval_batch;
      JBUIAlphaLinearLayout intervalBatch = ViewBindings.findChildViewById(rootView, id);
      if (intervalBatch == null) {
        break missingId;
      }

      id = R.id.tta_interval_cancel_view;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.tta_interval_confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.tta_interval_minus_view;
      JBUIAlphaImageView minusView = ViewBindings.findChildViewById(rootView, id);
      if (minusView == null) {
        break missingId;
      }

      id = R.id.tta_interval_plus_view;
      JBUIAlphaImageView plusView = ViewBindings.findChildViewById(rootView, id);
      if (plusView == null) {
        break missingId;
      }

      id = R.id.tta_interval_seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tta_interval_seekbar_show;
      TextView seekbarShow = ViewBindings.findChildViewById(rootView, id);
      if (seekbarShow == null) {
        break missingId;
      }

      id = R.id.tta_interval_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new DialogTtaIntervalBinding((JBUIRoundLinearLayout) rootView, intervalBatch,
          cancelView, confirmView, minusView, plusView, seekbar, seekbarShow, titleView);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
