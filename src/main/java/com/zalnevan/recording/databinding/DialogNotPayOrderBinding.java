/*
 * Binds the views of the dialog_not_pay_order layout to typed final fields, so callers reach them
 * without their own findViewById calls. Either inflate overload inflates the layout and hands the
 * result to bind. bind looks up fourteen child views by ID under the root, casts the root to
 * ConstraintLayout and passes everything to the constructor. A missing child makes bind throw a
 * NullPointerException naming its resource, so a binding built through bind never holds an unfound
 * view. The instance keeps no other state, and every field is fixed at construction.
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

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.recording.R;

public final class DialogNotPayOrderBinding implements ViewBinding {
  /**
   * Root of the inflated layout: bind stores the very view it was given here, cast to
   * ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Like every child field here, this one is named after its ID without the notpay_guide_ prefix;
   * this one comes from notpay_guide_bottom_button_line, so search the layout by the ID form.
   */
  @NonNull
  public final Guideline bottomButtonLine;

  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final ImageView closeView;

  /**
   * Typed as JBUIRoundConstraintLayout, so the layout must declare that class under
   * notpay_guide_coupon_container. Otherwise the typed assignment of the generic lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final JBUIRoundConstraintLayout couponContainer;

  @NonNull
  public final TextView couponTextView;

  @NonNull
  public final TextView everyDayPriceView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Guideline middleGuideLine;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final TextView unitView;

  /**
   * Stores each argument in the field of the same position, without checks. bind passes the
   * arguments in exactly this order. Because six are TextView and five are Guideline, swapping two
   * of the same type would compile and bind the wrong views.
   */
  public DialogNotPayOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline notpayGuideBottomButtonLine, @NonNull Guideline notpayGuideBottomGuideLine,
      @NonNull ImageView notpayGuideCloseView,
      @NonNull JBUIRoundConstraintLayout notpayGuideCouponContainer,
      @NonNull TextView notpayGuideCouponTextView, @NonNull TextView notpayGuideEveryDayPriceView,
      @NonNull Guideline notpayGuideGuideLine, @NonNull ImageView notpayGuideImageView,
      @NonNull Guideline notpayGuideMiddleGuideLine, @NonNull TextView notpayGuideOriginPrice,
      @NonNull TextView notpayGuidePriceView, @NonNull TextView notpayGuideTitleTextView,
      @NonNull Guideline notpayGuideTopGuideLine, @NonNull TextView notpayGuideUnitView) {
    this.rootView = rootView;
    this.bottomButtonLine = notpayGuideBottomButtonLine;
    this.bottomGuideLine = notpayGuideBottomGuideLine;
    this.closeView = notpayGuideCloseView;
    this.couponContainer = notpayGuideCouponContainer;
    this.couponTextView = notpayGuideCouponTextView;
    this.everyDayPriceView = notpayGuideEveryDayPriceView;
    this.guideLine = notpayGuideGuideLine;
    this.imageView = notpayGuideImageView;
    this.middleGuideLine = notpayGuideMiddleGuideLine;
    this.originPrice = notpayGuideOriginPrice;
    this.priceView = notpayGuidePriceView;
    this.titleTextView = notpayGuideTitleTextView;
    this.topGuideLine = notpayGuideTopGuideLine;
    this.unitView = notpayGuideUnitView;
  }

  /**
   * Returns the root captured at construction, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root element's layout_ attributes have no parent type to
   * build LayoutParams from, and the result is attached nowhere.
   */
  @NonNull
  public static DialogNotPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, then adds the root itself, so bind
   * always receives the layout's own root rather than the parent. If attachToParent is true,
   * parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static DialogNotPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even unattached, lets LayoutInflater build the root's LayoutParams from
    // the parent's type.
    View root = inflater.inflate(R.layout.dialog_not_pay_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses a labeled block so that every failed lookup can leave through one break to shared error
   * code. Reaching the return inside the block means all fourteen lookups succeeded.
   */
  @NonNull
  public static DialogNotPayOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is declared outside the block, so after a break it still holds the ID whose lookup
    // returned null. For example, if notpay_guide_close_view is absent, the first two lookups
    // succeed and the third sets id and breaks. The message then names close_view even when later
    // views are also missing.
    missingId: {
      id = R.id.notpay_guide_bottom_button_line;
      Guideline notpayGuideBottomButtonLine = ViewBindings.findChildViewById(rootView, id);
      if (notpayGuideBottomButtonLine == null) {
        break missingId;
      }

      id = R.id.notpay_guide_bottom_guide_line;
      Guideline notpayGuideBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (notpayGuideBottomGuideLine == null) {
        break missingId;
      }

      id = R.id.notpay_guide_close_view;
      ImageView notpayGuideCloseView = ViewBindings.findChildViewById(rootView, id);
      if (notpayGuideCloseView == null) {
        break missingId;
      }

      id = R.id.notpay_guide_coupon_container;
      JBUIRoundConstraintLayout notpayGuideCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (notpayGuideCouponContainer == null) {
        break missingId;
      }

      id = R.id.notpay_guide_coupon_text_view;
      TextView notpayGuideCouponTextView = ViewBindings.findChildViewById(rootView, id);
      if (notpayGuideCouponTextView == null) {
        break missingId;
      }

      id = R.id.notpay_guide_every_day_price_view;
      TextView notpayGuideEveryDayPriceView = ViewBindings.findChildViewById(rootView, id);
      if (notpayGuideEveryDayPriceView == null) {
        break missingId;
      }

      id = R.id.notpay_guide_guide_line;
      Guideline notpayGuideGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (notpayGuideGuideLine == null) {
        break missingId;
      }

      id = R.id.notpay_guide_image_view;
      ImageView notpayGuideImageView = ViewBindings.findChildViewById(rootView, id);
      if (notpayGuideImageView == null) {
        break missingId;
      }

      id = R.id.notpay_guide_middle_guide_line;
      Guideline notpayGuideMiddleGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (notpayGuideMiddleGuideLine == null) {
        break missingId;
      }

      id = R.id.notpay_guide_origin_price;
      TextView notpayGuideOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (notpayGuideOriginPrice == null) {
        break missingId;
      }

      id = R.id.notpay_guide_price_view;
      TextView notpayGuidePriceView = ViewBindings.findChildViewById(rootView, id);
      if (notpayGuidePriceView == null) {
        break missingId;
      }

      id = R.id.notpay_guide_title_text_view;
      TextView notpayGuideTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notpayGuideTitleTextView == null) {
        break missingId;
      }

      id = R.id.notpay_guide_top_guide_line;
      Guideline notpayGuideTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (notpayGuideTopGuideLine == null) {
        break missingId;
      }

      id = R.id.notpay_guide_unit_view;
      TextView notpayGuideUnitView = ViewBindings.findChildViewById(rootView, id);
      if (notpayGuideUnitView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Otherwise this cast throws ClassCastException,
      // even though all fourteen children were found.
      return new DialogNotPayOrderBinding((ConstraintLayout) rootView, notpayGuideBottomButtonLine,
          notpayGuideBottomGuideLine, notpayGuideCloseView, notpayGuideCouponContainer,
          notpayGuideCouponTextView, notpayGuideEveryDayPriceView, notpayGuideGuideLine,
          notpayGuideImageView, notpayGuideMiddleGuideLine, notpayGuideOriginPrice,
          notpayGuidePriceView, notpayGuideTitleTextView, notpayGuideTopGuideLine,
          notpayGuideUnitView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message ends
    // with the package name, then :id/, then the entry such as notpay_guide_close_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in bind catches this, so a layout out of step with this class fails at the caller of
    // inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
