/*
 * Gives typed access to the ConstraintLayout root and twelve children of the dialog_red_packet_get
 * layout. Both inflate overloads inflate that layout and hand it to bind, and bind also accepts a
 * view inflated elsewhere. bind finds all twelve children by ID, in alphabetical order of ID name,
 * before calling the constructor. A built instance therefore holds no null field, and a missing
 * child surfaces as an exception naming its ID.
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

public final class DialogRedPacketGetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Four of the fields are Guidelines: bottom, middle, price and top. They are ConstraintLayout
   * helpers for positioning other children and are checked in bind like the visible views.
   */
  @NonNull
  public final Guideline bottomGuideLine;

  /**
   * Field names drop the red_packet_get_ prefix of their IDs, so closeView comes from
   * red_packet_get_close_view.
   */
  @NonNull
  public final ImageView closeView;

  /**
   * countDownContainer is found by its own ID, separately from hourView, minuteView and
   * secondView, so bind does not check that those three sit inside it.
   */
  @NonNull
  public final LinearLayout countDownContainer;

  @NonNull
  public final TextView descView;

  /**
   * hourView, minuteView and secondView are all JBUIRoundTextView, while descView and priceView
   * are plain TextViews.
   */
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

  public DialogRedPacketGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline redPacketGetBottomGuideLine, @NonNull ImageView redPacketGetCloseView,
      @NonNull LinearLayout redPacketGetCountDownContainer, @NonNull TextView redPacketGetDescView,
      @NonNull JBUIRoundTextView redPacketGetHourView, @NonNull ImageView redPacketGetImageView,
      @NonNull Guideline redPacketGetMiddleGuideLine,
      @NonNull JBUIRoundTextView redPacketGetMinuteView,
      @NonNull Guideline redPacketGetPriceGuideLine, @NonNull TextView redPacketGetPriceView,
      @NonNull JBUIRoundTextView redPacketGetSecondView, @NonNull Guideline redPacketGetTopGuideLine) {
    this.rootView = rootView;
    this.bottomGuideLine = redPacketGetBottomGuideLine;
    this.closeView = redPacketGetCloseView;
    this.countDownContainer = redPacketGetCountDownContainer;
    this.descView = redPacketGetDescView;
    this.hourView = redPacketGetHourView;
    this.imageView = redPacketGetImageView;
    this.middleGuideLine = redPacketGetMiddleGuideLine;
    this.minuteView = redPacketGetMinuteView;
    this.priceGuideLine = redPacketGetPriceGuideLine;
    this.priceView = redPacketGetPriceView;
    this.secondView = redPacketGetSecondView;
    this.topGuideLine = redPacketGetTopGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attach, so the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and is told not to attach. The addView below
    // does the attaching, and a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_red_packet_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketGetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set, skipping the return. For
    // example, if red_packet_get_hour_view is missing, the four earlier lookups succeed, the
    // remaining seven are never run, and the exception names red_packet_get_hour_view.
    missingId: {
      id = R.id.red_packet_get_bottom_guide_line;
      // findChildViewById searches only the descendants of rootView. The typed assignment throws
      // ClassCastException if the view under an ID is of a different class.
      Guideline redPacketGetBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGetBottomGuideLine == null) {
        break missingId;
      }

      id = R.id.red_packet_get_close_view;
      ImageView redPacketGetCloseView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGetCloseView == null) {
        break missingId;
      }

      id = R.id.red_packet_get_count_down_container;
      LinearLayout redPacketGetCountDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGetCountDownContainer == null) {
        break missingId;
      }

      id = R.id.red_packet_get_desc_view;
      TextView redPacketGetDescView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGetDescView == null) {
        break missingId;
      }

      id = R.id.red_packet_get_hour_view;
      JBUIRoundTextView redPacketGetHourView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGetHourView == null) {
        break missingId;
      }

      id = R.id.red_packet_get_image_view;
      ImageView redPacketGetImageView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGetImageView == null) {
        break missingId;
      }

      id = R.id.red_packet_get_middle_guide_line;
      Guideline redPacketGetMiddleGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGetMiddleGuideLine == null) {
        break missingId;
      }

      id = R.id.red_packet_get_minute_view;
      JBUIRoundTextView redPacketGetMinuteView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGetMinuteView == null) {
        break missingId;
      }

      id = R.id.red_packet_get_price_guide_line;
      Guideline redPacketGetPriceGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGetPriceGuideLine == null) {
        break missingId;
      }

      id = R.id.red_packet_get_price_view;
      TextView redPacketGetPriceView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGetPriceView == null) {
        break missingId;
      }

      id = R.id.red_packet_get_second_view;
      JBUIRoundTextView redPacketGetSecondView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGetSecondView == null) {
        break missingId;
      }

      id = R.id.red_packet_get_top_guide_line;
      Guideline redPacketGetTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGetTopGuideLine == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or a subclass; otherwise this cast throws
      // ClassCastException.
      return new DialogRedPacketGetBinding((ConstraintLayout) rootView,
          redPacketGetBottomGuideLine, redPacketGetCloseView, redPacketGetCountDownContainer,
          redPacketGetDescView, redPacketGetHourView, redPacketGetImageView,
          redPacketGetMiddleGuideLine, redPacketGetMinuteView, redPacketGetPriceGuideLine,
          redPacketGetPriceView, redPacketGetSecondView, redPacketGetTopGuideLine);
    }
    // getResourceName returns the full package:type/entry form, so the message carries the package
    // as well as the ID name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
