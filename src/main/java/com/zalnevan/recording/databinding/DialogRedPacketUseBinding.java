/*
 * Wraps the dialog_red_packet_use layout so callers get typed references to its twelve id-bearing
 * views and its ConstraintLayout root instead of calling findViewById themselves. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every id in turn and calls the
 * constructor only after all of them are found, so an instance exists only for a complete set. The
 * constructor runs no checks of its own. The fields are final, so one instance stays tied to one
 * view tree.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class DialogRedPacketUseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each field name drops the red_packet_use_ prefix of its id, so bottomGuideLine comes from
   * R.id.red_packet_use_bottom_guide_line. bind refers to each R.id constant directly, so renaming
   * an id in the layout breaks compilation here rather than failing at run time.
   */
  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final LinearLayout countDownContainer;

  @NonNull
  public final TextView descView;

  @NonNull
  public final JBUIRoundTextView hourView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Guideline middleGuideLine;

  @NonNull
  public final JBUIRoundTextView minuteView;

  @NonNull
  public final Guideline priceGuideLine;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final JBUIRoundTextView secondView;

  @NonNull
  public final Guideline topGuideLine;

  /**
   * Several parameters share a type: four Guidelines, three JBUIRoundTextViews, two ImageViews and
   * two TextViews. Swapping two of them at the call in bind would still compile but bind the wrong
   * views, so the argument order there must match this list.
   */
  public DialogRedPacketUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline redPacketUseBottomGuideLine, @NonNull ImageView redPacketUseCloseView,
      @NonNull LinearLayout redPacketUseCountDownContainer, @NonNull TextView redPacketUseDescView,
      @NonNull JBUIRoundTextView redPacketUseHourView, @NonNull ImageView redPacketUseImageView,
      @NonNull Guideline redPacketUseMiddleGuideLine,
      @NonNull JBUIRoundTextView redPacketUseMinuteView,
      @NonNull Guideline redPacketUsePriceGuideLine, @NonNull TextView redPacketUsePriceView,
      @NonNull JBUIRoundTextView redPacketUseSecondView, @NonNull Guideline redPacketUseTopGuideLine) {
    this.rootView = rootView;
    this.bottomGuideLine = redPacketUseBottomGuideLine;
    this.closeView = redPacketUseCloseView;
    this.countDownContainer = redPacketUseCountDownContainer;
    this.descView = redPacketUseDescView;
    this.hourView = redPacketUseHourView;
    this.imageView = redPacketUseImageView;
    this.middleGuideLine = redPacketUseMiddleGuideLine;
    this.minuteView = redPacketUseMinuteView;
    this.priceGuideLine = redPacketUsePriceGuideLine;
    this.priceView = redPacketUsePriceView;
    this.secondView = redPacketUseSecondView;
    this.topGuideLine = redPacketUseTopGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact ConstraintLayout that bind received, which is the view to add to a window
    // or parent.
    return rootView;
  }

  @NonNull
  public static DialogRedPacketUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a parent's LayoutParams and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies LayoutParams here.
    // With true, inflate would return the parent rather than the layout root, and bind would then
    // cast and search the wrong view.
    View root = inflater.inflate(R.layout.dialog_red_packet_use, parent, false);
    // When attachToParent is true, parent must be non-null; with null, addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a failed lookup throws while the view is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketUseBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below, leaving id set
    // to the id that failed. Reaching the return means all twelve lookups succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only that one id is
      // reported even when several are absent.
      id = R.id.red_packet_use_bottom_guide_line;
      Guideline redPacketUseBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseBottomGuideLine == null) {
        break missingId;
      }

      id = R.id.red_packet_use_close_view;
      ImageView redPacketUseCloseView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseCloseView == null) {
        break missingId;
      }

      id = R.id.red_packet_use_count_down_container;
      LinearLayout redPacketUseCountDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseCountDownContainer == null) {
        break missingId;
      }

      id = R.id.red_packet_use_desc_view;
      TextView redPacketUseDescView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseDescView == null) {
        break missingId;
      }

      id = R.id.red_packet_use_hour_view;
      JBUIRoundTextView redPacketUseHourView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseHourView == null) {
        break missingId;
      }

      id = R.id.red_packet_use_image_view;
      ImageView redPacketUseImageView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseImageView == null) {
        break missingId;
      }

      id = R.id.red_packet_use_middle_guide_line;
      Guideline redPacketUseMiddleGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseMiddleGuideLine == null) {
        break missingId;
      }

      id = R.id.red_packet_use_minute_view;
      JBUIRoundTextView redPacketUseMinuteView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseMinuteView == null) {
        break missingId;
      }

      id = R.id.red_packet_use_price_guide_line;
      Guideline redPacketUsePriceGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUsePriceGuideLine == null) {
        break missingId;
      }

      id = R.id.red_packet_use_price_view;
      TextView redPacketUsePriceView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUsePriceView == null) {
        break missingId;
      }

      id = R.id.red_packet_use_second_view;
      JBUIRoundTextView redPacketUseSecondView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseSecondView == null) {
        break missingId;
      }

      id = R.id.red_packet_use_top_guide_line;
      Guideline redPacketUseTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseTopGuideLine == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view handed to bind is not a ConstraintLayout,
      // even when all twelve ids were found beneath it.
      return new DialogRedPacketUseBinding((ConstraintLayout) rootView,
          redPacketUseBottomGuideLine, redPacketUseCloseView, redPacketUseCountDownContainer,
          redPacketUseDescView, redPacketUseHourView, redPacketUseImageView,
          redPacketUseMiddleGuideLine, redPacketUseMinuteView, redPacketUsePriceGuideLine,
          redPacketUsePriceView, redPacketUseSecondView, redPacketUseTopGuideLine);
    }
    // getResourceName turns the int id into package:type/entry form. For example, if the guide
    // line is found but the close view is not, the message ends in id/red_packet_use_close_view.
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
