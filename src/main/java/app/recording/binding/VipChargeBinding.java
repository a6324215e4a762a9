/*
 * Holds typed references to a screen layout with a LinearLayout root and 29 required child views,
 * among them a collapsing toolbar, a NestedScrollView, a RecyclerView, loading and empty-state
 * views, pay-method rows and a bottom button area. Both inflate methods produce the root and pass
 * it to bind, which looks up every child by ID in a fixed order and calls the constructor with the
 * views by position. Many public fields have names that differ from both the IDs they are found by
 * and the constructor parameters they come from, so the constructor body records which view each
 * field holds.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VipChargeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by the ID red_packet_container and passed in as redPacketContainer.
   */
  @NonNull
  public final JBUIRoundLinearLayout vipChargeCouponLayout;

  @NonNull
  public final ImageView redPacketIconView;

  /**
   * Holds the view found by the ID red_packet_name_view.
   */
  @NonNull
  public final TextView vipChargeDiscountView;

  /**
   * Holds the view found by the ID red_packet_number_view.
   */
  @NonNull
  public final TextView vipChargeCouponAmount;

  @NonNull
  public final ImageView redPacketSelectView;

  @NonNull
  public final TextView redPacketUnitView;

  @NonNull
  public final ConstraintLayout vipChargeBannerContainer;

  @NonNull
  public final ImageView vipChargeBottomBg;

  /**
   * Holds the view found by the ID vip_charge_bottom_button.
   */
  @NonNull
  public final JBUIAlphaConstraintLayout vipChargeButton;

  /**
   * Holds the view found by the ID vip_charge_bottom_container.
   */
  @NonNull
  public final LinearLayout vipChargeBottomLayout;

  /**
   * Holds the view found by the ID vip_charge_bottom_desc.
   */
  @NonNull
  public final TextView vipChargeProductDesc;

  /**
   * Holds the view found by the ID vip_charge_bottom_price, even though the field name mentions
   * button text.
   */
  @NonNull
  public final TextView vipChargeButtonText;

  @NonNull
  public final CollapsingToolbarLayout vipChargeCollapsingBar;

  @NonNull
  public final LinearLayout vipChargeContentView;

  /**
   * Holds the view found by the ID vip_charge_empty_view, passed in as vipChargeEmptyView.
   */
  @NonNull
  public final RecordCommonEmptyView vipChargeErrorView;

  @NonNull
  public final RecordCommonLoadingView vipChargeLoadingView;

  @NonNull
  public final LinearLayout vipChargeAlipayView;

  @NonNull
  public final Space vipChargePayMethodSpace;

  @NonNull
  public final LinearLayout vipChargeWechatView;

  @NonNull
  public final ImageView vipChargePrivilegeView;

  /**
   * Holds the view found by the ID vip_charge_recycler_view; the binding only locates it and never
   * sets an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView vipChargeProductRecycler;

  /**
   * Holds the view found by the ID vip_charge_rule_container.
   */
  @NonNull
  public final FrameLayout vipChargeAgreementLayout;

  /**
   * Holds the view found by the ID vip_charge_rule_view.
   */
  @NonNull
  public final TextView vipChargeAgreementView;

  @NonNull
  public final Toolbar vipChargeTitleBar;

  /**
   * Holds the view found by the ID vip_charge_title_close.
   */
  @NonNull
  public final ImageView vipChargeCloseView;

  @NonNull
  public final JBUIAlphaTextView vipChargeTitleContact;

  @NonNull
  public final ImageView vipChargeTopBackground;

  @NonNull
  public final TextView vipChargeVipDaysDesc;

  /**
   * Holds the NestedScrollView found by the ID vip_scroll_container_view.
   */
  @NonNull
  public final NestedScrollView vipChargeProductLayout;

  /**
   * Takes the root and then 29 child views in the same order bind finds them. Six parameters are
   * ImageViews, seven are TextViews and four are LinearLayouts, so swapping two of the same type
   * still compiles and the order has to be kept by hand.
   */
  public VipChargeBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIRoundLinearLayout redPacketContainer, @NonNull ImageView redPacketIconView,
      @NonNull TextView redPacketNameView, @NonNull TextView redPacketNumberView,
      @NonNull ImageView redPacketSelectView, @NonNull TextView redPacketUnitView,
      @NonNull ConstraintLayout vipChargeBannerContainer, @NonNull ImageView vipChargeBottomBg,
      @NonNull JBUIAlphaConstraintLayout vipChargeBottomButton,
      @NonNull LinearLayout vipChargeBottomContainer, @NonNull TextView vipChargeBottomDesc,
      @NonNull TextView vipChargeBottomPrice,
      @NonNull CollapsingToolbarLayout vipChargeCollapsingBar,
      @NonNull LinearLayout vipChargeContentView, @NonNull RecordCommonEmptyView vipChargeEmptyView,
      @NonNull RecordCommonLoadingView vipChargeLoadingView,
      @NonNull LinearLayout vipChargePayMethodAlipay, @NonNull Space vipChargePayMethodSpace,
      @NonNull LinearLayout vipChargePayMethodWechat, @NonNull ImageView vipChargePrivilegeView,
      @NonNull RecyclerView vipChargeRecyclerView, @NonNull FrameLayout vipChargeRuleContainer,
      @NonNull TextView vipChargeRuleView, @NonNull Toolbar vipChargeTitleBar,
      @NonNull ImageView vipChargeTitleClose,
      @NonNull JBUIAlphaTextView vipChargeTitleContact,
      @NonNull ImageView vipChargeTopBackground, @NonNull TextView vipChargeVipDaysDesc,
      @NonNull NestedScrollView vipScrollContainerView) {
    this.rootView = rootView;
    // The parameter names follow the layout IDs and the field names do not; several of the
    // assignments below rename a view, for example redPacketNameView is stored in
    // vipChargeDiscountView.
    this.vipChargeCouponLayout = redPacketContainer;
    this.redPacketIconView = redPacketIconView;
    this.vipChargeDiscountView = redPacketNameView;
    this.vipChargeCouponAmount = redPacketNumberView;
    this.redPacketSelectView = redPacketSelectView;
    this.redPacketUnitView = redPacketUnitView;
    this.vipChargeBannerContainer = vipChargeBannerContainer;
    this.vipChargeBottomBg = vipChargeBottomBg;
    this.vipChargeButton = vipChargeBottomButton;
    this.vipChargeBottomLayout = vipChargeBottomContainer;
    this.vipChargeProductDesc = vipChargeBottomDesc;
    this.vipChargeButtonText = vipChargeBottomPrice;
    this.vipChargeCollapsingBar = vipChargeCollapsingBar;
    this.vipChargeContentView = vipChargeContentView;
    this.vipChargeErrorView = vipChargeEmptyView;
    this.vipChargeLoadingView = vipChargeLoadingView;
    this.vipChargeAlipayView = vipChargePayMethodAlipay;
    this.vipChargePayMethodSpace = vipChargePayMethodSpace;
    this.vipChargeWechatView = vipChargePayMethodWechat;
    this.vipChargePrivilegeView = vipChargePrivilegeView;
    this.vipChargeProductRecycler = vipChargeRecyclerView;
    this.vipChargeAgreementLayout = vipChargeRuleContainer;
    this.vipChargeAgreementView = vipChargeRuleView;
    this.vipChargeTitleBar = vipChargeTitleBar;
    this.vipChargeCloseView = vipChargeTitleClose;
    this.vipChargeTitleContact = vipChargeTitleContact;
    this.vipChargeTopBackground = vipChargeTopBackground;
    this.vipChargeVipDaysDesc = vipChargeVipDaysDesc;
    this.vipChargeProductLayout = vipScrollContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root itself, the same view that was passed to bind, so callers can
    // add it to a container.
    return rootView;
  }

  @NonNull
  public static VipChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is this layout's LinearLayout root,
    // which bind casts; parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.record_activity_vip_charge, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipChargeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The 29 lookups run alphabetically by ID name; the first absent view ends the block, so
      // later views are not searched for and only one ID is ever reported.
      id = R.id.red_packet_container;
      JBUIRoundLinearLayout redPacketContainer = ViewBindings.findChildViewById(rootView, id);
      if (redPacketContainer == null) {
        break missingId;
      }

      id = R.id.red_packet_icon_view;
      ImageView redPacketIconView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketIconView == null) {
        break missingId;
      }

      id = R.id.red_packet_name_view;
      TextView redPacketNameView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNameView == null) {
        break missingId;
      }

      id = R.id.red_packet_number_view;
      TextView redPacketNumberView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNumberView == null) {
        break missingId;
      }

      id = R.id.red_packet_select_view;
      ImageView redPacketSelectView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketSelectView == null) {
        break missingId;
      }

      id = R.id.red_packet_unit_view;
      TextView redPacketUnitView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUnitView == null) {
        break missingId;
      }

      id = R.id.vip_charge_banner_container;
      ConstraintLayout vipChargeBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeBannerContainer == null) {
        break missingId;
      }

      id = R.id.vip_charge_bottom_bg;
      ImageView vipChargeBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeBottomBg == null) {
        break missingId;
      }

      id = R.id.vip_charge_bottom_button;
      JBUIAlphaConstraintLayout vipChargeBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeBottomButton == null) {
        break missingId;
      }

      id = R.id.vip_charge_bottom_container;
      LinearLayout vipChargeBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeBottomContainer == null) {
        break missingId;
      }

      id = R.id.vip_charge_bottom_desc;
      TextView vipChargeBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeBottomDesc == null) {
        break missingId;
      }

      id = R.id.vip_charge_bottom_price;
      TextView vipChargeBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeBottomPrice == null) {
        break missingId;
      }

      id = R.id.vip_charge_collapsing_bar;
      CollapsingToolbarLayout vipChargeCollapsingBar = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeCollapsingBar == null) {
        break missingId;
      }

      id = R.id.vip_charge_content_view;
      LinearLayout vipChargeContentView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeContentView == null) {
        break missingId;
      }

      // For example, if the layout lacks this view, id still holds vip_charge_empty_view at the
      // break and the message names it, even though the 14 views before it were found.
      id = R.id.vip_charge_empty_view;
      RecordCommonEmptyView vipChargeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeEmptyView == null) {
        break missingId;
      }

      id = R.id.vip_charge_loading_view;
      RecordCommonLoadingView vipChargeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeLoadingView == null) {
        break missingId;
      }

      id = R.id.vip_charge_pay_method_alipay;
      LinearLayout vipChargePayMethodAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vipChargePayMethodAlipay == null) {
        break missingId;
      }

      id = R.id.vip_charge_pay_method_space;
      Space vipChargePayMethodSpace = ViewBindings.findChildViewById(rootView, id);
      if (vipChargePayMethodSpace == null) {
        break missingId;
      }

      id = R.id.vip_charge_pay_method_wechat;
      LinearLayout vipChargePayMethodWechat = ViewBindings.findChildViewById(rootView, id);
      if (vipChargePayMethodWechat == null) {
        break missingId;
      }

      id = R.id.vip_charge_privilege_view;
      ImageView vipChargePrivilegeView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargePrivilegeView == null) {
        break missingId;
      }

      id = R.id.vip_charge_recycler_view;
      RecyclerView vipChargeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeRecyclerView == null) {
        break missingId;
      }

      id = R.id.vip_charge_rule_container;
      FrameLayout vipChargeRuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeRuleContainer == null) {
        break missingId;
      }

      id = R.id.vip_charge_rule_view;
      TextView vipChargeRuleView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeRuleView == null) {
        break missingId;
      }

      id = R.id.vip_charge_title_bar;
      Toolbar vipChargeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeTitleBar == null) {
        break missingId;
      }

      id = R.id.vip_charge_title_close;
      ImageView vipChargeTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeTitleClose == null) {
        break missingId;
      }

      id = R.id.vip_charge_title_contact;
      JBUIAlphaTextView vipChargeTitleContact = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeTitleContact == null) {
        break missingId;
      }

      id = R.id.vip_charge_top_background;
      ImageView vipChargeTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeTopBackground == null) {
        break missingId;
      }

      id = R.id.vip_charge_vip_days_desc;
      TextView vipChargeVipDaysDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeVipDaysDesc == null) {
        break missingId;
      }

      // Checked last, so its absence is reported only when all 28 other views were found.
      id = R.id.vip_scroll_container_view;
      NestedScrollView vipScrollContainerView = ViewBindings.findChildViewById(rootView, id);
      if (vipScrollContainerView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast requires the root to be a
      // LinearLayout, so a root of another type throws ClassCastException after all 29 lookups
      // succeeded.
      return new VipChargeBinding((LinearLayout) rootView, redPacketContainer, redPacketIconView,
          redPacketNameView, redPacketNumberView, redPacketSelectView, redPacketUnitView,
          vipChargeBannerContainer, vipChargeBottomBg, vipChargeBottomButton,
          vipChargeBottomContainer, vipChargeBottomDesc, vipChargeBottomPrice,
          vipChargeCollapsingBar, vipChargeContentView, vipChargeEmptyView, vipChargeLoadingView,
          vipChargePayMethodAlipay, vipChargePayMethodSpace, vipChargePayMethodWechat,
          vipChargePrivilegeView, vipChargeRecyclerView, vipChargeRuleContainer, vipChargeRuleView,
          vipChargeTitleBar, vipChargeTitleClose, vipChargeTitleContact, vipChargeTopBackground,
          vipChargeVipDaysDesc, vipScrollContainerView);
    }
    // Converts the ID recorded at the break into its resource name, then throws a
    // NullPointerException that carries that name instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
