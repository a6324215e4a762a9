/*
 * Binds the record_activity_vip_start layout to typed fields: a RelativeLayout root plus
 * twenty-eight required child views. By name, these fall into title bar, content, bottom button,
 * pay method and rule groups, plus two product panels prefixed vspForever and vspOther. Inflate
 * creates the tree and passes it to bind. Bind looks up every id in a fixed order and either stops
 * at the first missing one and throws with its resource name, or passes all the views to the
 * constructor in parameter order. Empty, loading and content views are all required, so the layout
 * must declare all three.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.banner.JBUIBannerView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

/**
 * Holds references only and has no other logic. No field is optional, so a layout variant lacking
 * any of these ids cannot be bound at all.
 */
public final class RecordActivityVipStartBinding implements ViewBinding {
  /**
   * getRoot returns this view. Bind casts the given view to RelativeLayout, so a tree whose root
   * is another class throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final JBUIBannerView vipStartBannerView;

  @NonNull
  public final JBUIRoundConstraintLayout vipStartBottomButton;

  @NonNull
  public final TextView vipStartBottomDesc;

  @NonNull
  public final TextView vipStartBottomPrice;

  /**
   * Also a RelativeLayout, but a separate descendant found by its own id; it is not the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout vipStartContentView;

  @NonNull
  public final RecordCommonEmptyView vipStartEmptyView;

  @NonNull
  public final ImageView vipStartIntroView;

  @NonNull
  public final RecordCommonLoadingView vipStartLoadingView;

  @NonNull
  public final JBUIRoundLinearLayout vipStartPayMethodAlipay;

  /**
   * Typed as Space, so the id must name a Space in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Space vipStartPayMethodSpace;

  @NonNull
  public final JBUIRoundLinearLayout vipStartPayMethodWechat;

  @NonNull
  public final ConstraintLayout vipStartProductForeverContainer;

  @NonNull
  public final ConstraintLayout vipStartProductOtherContainer;

  @NonNull
  public final FrameLayout vipStartRuleContainer;

  @NonNull
  public final TextView vipStartRuleView;

  /**
   * Typed only as View, so any view class with this id is accepted; only its absence fails bind.
   */
  @NonNull
  public final View vipStartStatusView;

  @NonNull
  public final ConstraintLayout vipStartTitleBar;

  @NonNull
  public final JBUIAlphaImageView vipStartTitleClose;

  @NonNull
  public final TextView vipStartTitleView;

  /**
   * The vspForever group has five text fields including this desc view, while the vspOther group
   * has four with no desc counterpart. Code that treats the two panels alike must allow for that.
   * Adding a desc view to the other panel needs a new field, a constructor parameter and a lookup
   * in bind.
   */
  @NonNull
  public final TextView vspForeverDescView;

  @NonNull
  public final TextView vspForeverOriginView;

  @NonNull
  public final TextView vspForeverPriceView;

  @NonNull
  public final TextView vspForeverTitleView;

  @NonNull
  public final TextView vspForeverUnitView;

  @NonNull
  public final TextView vspOtherOriginView;

  @NonNull
  public final TextView vspOtherPriceView;

  @NonNull
  public final TextView vspOtherTitleView;

  @NonNull
  public final TextView vspOtherUnitView;

  /**
   * Takes all twenty-nine views by position. Many adjacent parameters share the TextView type, so
   * swapping two arguments still compiles and binds the wrong view to a field with no error.
   */
  public RecordActivityVipStartBinding(@NonNull RelativeLayout rootView,
      @NonNull JBUIBannerView vipStartBannerView,
      @NonNull JBUIRoundConstraintLayout vipStartBottomButton,
      @NonNull TextView vipStartBottomDesc, @NonNull TextView vipStartBottomPrice,
      @NonNull RelativeLayout vipStartContentView,
      @NonNull RecordCommonEmptyView vipStartEmptyView, @NonNull ImageView vipStartIntroView,
      @NonNull RecordCommonLoadingView vipStartLoadingView,
      @NonNull JBUIRoundLinearLayout vipStartPayMethodAlipay, @NonNull Space vipStartPayMethodSpace,
      @NonNull JBUIRoundLinearLayout vipStartPayMethodWechat,
      @NonNull ConstraintLayout vipStartProductForeverContainer,
      @NonNull ConstraintLayout vipStartProductOtherContainer,
      @NonNull FrameLayout vipStartRuleContainer, @NonNull TextView vipStartRuleView,
      @NonNull View vipStartStatusView, @NonNull ConstraintLayout vipStartTitleBar,
      @NonNull JBUIAlphaImageView vipStartTitleClose, @NonNull TextView vipStartTitleView,
      @NonNull TextView vspForeverDescView, @NonNull TextView vspForeverOriginView,
      @NonNull TextView vspForeverPriceView, @NonNull TextView vspForeverTitleView,
      @NonNull TextView vspForeverUnitView, @NonNull TextView vspOtherOriginView,
      @NonNull TextView vspOtherPriceView, @NonNull TextView vspOtherTitleView,
      @NonNull TextView vspOtherUnitView) {
    this.rootView = rootView;
    this.vipStartBannerView = vipStartBannerView;
    this.vipStartBottomButton = vipStartBottomButton;
    this.vipStartBottomDesc = vipStartBottomDesc;
    this.vipStartBottomPrice = vipStartBottomPrice;
    this.vipStartContentView = vipStartContentView;
    this.vipStartEmptyView = vipStartEmptyView;
    this.vipStartIntroView = vipStartIntroView;
    this.vipStartLoadingView = vipStartLoadingView;
    this.vipStartPayMethodAlipay = vipStartPayMethodAlipay;
    this.vipStartPayMethodSpace = vipStartPayMethodSpace;
    this.vipStartPayMethodWechat = vipStartPayMethodWechat;
    this.vipStartProductForeverContainer = vipStartProductForeverContainer;
    this.vipStartProductOtherContainer = vipStartProductOtherContainer;
    this.vipStartRuleContainer = vipStartRuleContainer;
    this.vipStartRuleView = vipStartRuleView;
    this.vipStartStatusView = vipStartStatusView;
    this.vipStartTitleBar = vipStartTitleBar;
    this.vipStartTitleClose = vipStartTitleClose;
    this.vipStartTitleView = vipStartTitleView;
    this.vspForeverDescView = vspForeverDescView;
    this.vspForeverOriginView = vspForeverOriginView;
    this.vspForeverPriceView = vspForeverPriceView;
    this.vspForeverTitleView = vspForeverTitleView;
    this.vspForeverUnitView = vspForeverUnitView;
    this.vspOtherOriginView = vspOtherOriginView;
    this.vspOtherPriceView = vspOtherPriceView;
    this.vspOtherTitleView = vspOtherTitleView;
    this.vspOtherUnitView = vspOtherUnitView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityVipStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout_ attributes on the layout's root element have no parent to
    // build params from and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityVipStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root rather than
    // parent. Passing parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.record_activity_vip_start, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the attach, so when an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static RecordActivityVipStartBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The lookup order decides which id an error names. With the banner and the rule view both
      // absent, the banner is checked first and its name is reported, and the later ids are never
      // checked.
      id = R.id.vip_start_banner_view;
      JBUIBannerView vipStartBannerView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartBannerView == null) {
        break missingId;
      }

      id = R.id.vip_start_bottom_button;
      // findChildViewById casts to the variable's type. A view with this id but another class
      // throws ClassCastException here instead of reaching the missing-id report.
      JBUIRoundConstraintLayout vipStartBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (vipStartBottomButton == null) {
        break missingId;
      }

      id = R.id.vip_start_bottom_desc;
      TextView vipStartBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipStartBottomDesc == null) {
        break missingId;
      }

      id = R.id.vip_start_bottom_price;
      TextView vipStartBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipStartBottomPrice == null) {
        break missingId;
      }

      id = R.id.vip_start_content_view;
      RelativeLayout vipStartContentView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartContentView == null) {
        break missingId;
      }

      id = R.id.vip_start_empty_view;
      RecordCommonEmptyView vipStartEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartEmptyView == null) {
        break missingId;
      }

      id = R.id.vip_start_intro_view;
      ImageView vipStartIntroView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartIntroView == null) {
        break missingId;
      }

      id = R.id.vip_start_loading_view;
      RecordCommonLoadingView vipStartLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartLoadingView == null) {
        break missingId;
      }

      id = R.id.vip_start_pay_method_alipay;
      JBUIRoundLinearLayout vipStartPayMethodAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vipStartPayMethodAlipay == null) {
        break missingId;
      }

      id = R.id.vip_start_pay_method_space;
      Space vipStartPayMethodSpace = ViewBindings.findChildViewById(rootView, id);
      if (vipStartPayMethodSpace == null) {
        break missingId;
      }

      id = R.id.vip_start_pay_method_wechat;
      JBUIRoundLinearLayout vipStartPayMethodWechat = ViewBindings.findChildViewById(rootView, id);
      if (vipStartPayMethodWechat == null) {
        break missingId;
      }

      id = R.id.vip_start_product_forever_container;
      // Both product containers are plain ConstraintLayouts with distinct ids. A lookup matches
      // only the id, so the two cannot be told apart by type.
      ConstraintLayout vipStartProductForeverContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStartProductForeverContainer == null) {
        break missingId;
      }

      id = R.id.vip_start_product_other_container;
      ConstraintLayout vipStartProductOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStartProductOtherContainer == null) {
        break missingId;
      }

      id = R.id.vip_start_rule_container;
      FrameLayout vipStartRuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStartRuleContainer == null) {
        break missingId;
      }

      id = R.id.vip_start_rule_view;
      TextView vipStartRuleView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartRuleView == null) {
        break missingId;
      }

      id = R.id.vip_start_status_view;
      // Like the status view field, this lookup accepts any class, so only a missing id fails
      // here.
      View vipStartStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartStatusView == null) {
        break missingId;
      }

      id = R.id.vip_start_title_bar;
      ConstraintLayout vipStartTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vipStartTitleBar == null) {
        break missingId;
      }

      id = R.id.vip_start_title_close;
      JBUIAlphaImageView vipStartTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (vipStartTitleClose == null) {
        break missingId;
      }

      id = R.id.vip_start_title_view;
      TextView vipStartTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartTitleView == null) {
        break missingId;
      }

      // The product-panel lookups run after every vipStart id. A layout missing ids from both
      // groups therefore reports a vipStart id first.
      id = R.id.vsp_forever_desc_view;
      TextView vspForeverDescView = ViewBindings.findChildViewById(rootView, id);
      if (vspForeverDescView == null) {
        break missingId;
      }

      id = R.id.vsp_forever_origin_view;
      TextView vspForeverOriginView = ViewBindings.findChildViewById(rootView, id);
      if (vspForeverOriginView == null) {
        break missingId;
      }

      id = R.id.vsp_forever_price_view;
      TextView vspForeverPriceView = ViewBindings.findChildViewById(rootView, id);
      if (vspForeverPriceView == null) {
        break missingId;
      }

      id = R.id.vsp_forever_title_view;
      TextView vspForeverTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vspForeverTitleView == null) {
        break missingId;
      }

      id = R.id.vsp_forever_unit_view;
      TextView vspForeverUnitView = ViewBindings.findChildViewById(rootView, id);
      if (vspForeverUnitView == null) {
        break missingId;
      }

      id = R.id.vsp_other_origin_view;
      TextView vspOtherOriginView = ViewBindings.findChildViewById(rootView, id);
      if (vspOtherOriginView == null) {
        break missingId;
      }

      id = R.id.vsp_other_price_view;
      TextView vspOtherPriceView = ViewBindings.findChildViewById(rootView, id);
      if (vspOtherPriceView == null) {
        break missingId;
      }

      id = R.id.vsp_other_title_view;
      TextView vspOtherTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vspOtherTitleView == null) {
        break missingId;
      }

      id = R.id.vsp_other_unit_view;
      TextView vspOtherUnitView = ViewBindings.findChildViewById(rootView, id);
      if (vspOtherUnitView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, since the compiler cannot tell
      // same-typed TextViews apart. The cast to RelativeLayout throws ClassCastException for any
      // other root class.
      return new RecordActivityVipStartBinding((RelativeLayout) rootView, vipStartBannerView,
          vipStartBottomButton, vipStartBottomDesc, vipStartBottomPrice, vipStartContentView,
          vipStartEmptyView, vipStartIntroView, vipStartLoadingView, vipStartPayMethodAlipay,
          vipStartPayMethodSpace, vipStartPayMethodWechat, vipStartProductForeverContainer,
          vipStartProductOtherContainer, vipStartRuleContainer, vipStartRuleView,
          vipStartStatusView, vipStartTitleBar, vipStartTitleClose, vipStartTitleView,
          vspForeverDescView, vspForeverOriginView, vspForeverPriceView, vspForeverTitleView,
          vspForeverUnitView, vspOtherOriginView, vspOtherPriceView, vspOtherTitleView,
          vspOtherUnitView);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers need no throws clause, and a
    // mismatch between layout and binding surfaces at bind time rather than on first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
