/*
 * Binds the record_item_vip_product_view layout to final fields. The ConstraintLayout root holds a
 * nested ConstraintLayout, five text views and an image view. inflate builds the view tree and
 * hands it to bind. bind resolves the seven children by id in a fixed order and either returns the
 * binding or throws with the name of the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

public final class RecordItemVipProductViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found inside the root; it is distinct from rootView, which is the
   * top view of the layout.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView dailyPriceView;

  @NonNull
  public final TextView originPriceView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView unitView;

  @NonNull
  public final ImageView recommendView;

  /**
   * Assigns the views as passed; only bind checks that each one was found.
   */
  public RecordItemVipProductViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vipProductContentView,
      @NonNull TextView vipProductItemDailyPriceView,
      @NonNull TextView vipProductItemOriginPriceView, @NonNull TextView vipProductItemPriceView,
      @NonNull TextView vipProductItemTitleView, @NonNull TextView vipProductItemUnitView,
      @NonNull ImageView vipProductRecommendView) {
    this.rootView = rootView;
    this.contentView = vipProductContentView;
    this.dailyPriceView = vipProductItemDailyPriceView;
    this.originPriceView = vipProductItemOriginPriceView;
    this.priceView = vipProductItemPriceView;
    this.titleView = vipProductItemTitleView;
    this.unitView = vipProductItemUnitView;
    this.recommendView = vipProductRecommendView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemVipProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemVipProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params. The view is attached by hand only if
    // attachToParent is true, so a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.record_item_vip_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemVipProductViewBinding bind(@NonNull View rootView) {
    int id;
    // Seven checks in order: content, daily price, origin price, price, title, unit, recommend.
    // The first null ends the block early.
    missingId: {
      id = R.id.vip_product_content_view;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_daily_price_view;
      TextView dailyPriceView = ViewBindings.findChildViewById(rootView, id);
      if (dailyPriceView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_origin_price_view;
      TextView originPriceView = ViewBindings.findChildViewById(rootView, id);
      if (originPriceView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_unit_view;
      TextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      id = R.id.vip_product_recommend_view;
      ImageView recommendView = ViewBindings.findChildViewById(rootView, id);
      if (recommendView == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast throws ClassCastException when the layout root is
      // not a ConstraintLayout.
      return new RecordItemVipProductViewBinding((ConstraintLayout) rootView, contentView,
          dailyPriceView, originPriceView, priceView, titleView, unitView, recommendView);
    }
    // Example: with content and daily price found but vip_product_item_origin_price_view absent,
    // id holds that third id and its resource name ends up in the message. The later views are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
