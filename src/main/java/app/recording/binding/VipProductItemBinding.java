/*
 * Binds the record_item_vip_product_view layout, rooted at a ConstraintLayout, to eight typed
 * child views. Either inflate overload builds the tree and calls bind. bind resolves each id in a
 * fixed order and returns a binding with all fields set, or throws a NullPointerException naming
 * the first id that has no view.
 */
package app.recording.binding;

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

public final class VipProductItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout that bind finds under its own id, held in addition to rootView,
   * which shares its type.
   */
  @NonNull
  public final ConstraintLayout vipProductContentView;

  @NonNull
  public final TextView vipProductItemDailyPriceView;

  @NonNull
  public final TextView vipProductItemOriginPriceView;

  @NonNull
  public final TextView vipProductItemPrefixView;

  @NonNull
  public final TextView vipProductItemPriceView;

  @NonNull
  public final TextView vipProductItemSuffixView;

  @NonNull
  public final TextView vipProductItemTitleView;

  @NonNull
  public final ImageView vipProductRecommendView;

  public VipProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vipProductContentView,
      @NonNull TextView vipProductItemDailyPriceView,
      @NonNull TextView vipProductItemOriginPriceView, @NonNull TextView vipProductItemPrefixView,
      @NonNull TextView vipProductItemPriceView, @NonNull TextView vipProductItemSuffixView,
      @NonNull TextView vipProductItemTitleView, @NonNull ImageView vipProductRecommendView) {
    this.rootView = rootView;
    this.vipProductContentView = vipProductContentView;
    this.vipProductItemDailyPriceView = vipProductItemDailyPriceView;
    this.vipProductItemOriginPriceView = vipProductItemOriginPriceView;
    this.vipProductItemPrefixView = vipProductItemPrefixView;
    this.vipProductItemPriceView = vipProductItemPriceView;
    this.vipProductItemSuffixView = vipProductItemSuffixView;
    this.vipProductItemTitleView = vipProductItemTitleView;
    this.vipProductRecommendView = vipProductRecommendView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflate creates no layout params for the root, so the root's layout_
    // attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is record_item_vip_product_view, whose name differs from the class name.
    // attachToParent is passed as false so that inflate returns this layout's root for bind, and a
    // true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.record_item_vip_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipProductItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so a break leaves it on the missing one. For example, if
    // the price view is absent, the first four lookups pass, id equals
    // R.id.vip_product_item_price_view, and the suffix, title and recommend lookups never run.
    missingId: {
      id = R.id.vip_product_content_view;
      ConstraintLayout vipProductContentView = ViewBindings.findChildViewById(rootView, id);
      if (vipProductContentView == null) {
        break missingId;
      }

      // The daily, origin, prefix, price and suffix TextViews are each required, and the binding
      // sets no text on any of them.
      id = R.id.vip_product_item_daily_price_view;
      TextView vipProductItemDailyPriceView = ViewBindings.findChildViewById(rootView, id);
      if (vipProductItemDailyPriceView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_origin_price_view;
      TextView vipProductItemOriginPriceView = ViewBindings.findChildViewById(rootView, id);
      if (vipProductItemOriginPriceView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_prefix_view;
      TextView vipProductItemPrefixView = ViewBindings.findChildViewById(rootView, id);
      if (vipProductItemPrefixView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_price_view;
      TextView vipProductItemPriceView = ViewBindings.findChildViewById(rootView, id);
      if (vipProductItemPriceView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_suffix_view;
      TextView vipProductItemSuffixView = ViewBindings.findChildViewById(rootView, id);
      if (vipProductItemSuffixView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_title_view;
      TextView vipProductItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipProductItemTitleView == null) {
        break missingId;
      }

      id = R.id.vip_product_recommend_view;
      // This view is found as an ImageView; a view of another class under
      // vip_product_recommend_view fails with ClassCastException at this assignment.
      ImageView vipProductRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (vipProductRecommendView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; any other root type throws
      // ClassCastException.
      return new VipProductItemBinding((ConstraintLayout) rootView, vipProductContentView,
          vipProductItemDailyPriceView, vipProductItemOriginPriceView, vipProductItemPrefixView,
          vipProductItemPriceView, vipProductItemSuffixView, vipProductItemTitleView,
          vipProductRecommendView);
    }
    // This runs only after a break, with id still holding the lookup that failed; getResourceName
    // makes the message show the id's name instead of its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
