/*
 * Binds the views of the dialog_red_packet_get layout to typed final fields, so callers can reach
 * them without doing their own id lookups. Either inflate overload builds the view tree and hands
 * it to bind. Bind looks up each required child by id in a fixed order, then passes the results to
 * the constructor. One instance holds the root ConstraintLayout and twelve child views, and none
 * of these references changes after construction. Bind throws if any required id is absent, so a
 * binding it returns has every field set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

/**
 * All fields are final and assigned only in the constructor, so a binding stays tied to the one
 * tree it was built from.
 */
public final class DialogRedPacketGetBinding implements ViewBinding {
  /**
   * getRoot returns this view. Bind casts the view it is given to ConstraintLayout, so a tree
   * whose root is another class cannot be bound.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline redPacketGetBottomGuideLine;

  @NonNull
  public final ImageView redPacketGetCloseView;

  @NonNull
  public final LinearLayout redPacketGetCountDownContainer;

  @NonNull
  public final TextView redPacketGetDescView;

  @NonNull
  public final JBUIRoundTextView redPacketGetHourView;

  @NonNull
  public final ImageView redPacketGetImageView;

  @NonNull
  public final Guideline redPacketGetMiddleGuideLine;

  @NonNull
  public final JBUIRoundTextView redPacketGetMinuteView;

  @NonNull
  public final Guideline redPacketGetPriceGuideLine;

  @NonNull
  public final TextView redPacketGetPriceView;

  @NonNull
  public final JBUIRoundTextView redPacketGetSecondView;

  @NonNull
  public final Guideline redPacketGetTopGuideLine;

  public DialogRedPacketGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline redPacketGetBottomGuideLine, @NonNull ImageView redPacketGetCloseView,
      @NonNull LinearLayout redPacketGetCountDownContainer, @NonNull TextView redPacketGetDescView,
      @NonNull JBUIRoundTextView redPacketGetHourView, @NonNull ImageView redPacketGetImageView,
      @NonNull Guideline redPacketGetMiddleGuideLine,
      @NonNull JBUIRoundTextView redPacketGetMinuteView,
      @NonNull Guideline redPacketGetPriceGuideLine, @NonNull TextView redPacketGetPriceView,
      @NonNull JBUIRoundTextView redPacketGetSecondView, @NonNull Guideline redPacketGetTopGuideLine) {
    this.rootView = rootView;
    this.redPacketGetBottomGuideLine = redPacketGetBottomGuideLine;
    this.redPacketGetCloseView = redPacketGetCloseView;
    this.redPacketGetCountDownContainer = redPacketGetCountDownContainer;
    this.redPacketGetDescView = redPacketGetDescView;
    this.redPacketGetHourView = redPacketGetHourView;
    this.redPacketGetImageView = redPacketGetImageView;
    this.redPacketGetMiddleGuideLine = redPacketGetMiddleGuideLine;
    this.redPacketGetMinuteView = redPacketGetMinuteView;
    this.redPacketGetPriceGuideLine = redPacketGetPriceGuideLine;
    this.redPacketGetPriceView = redPacketGetPriceView;
    this.redPacketGetSecondView = redPacketGetSecondView;
    this.redPacketGetTopGuideLine = redPacketGetTopGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflater has nothing to build layout params from, and any layout_
    // attributes on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller wants to attach. That way the
    // inflater returns the layout's own root rather than the parent, while passing parent still
    // gives the root layout params that fit that parent.
    View root = inflater.inflate(R.layout.dialog_red_packet_get, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketGetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.red_packet_get_bottom_guide_line;
      // A null result is the only failure signal the checks below use. Reaching the constructor
      // call means all twelve ids were found.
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
      // findChildViewById casts to the variable's type. A view that has this id but is not a
      // JBUIRoundTextView throws ClassCastException here, before the missing-id report is reached.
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

      // The cast to ConstraintLayout throws ClassCastException for a root of any other class, even
      // when every child is present.
      return new DialogRedPacketGetBinding((ConstraintLayout) rootView, redPacketGetBottomGuideLine,
          redPacketGetCloseView, redPacketGetCountDownContainer, redPacketGetDescView,
          redPacketGetHourView, redPacketGetImageView, redPacketGetMiddleGuideLine,
          redPacketGetMinuteView, redPacketGetPriceGuideLine, redPacketGetPriceView,
          redPacketGetSecondView, redPacketGetTopGuideLine);
    }
    // Reached only through a break, with id holding the first missing view's id. For example, if
    // both the close view and the price view are absent, the close view is checked first, so its
    // name is the one reported and the rest are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id in package:type/entry form, so the message names the layout
    // entry rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
