/*
 * Binds the dialog_charge_exit layout, a ConstraintLayout whose descendants include four
 * LinearLayouts, three ImageViews, three Cd JBUIRoundTextViews, four price TextViews, a nested
 * ConstraintLayout and seven Guidelines. inflate creates the tree from that layout and passes the
 * root to bind. bind looks up all twenty-two children in a fixed order and stores them with the
 * root in final fields. One missing id aborts the whole bind with a NullPointerException, so
 * callers get either every reference or none.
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

public final class DialogChargeExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * One of two LinearLayouts bound alongside chargeGuideWeipayView; both are required children, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout chargeGuideAlipayView;

  /**
   * One of three ImageViews bound here, with chargeGuideCloseView and chargeGuideImageView, each
   * found by its own id.
   */
  @NonNull
  public final ImageView chargeGuideBottomChargeView;

  /**
   * Guidelines are ConstraintLayout positioning helpers that draw nothing, yet bind still requires
   * each of the seven to exist, so deleting one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline chargeGuideBottomGuideLine;

  /**
   * The Cd hour, minute and second views are three separate JBUIRoundTextViews, each found and
   * null-checked on its own.
   */
  @NonNull
  public final JBUIRoundTextView chargeGuideCdHourView;

  @NonNull
  public final JBUIRoundTextView chargeGuideCdMinuteView;

  @NonNull
  public final JBUIRoundTextView chargeGuideCdSecondView;

  @NonNull
  public final ImageView chargeGuideCloseView;

  /**
   * A LinearLayout bound independently of the three Cd views; the binding itself does not relate
   * them to one another.
   */
  @NonNull
  public final LinearLayout chargeGuideCountDownContainer;

  @NonNull
  public final TextView chargeGuideCountPriceView;

  /**
   * Two TextViews told apart only by the 1 and 2 suffix, matching ids ending in _1 and _2.
   */
  @NonNull
  public final TextView chargeGuideEveryDayPriceView1;

  @NonNull
  public final TextView chargeGuideEveryDayPriceView2;

  /**
   * A nested ConstraintLayout bound in addition to the root. Views such as chargeGuideImageView
   * are still looked up from the root, not from this container.
   */
  @NonNull
  public final ConstraintLayout chargeGuideImageContainer;

  @NonNull
  public final ImageView chargeGuideImageView;

  @NonNull
  public final LinearLayout chargeGuideMethodContainer;

  @NonNull
  public final Guideline chargeGuideMiddleGuideLine;

  @NonNull
  public final Guideline chargeGuidePriceGuideLine;

  @NonNull
  public final Guideline chargeGuidePriceLeftGuideLine;

  @NonNull
  public final Guideline chargeGuidePriceRightGuideLine;

  @NonNull
  public final Guideline chargeGuideRealPriceGuideLine;

  /**
   * Not to be confused with chargeGuideRealPriceGuideLine: that one is a Guideline, and this one
   * is the TextView.
   */
  @NonNull
  public final TextView chargeGuideRealPriceView;

  @NonNull
  public final Guideline chargeGuideTopGuideLine;

  @NonNull
  public final LinearLayout chargeGuideWeipayView;

  public DialogChargeExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout chargeGuideAlipayView, @NonNull ImageView chargeGuideBottomChargeView,
      @NonNull Guideline chargeGuideBottomGuideLine,
      @NonNull JBUIRoundTextView chargeGuideCdHourView,
      @NonNull JBUIRoundTextView chargeGuideCdMinuteView,
      @NonNull JBUIRoundTextView chargeGuideCdSecondView, @NonNull ImageView chargeGuideCloseView,
      @NonNull LinearLayout chargeGuideCountDownContainer,
      @NonNull TextView chargeGuideCountPriceView,
      @NonNull TextView chargeGuideEveryDayPriceView1,
      @NonNull TextView chargeGuideEveryDayPriceView2,
      @NonNull ConstraintLayout chargeGuideImageContainer, @NonNull ImageView chargeGuideImageView,
      @NonNull LinearLayout chargeGuideMethodContainer,
      @NonNull Guideline chargeGuideMiddleGuideLine,
      @NonNull Guideline chargeGuidePriceGuideLine,
      @NonNull Guideline chargeGuidePriceLeftGuideLine,
      @NonNull Guideline chargeGuidePriceRightGuideLine,
      @NonNull Guideline chargeGuideRealPriceGuideLine, @NonNull TextView chargeGuideRealPriceView,
      @NonNull Guideline chargeGuideTopGuideLine, @NonNull LinearLayout chargeGuideWeipayView) {
    this.rootView = rootView;
    this.chargeGuideAlipayView = chargeGuideAlipayView;
    this.chargeGuideBottomChargeView = chargeGuideBottomChargeView;
    this.chargeGuideBottomGuideLine = chargeGuideBottomGuideLine;
    this.chargeGuideCdHourView = chargeGuideCdHourView;
    this.chargeGuideCdMinuteView = chargeGuideCdMinuteView;
    this.chargeGuideCdSecondView = chargeGuideCdSecondView;
    this.chargeGuideCloseView = chargeGuideCloseView;
    this.chargeGuideCountDownContainer = chargeGuideCountDownContainer;
    this.chargeGuideCountPriceView = chargeGuideCountPriceView;
    this.chargeGuideEveryDayPriceView1 = chargeGuideEveryDayPriceView1;
    this.chargeGuideEveryDayPriceView2 = chargeGuideEveryDayPriceView2;
    this.chargeGuideImageContainer = chargeGuideImageContainer;
    this.chargeGuideImageView = chargeGuideImageView;
    this.chargeGuideMethodContainer = chargeGuideMethodContainer;
    this.chargeGuideMiddleGuideLine = chargeGuideMiddleGuideLine;
    this.chargeGuidePriceGuideLine = chargeGuidePriceGuideLine;
    this.chargeGuidePriceLeftGuideLine = chargeGuidePriceLeftGuideLine;
    this.chargeGuidePriceRightGuideLine = chargeGuidePriceRightGuideLine;
    this.chargeGuideRealPriceGuideLine = chargeGuideRealPriceGuideLine;
    this.chargeGuideRealPriceView = chargeGuideRealPriceView;
    this.chargeGuideTopGuideLine = chargeGuideTopGuideLine;
    this.chargeGuideWeipayView = chargeGuideWeipayView;
  }

  /**
   * Returns the same ConstraintLayout bind was given, narrowed from the View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. Adding happens in the next step when
    // attachToParent is true, which needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_charge_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeExitBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-two lookups run in sequence, and each miss breaks out with id pointing at that view,
    // so only the first absent view is reported even if several are missing. For example, with
    // both charge_guide_close_view and charge_guide_weipay_view removed, the message names the
    // close view because it is checked seventh.
    missingId: {
      id = R.id.charge_guide_alipay_view;
      LinearLayout chargeGuideAlipayView = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideAlipayView == null) {
        break missingId;
      }

      id = R.id.charge_guide_bottom_charge_view;
      ImageView chargeGuideBottomChargeView = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideBottomChargeView == null) {
        break missingId;
      }

      id = R.id.charge_guide_bottom_guide_line;
      Guideline chargeGuideBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideBottomGuideLine == null) {
        break missingId;
      }

      id = R.id.charge_guide_cd_hour_view;
      JBUIRoundTextView chargeGuideCdHourView = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideCdHourView == null) {
        break missingId;
      }

      id = R.id.charge_guide_cd_minute_view;
      JBUIRoundTextView chargeGuideCdMinuteView = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideCdMinuteView == null) {
        break missingId;
      }

      id = R.id.charge_guide_cd_second_view;
      JBUIRoundTextView chargeGuideCdSecondView = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideCdSecondView == null) {
        break missingId;
      }

      id = R.id.charge_guide_close_view;
      ImageView chargeGuideCloseView = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideCloseView == null) {
        break missingId;
      }

      id = R.id.charge_guide_count_down_container;
      LinearLayout chargeGuideCountDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideCountDownContainer == null) {
        break missingId;
      }

      id = R.id.charge_guide_count_price_view;
      TextView chargeGuideCountPriceView = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideCountPriceView == null) {
        break missingId;
      }

      id = R.id.charge_guide_every_day_price_view_1;
      TextView chargeGuideEveryDayPriceView1 = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideEveryDayPriceView1 == null) {
        break missingId;
      }

      id = R.id.charge_guide_every_day_price_view_2;
      TextView chargeGuideEveryDayPriceView2 = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideEveryDayPriceView2 == null) {
        break missingId;
      }

      // Each local is cast to its declared type on assignment, so this id resolving to something
      // other than a ConstraintLayout throws ClassCastException instead of reaching the
      // missing-view path.
      id = R.id.charge_guide_image_container;
      ConstraintLayout chargeGuideImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideImageContainer == null) {
        break missingId;
      }

      id = R.id.charge_guide_image_view;
      ImageView chargeGuideImageView = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideImageView == null) {
        break missingId;
      }

      id = R.id.charge_guide_method_container;
      LinearLayout chargeGuideMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideMethodContainer == null) {
        break missingId;
      }

      id = R.id.charge_guide_middle_guide_line;
      Guideline chargeGuideMiddleGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideMiddleGuideLine == null) {
        break missingId;
      }

      // Four of the seven Guidelines carry price in their id: price, price_left, price_right and
      // real_price. Each is found and checked on its own.
      id = R.id.charge_guide_price_guide_line;
      Guideline chargeGuidePriceGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuidePriceGuideLine == null) {
        break missingId;
      }

      id = R.id.charge_guide_price_left_guide_line;
      Guideline chargeGuidePriceLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuidePriceLeftGuideLine == null) {
        break missingId;
      }

      id = R.id.charge_guide_price_right_guide_line;
      Guideline chargeGuidePriceRightGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuidePriceRightGuideLine == null) {
        break missingId;
      }

      id = R.id.charge_guide_real_price_guide_line;
      Guideline chargeGuideRealPriceGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideRealPriceGuideLine == null) {
        break missingId;
      }

      id = R.id.charge_guide_real_price_view;
      TextView chargeGuideRealPriceView = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideRealPriceView == null) {
        break missingId;
      }

      id = R.id.charge_guide_top_guide_line;
      Guideline chargeGuideTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideTopGuideLine == null) {
        break missingId;
      }

      id = R.id.charge_guide_weipay_view;
      LinearLayout chargeGuideWeipayView = ViewBindings.findChildViewById(rootView, id);
      if (chargeGuideWeipayView == null) {
        break missingId;
      }

      // Reached only when none of the twenty-two lookups was null; the root must be a
      // ConstraintLayout for this cast to pass.
      return new DialogChargeExitBinding((ConstraintLayout) rootView, chargeGuideAlipayView,
          chargeGuideBottomChargeView, chargeGuideBottomGuideLine, chargeGuideCdHourView,
          chargeGuideCdMinuteView, chargeGuideCdSecondView, chargeGuideCloseView,
          chargeGuideCountDownContainer, chargeGuideCountPriceView, chargeGuideEveryDayPriceView1,
          chargeGuideEveryDayPriceView2, chargeGuideImageContainer, chargeGuideImageView,
          chargeGuideMethodContainer, chargeGuideMiddleGuideLine, chargeGuidePriceGuideLine,
          chargeGuidePriceLeftGuideLine, chargeGuidePriceRightGuideLine,
          chargeGuideRealPriceGuideLine, chargeGuideRealPriceView, chargeGuideTopGuideLine,
          chargeGuideWeipayView);
    }
    // Builds the message from the resource entry name of the last id tried, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
