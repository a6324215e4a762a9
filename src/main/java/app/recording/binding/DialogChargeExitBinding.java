/*
 * Holds direct references to the views of the dialog_charge_exit layout so callers can reach them
 * without repeated lookups. Either inflate method builds the layout's view tree and hands it to
 * bind. bind finds every required child by id and passes them all to the constructor in one step,
 * and it can also be called on a tree inflated elsewhere. The object keeps no state beyond these
 * final view references, so it is useful only as long as the tree it was built from is in use. A
 * tree missing any listed id yields no binding, only a NullPointerException naming the first
 * absent id.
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
 * Implementing ViewBinding lets generic code ask for getRoot without knowing which concrete layout
 * it holds.
 */
public final class DialogChargeExitBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts whatever view it receives to ConstraintLayout, so
   * binding a tree with a different root type fails with a ClassCastException once all child
   * lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alipayView;

  @NonNull
  public final TextView bottomChargeText;

  @NonNull
  public final ImageView bottomChargeView;

  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final JBUIRoundTextView cdHourView;

  @NonNull
  public final JBUIRoundTextView cdMinuteView;

  @NonNull
  public final JBUIRoundTextView cdSecondView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final LinearLayout countDownContainer;

  @NonNull
  public final TextView countPriceView;

  @NonNull
  public final TextView everyDayPriceView1;

  @NonNull
  public final TextView everyDayPriceView2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout methodContainer;

  @NonNull
  public final Guideline middleGuideLine;

  @NonNull
  public final Guideline priceGuideLine;

  @NonNull
  public final Guideline priceLeftGuideLine;

  @NonNull
  public final Guideline priceRightGuideLine;

  @NonNull
  public final Guideline realPriceGuideLine;

  @NonNull
  public final TextView realPriceView;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final LinearLayout weipayView;

  /**
   * Only stores the given references. bind is the path that guarantees they are non-null and come
   * from one tree, so callers using this constructor directly must ensure both themselves.
   */
  public DialogChargeExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alipayView, @NonNull TextView bottomChargeText,
      @NonNull ImageView bottomChargeView, @NonNull Guideline bottomGuideLine,
      @NonNull JBUIRoundTextView cdHourView, @NonNull JBUIRoundTextView cdMinuteView,
      @NonNull JBUIRoundTextView cdSecondView, @NonNull ImageView closeView,
      @NonNull LinearLayout countDownContainer, @NonNull TextView countPriceView,
      @NonNull TextView everyDayPriceView1, @NonNull TextView everyDayPriceView2,
      @NonNull ImageView imageView, @NonNull LinearLayout methodContainer,
      @NonNull Guideline middleGuideLine, @NonNull Guideline priceGuideLine,
      @NonNull Guideline priceLeftGuideLine, @NonNull Guideline priceRightGuideLine,
      @NonNull Guideline realPriceGuideLine, @NonNull TextView realPriceView,
      @NonNull Guideline topGuideLine, @NonNull LinearLayout weipayView) {
    this.rootView = rootView;
    this.alipayView = alipayView;
    this.bottomChargeText = bottomChargeText;
    this.bottomChargeView = bottomChargeView;
    this.bottomGuideLine = bottomGuideLine;
    this.cdHourView = cdHourView;
    this.cdMinuteView = cdMinuteView;
    this.cdSecondView = cdSecondView;
    this.closeView = closeView;
    this.countDownContainer = countDownContainer;
    this.countPriceView = countPriceView;
    this.everyDayPriceView1 = everyDayPriceView1;
    this.everyDayPriceView2 = everyDayPriceView2;
    this.imageView = imageView;
    this.methodContainer = methodContainer;
    this.middleGuideLine = middleGuideLine;
    this.priceGuideLine = priceGuideLine;
    this.priceLeftGuideLine = priceLeftGuideLine;
    this.priceRightGuideLine = priceRightGuideLine;
    this.realPriceGuideLine = realPriceGuideLine;
    this.realPriceView = realPriceView;
    this.topGuideLine = topGuideLine;
    this.weipayView = weipayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. With a null parent and false, the root gets no layout params from a
   * container, and the caller decides later where to attach it.
   */
  @NonNull
  public static DialogChargeExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * suitable layout params. It then adds the root itself when attachToParent is true; in that case
   * parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogChargeExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_charge_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a tree with a missing id still ends up attached to the
    // parent before the exception is thrown.
    return bind(root);
  }

  /**
   * Checks the required children one at a time in a fixed order and gives up at the first one that
   * is absent, so no partially filled binding can ever be returned.
   */
  @NonNull
  public static DialogChargeExitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every lookup, so when a break leaves this block it still holds the id
    // that was not found. For example, if charge_guide_alipay_view is found but
    // charge_guide_bottom_charge_text is not, the break at the second check leaves id equal to
    // R.id.charge_guide_bottom_charge_text, and the message below names that entry.
    missingId: {
      id = R.id.charge_guide_alipay_view;
      LinearLayout alipayView = ViewBindings.findChildViewById(rootView, id);
      if (alipayView == null) {
        break missingId;
      }

      id = R.id.charge_guide_bottom_charge_text;
      TextView bottomChargeText = ViewBindings.findChildViewById(rootView, id);
      if (bottomChargeText == null) {
        break missingId;
      }

      id = R.id.charge_guide_bottom_charge_view;
      ImageView bottomChargeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomChargeView == null) {
        break missingId;
      }

      id = R.id.charge_guide_bottom_guide_line;
      Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.charge_guide_cd_hour_view;
      JBUIRoundTextView cdHourView = ViewBindings.findChildViewById(rootView, id);
      if (cdHourView == null) {
        break missingId;
      }

      id = R.id.charge_guide_cd_minute_view;
      JBUIRoundTextView cdMinuteView = ViewBindings.findChildViewById(rootView, id);
      if (cdMinuteView == null) {
        break missingId;
      }

      id = R.id.charge_guide_cd_second_view;
      JBUIRoundTextView cdSecondView = ViewBindings.findChildViewById(rootView, id);
      if (cdSecondView == null) {
        break missingId;
      }

      id = R.id.charge_guide_close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.charge_guide_count_down_container;
      LinearLayout countDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countDownContainer == null) {
        break missingId;
      }

      id = R.id.charge_guide_count_price_view;
      TextView countPriceView = ViewBindings.findChildViewById(rootView, id);
      if (countPriceView == null) {
        break missingId;
      }

      id = R.id.charge_guide_every_day_price_view_1;
      TextView everyDayPriceView1 = ViewBindings.findChildViewById(rootView, id);
      if (everyDayPriceView1 == null) {
        break missingId;
      }

      id = R.id.charge_guide_every_day_price_view_2;
      TextView everyDayPriceView2 = ViewBindings.findChildViewById(rootView, id);
      if (everyDayPriceView2 == null) {
        break missingId;
      }

      id = R.id.charge_guide_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.charge_guide_method_container;
      LinearLayout methodContainer = ViewBindings.findChildViewById(rootView, id);
      if (methodContainer == null) {
        break missingId;
      }

      id = R.id.charge_guide_middle_guide_line;
      Guideline middleGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideLine == null) {
        break missingId;
      }

      id = R.id.charge_guide_price_guide_line;
      Guideline priceGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (priceGuideLine == null) {
        break missingId;
      }

      id = R.id.charge_guide_price_left_guide_line;
      Guideline priceLeftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (priceLeftGuideLine == null) {
        break missingId;
      }

      id = R.id.charge_guide_price_right_guide_line;
      Guideline priceRightGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (priceRightGuideLine == null) {
        break missingId;
      }

      id = R.id.charge_guide_real_price_guide_line;
      Guideline realPriceGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (realPriceGuideLine == null) {
        break missingId;
      }

      id = R.id.charge_guide_real_price_view;
      TextView realPriceView = ViewBindings.findChildViewById(rootView, id);
      if (realPriceView == null) {
        break missingId;
      }

      id = R.id.charge_guide_top_guide_line;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.charge_guide_weipay_view;
      LinearLayout weipayView = ViewBindings.findChildViewById(rootView, id);
      if (weipayView == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout, matching the type of the rootView field.
      return new DialogChargeExitBinding((ConstraintLayout) rootView, alipayView, bottomChargeText,
          bottomChargeView, bottomGuideLine, cdHourView, cdMinuteView, cdSecondView, closeView,
          countDownContainer, countPriceView, everyDayPriceView1, everyDayPriceView2, imageView,
          methodContainer, middleGuideLine, priceGuideLine, priceLeftGuideLine, priceRightGuideLine,
          realPriceGuideLine, realPriceView, topGuideLine, weipayView);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry form, so the exception message shows a readable name rather than a raw
    // number. Only the first missing id is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
