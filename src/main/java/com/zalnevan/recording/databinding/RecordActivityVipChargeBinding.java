/*
 * Gives typed access to the views of the record_activity_vip_charge layout so callers do not
 * repeat id lookups. Both inflate overloads build the view tree from that layout and pass its root
 * to bind. bind finds each of the 26 required child views by id and hands them, with the root, to
 * the constructor, which stores them in final fields. If any lookup fails, no binding is made and
 * a NullPointerException names the resource that was not found.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

/**
 * Instances are immutable once built: every field is final and set once in the constructor, so a
 * binding always refers to one fixed inflated tree.
 */
public final class RecordActivityVipChargeBinding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot. bind casts the view it is given to this
   * type, so the layout root must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The red packet views below are looked up one after another in bind. If any one is absent from
   * the tree, the whole bind fails rather than leaving that field null.
   */
  @NonNull
  public final ConstraintLayout redPacketContainer;

  @NonNull
  public final TextView redPacketDescTitleView;

  @NonNull
  public final TextView redPacketDescView;

  /**
   * Kept as a Guideline so its constraint position can be read or changed in code, as
   * ConstraintLayout allows.
   */
  @NonNull
  public final Guideline redPacketGuideLine;

  @NonNull
  public final TextView redPacketNameView;

  @NonNull
  public final TextView redPacketNumberView;

  @NonNull
  public final TextView redPacketUnitView;

  /**
   * Typed as the round layout and round text view classes, so their own methods are available
   * without casting.
   */
  @NonNull
  public final JBUIRoundConstraintLayout vipChargeBottomButton;

  @NonNull
  public final JBUIRoundTextView vipChargeBottomDesc;

  @NonNull
  public final TextView vipChargeBottomPrice;

  @NonNull
  public final LinearLayout vipChargeContentView;

  /**
   * The empty and loading views are fields next to the content view, so callers can switch between
   * the three states from one binding.
   */
  @NonNull
  public final RecordCommonEmptyView vipChargeEmptyView;

  @NonNull
  public final RecordCommonLoadingView vipChargeLoadingView;

  /**
   * The two pay-method rows and the Space between them are each required by bind, even if a caller
   * hides one of them.
   */
  @NonNull
  public final LinearLayout vipChargePayMethodAlipay;

  @NonNull
  public final Space vipChargePayMethodSpace;

  @NonNull
  public final LinearLayout vipChargePayMethodWechat;

  /**
   * Two separate lists. Each needs its own adapter and layout manager from the caller, because the
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView vipChargePraiseRecyclerView;

  @NonNull
  public final RecyclerView vipChargeRecyclerView;

  @NonNull
  public final FrameLayout vipChargeRuleContainer;

  @NonNull
  public final TextView vipChargeRuleView;

  /**
   * Declared as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vipChargeStatusView;

  @NonNull
  public final JBUIAlphaImageView vipChargeTitleBack;

  @NonNull
  public final ConstraintLayout vipChargeTitleBar;

  @NonNull
  public final TextView vipChargeTitleView;

  @NonNull
  public final TextView vipChargeVipDaysDesc;

  /**
   * The scrolling container for the page content, kept so callers can scroll or query it directly.
   */
  @NonNull
  public final NestedScrollView vipScrollContainerView;

  /**
   * Stores each argument as given, with no checks. The non-null guarantee comes from bind, which
   * calls this only after every lookup has succeeded.
   */
  public RecordActivityVipChargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout redPacketContainer, @NonNull TextView redPacketDescTitleView,
      @NonNull TextView redPacketDescView, @NonNull Guideline redPacketGuideLine,
      @NonNull TextView redPacketNameView, @NonNull TextView redPacketNumberView,
      @NonNull TextView redPacketUnitView,
      @NonNull JBUIRoundConstraintLayout vipChargeBottomButton,
      @NonNull JBUIRoundTextView vipChargeBottomDesc, @NonNull TextView vipChargeBottomPrice,
      @NonNull LinearLayout vipChargeContentView, @NonNull RecordCommonEmptyView vipChargeEmptyView,
      @NonNull RecordCommonLoadingView vipChargeLoadingView,
      @NonNull LinearLayout vipChargePayMethodAlipay, @NonNull Space vipChargePayMethodSpace,
      @NonNull LinearLayout vipChargePayMethodWechat,
      @NonNull RecyclerView vipChargePraiseRecyclerView, @NonNull RecyclerView vipChargeRecyclerView,
      @NonNull FrameLayout vipChargeRuleContainer, @NonNull TextView vipChargeRuleView,
      @NonNull View vipChargeStatusView, @NonNull JBUIAlphaImageView vipChargeTitleBack,
      @NonNull ConstraintLayout vipChargeTitleBar, @NonNull TextView vipChargeTitleView,
      @NonNull TextView vipChargeVipDaysDesc, @NonNull NestedScrollView vipScrollContainerView) {
    this.rootView = rootView;
    this.redPacketContainer = redPacketContainer;
    this.redPacketDescTitleView = redPacketDescTitleView;
    this.redPacketDescView = redPacketDescView;
    this.redPacketGuideLine = redPacketGuideLine;
    this.redPacketNameView = redPacketNameView;
    this.redPacketNumberView = redPacketNumberView;
    this.redPacketUnitView = redPacketUnitView;
    this.vipChargeBottomButton = vipChargeBottomButton;
    this.vipChargeBottomDesc = vipChargeBottomDesc;
    this.vipChargeBottomPrice = vipChargeBottomPrice;
    this.vipChargeContentView = vipChargeContentView;
    this.vipChargeEmptyView = vipChargeEmptyView;
    this.vipChargeLoadingView = vipChargeLoadingView;
    this.vipChargePayMethodAlipay = vipChargePayMethodAlipay;
    this.vipChargePayMethodSpace = vipChargePayMethodSpace;
    this.vipChargePayMethodWechat = vipChargePayMethodWechat;
    this.vipChargePraiseRecyclerView = vipChargePraiseRecyclerView;
    this.vipChargeRecyclerView = vipChargeRecyclerView;
    this.vipChargeRuleContainer = vipChargeRuleContainer;
    this.vipChargeRuleView = vipChargeRuleView;
    this.vipChargeStatusView = vipChargeStatusView;
    this.vipChargeTitleBack = vipChargeTitleBack;
    this.vipChargeTitleBar = vipChargeTitleBar;
    this.vipChargeTitleView = vipChargeTitleView;
    this.vipChargeVipDaysDesc = vipChargeVipDaysDesc;
    this.vipScrollContainerView = vipScrollContainerView;
  }

  /**
   * Returns the same RelativeLayout the binding was built with, narrowing the ViewBinding return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container.
   * This suits a root that is set as a whole screen's content.
   */
  @NonNull
  public static RecordActivityVipChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call throws
   * NullPointerException. With a parent and false, the tree is built but left detached.
   */
  @NonNull
  public static RecordActivityVipChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. This call then returns the layout's own root view instead of the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.record_activity_vip_charge, parent, false);
    // Attaching by hand after inflation keeps the returned root as the layout's own view,
    // whichever way attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the view lookups, so inflating and binding a tree inflated elsewhere follow
    // one path.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, such as a tree already inflated by another
   * component. Lookups run in a fixed order, and the first id not found decides the error message.
   */
  @NonNull
  public static RecordActivityVipChargeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the error code with id still set to the id that failed.
    missingId: {
      id = R.id.red_packet_container;
      // Searches the descendants of rootView for the id and returns null when none matches. The
      // result is assigned to the declared type without an explicit cast.
      ConstraintLayout redPacketContainer = ViewBindings.findChildViewById(rootView, id);
      if (redPacketContainer == null) {
        break missingId;
      }

      id = R.id.red_packet_desc_title_view;
      TextView redPacketDescTitleView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketDescTitleView == null) {
        break missingId;
      }

      id = R.id.red_packet_desc_view;
      TextView redPacketDescView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketDescView == null) {
        break missingId;
      }

      id = R.id.red_packet_guide_line;
      Guideline redPacketGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGuideLine == null) {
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

      id = R.id.red_packet_unit_view;
      TextView redPacketUnitView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUnitView == null) {
        break missingId;
      }

      id = R.id.vip_charge_bottom_button;
      JBUIRoundConstraintLayout vipChargeBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeBottomButton == null) {
        break missingId;
      }

      id = R.id.vip_charge_bottom_desc;
      JBUIRoundTextView vipChargeBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeBottomDesc == null) {
        break missingId;
      }

      id = R.id.vip_charge_bottom_price;
      TextView vipChargeBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeBottomPrice == null) {
        break missingId;
      }

      id = R.id.vip_charge_content_view;
      LinearLayout vipChargeContentView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeContentView == null) {
        break missingId;
      }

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

      id = R.id.vip_charge_praise_recycler_view;
      RecyclerView vipChargePraiseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargePraiseRecyclerView == null) {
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

      id = R.id.vip_charge_status_view;
      // No narrower type is asked for here, so only a missing id can fail this step.
      View vipChargeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeStatusView == null) {
        break missingId;
      }

      id = R.id.vip_charge_title_back;
      JBUIAlphaImageView vipChargeTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeTitleBack == null) {
        break missingId;
      }

      id = R.id.vip_charge_title_bar;
      ConstraintLayout vipChargeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeTitleBar == null) {
        break missingId;
      }

      id = R.id.vip_charge_title_view;
      TextView vipChargeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeTitleView == null) {
        break missingId;
      }

      id = R.id.vip_charge_vip_days_desc;
      TextView vipChargeVipDaysDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeVipDaysDesc == null) {
        break missingId;
      }

      id = R.id.vip_scroll_container_view;
      NestedScrollView vipScrollContainerView = ViewBindings.findChildViewById(rootView, id);
      if (vipScrollContainerView == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null views. The cast runs last, so a root
      // that is not a RelativeLayout throws ClassCastException only after every child was found.
      return new RecordActivityVipChargeBinding((RelativeLayout) rootView, redPacketContainer,
          redPacketDescTitleView, redPacketDescView, redPacketGuideLine, redPacketNameView,
          redPacketNumberView, redPacketUnitView, vipChargeBottomButton, vipChargeBottomDesc,
          vipChargeBottomPrice, vipChargeContentView, vipChargeEmptyView, vipChargeLoadingView,
          vipChargePayMethodAlipay, vipChargePayMethodSpace, vipChargePayMethodWechat,
          vipChargePraiseRecyclerView, vipChargeRecyclerView, vipChargeRuleContainer,
          vipChargeRuleView, vipChargeStatusView, vipChargeTitleBack, vipChargeTitleBar,
          vipChargeTitleView, vipChargeVipDaysDesc, vipScrollContainerView);
    }
    // Reached only through a break. For example, if the red packet container exists but
    // red_packet_desc_title_view does not, the second lookup breaks and getResourceName turns that
    // id into its full package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException stops binding at once. The caller gets no partly filled binding, and
    // the message names the single id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
