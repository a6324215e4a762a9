/*
 * Inflates the record_fragment_home_mine layout and keeps its RelativeLayout root plus 34
 * descendant views, found by id, in final public fields. Both inflate overloads end in bind. bind
 * looks the ids up one by one in a fixed order and calls the constructor only after every lookup
 * has returned a view, so a binding built through bind never holds a null field. If an id is
 * absent, the lookups stop there and a NullPointerException names that id; no partial binding is
 * returned. The instance keeps no other state: callers read the fields directly and use getRoot to
 * place the tree.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

/**
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot. Every other
 * view has its own field, whose static type is the same class the matching lookup in bind assigns
 * to.
 */
public final class RecordFragmentHomeMineBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final JBUIAlphaLinearLayout mineAboutusContainer;

  /**
   * Typed only as View, so bind accepts a view of any class under this id; the same holds for
   * mineStatusHolder.
   */
  @NonNull
  public final View mineBackdoorView;

  @NonNull
  public final ImageView mineConvertTipsCheckView;

  @NonNull
  public final JBUIAlphaLinearLayout mineConvertTipsContainer;

  @NonNull
  public final JBUIAlphaLinearLayout mineFeedbackContainer;

  @NonNull
  public final ImageView mineOrderArrow;

  @NonNull
  public final JBUIAlphaLinearLayout mineOrderContainer;

  @NonNull
  public final TextView mineOrderExtra;

  @NonNull
  public final ImageView mineOrderImage;

  @NonNull
  public final TextView mineOrderText;

  @NonNull
  public final ImageView minePhoneArrow;

  @NonNull
  public final JBUIAlphaLinearLayout minePhoneContainer;

  @NonNull
  public final TextView minePhoneExtra;

  @NonNull
  public final ImageView minePhoneImage;

  @NonNull
  public final TextView minePhoneText;

  @NonNull
  public final JBUIAlphaLinearLayout mineProblemContainer;

  @NonNull
  public final ImageView mineRedPacketArrow;

  @NonNull
  public final JBUIAlphaLinearLayout mineRedPacketContainer;

  @NonNull
  public final TextView mineRedPacketExtra;

  @NonNull
  public final ImageView mineRedPacketImage;

  @NonNull
  public final TextView mineRedPacketText;

  @NonNull
  public final View mineStatusHolder;

  @NonNull
  public final JBUIAlphaLinearLayout mineUpgradeContainer;

  @NonNull
  public final ImageView mineUserAvatarView;

  @NonNull
  public final ConstraintLayout mineUserContainerView;

  @NonNull
  public final JBUIRoundTextView mineUserForeverVipView;

  @NonNull
  public final TextView mineUserIdView;

  @NonNull
  public final TextView mineUserNameView;

  @NonNull
  public final TextView mineUserVipEndDateView;

  @NonNull
  public final ImageView mineUserVipTag;

  @NonNull
  public final TextView mineVersionView;

  @NonNull
  public final ConstraintLayout mineVipChargeView;

  @NonNull
  public final JBUIAlphaLinearLayout mineWechatContainer;

  @NonNull
  public final TextView mineWechatDesc;

  public RecordFragmentHomeMineBinding(@NonNull RelativeLayout rootView,
      @NonNull JBUIAlphaLinearLayout mineAboutusContainer, @NonNull View mineBackdoorView,
      @NonNull ImageView mineConvertTipsCheckView,
      @NonNull JBUIAlphaLinearLayout mineConvertTipsContainer,
      @NonNull JBUIAlphaLinearLayout mineFeedbackContainer, @NonNull ImageView mineOrderArrow,
      @NonNull JBUIAlphaLinearLayout mineOrderContainer, @NonNull TextView mineOrderExtra,
      @NonNull ImageView mineOrderImage, @NonNull TextView mineOrderText,
      @NonNull ImageView minePhoneArrow, @NonNull JBUIAlphaLinearLayout minePhoneContainer,
      @NonNull TextView minePhoneExtra, @NonNull ImageView minePhoneImage,
      @NonNull TextView minePhoneText, @NonNull JBUIAlphaLinearLayout mineProblemContainer,
      @NonNull ImageView mineRedPacketArrow,
      @NonNull JBUIAlphaLinearLayout mineRedPacketContainer, @NonNull TextView mineRedPacketExtra,
      @NonNull ImageView mineRedPacketImage, @NonNull TextView mineRedPacketText,
      @NonNull View mineStatusHolder, @NonNull JBUIAlphaLinearLayout mineUpgradeContainer,
      @NonNull ImageView mineUserAvatarView,
      @NonNull ConstraintLayout mineUserContainerView,
      @NonNull JBUIRoundTextView mineUserForeverVipView, @NonNull TextView mineUserIdView,
      @NonNull TextView mineUserNameView, @NonNull TextView mineUserVipEndDateView,
      @NonNull ImageView mineUserVipTag, @NonNull TextView mineVersionView,
      @NonNull ConstraintLayout mineVipChargeView,
      @NonNull JBUIAlphaLinearLayout mineWechatContainer, @NonNull TextView mineWechatDesc) {
    this.rootView = rootView;
    this.mineAboutusContainer = mineAboutusContainer;
    this.mineBackdoorView = mineBackdoorView;
    this.mineConvertTipsCheckView = mineConvertTipsCheckView;
    this.mineConvertTipsContainer = mineConvertTipsContainer;
    this.mineFeedbackContainer = mineFeedbackContainer;
    this.mineOrderArrow = mineOrderArrow;
    this.mineOrderContainer = mineOrderContainer;
    this.mineOrderExtra = mineOrderExtra;
    this.mineOrderImage = mineOrderImage;
    this.mineOrderText = mineOrderText;
    this.minePhoneArrow = minePhoneArrow;
    this.minePhoneContainer = minePhoneContainer;
    this.minePhoneExtra = minePhoneExtra;
    this.minePhoneImage = minePhoneImage;
    this.minePhoneText = minePhoneText;
    this.mineProblemContainer = mineProblemContainer;
    this.mineRedPacketArrow = mineRedPacketArrow;
    this.mineRedPacketContainer = mineRedPacketContainer;
    this.mineRedPacketExtra = mineRedPacketExtra;
    this.mineRedPacketImage = mineRedPacketImage;
    this.mineRedPacketText = mineRedPacketText;
    this.mineStatusHolder = mineStatusHolder;
    this.mineUpgradeContainer = mineUpgradeContainer;
    this.mineUserAvatarView = mineUserAvatarView;
    this.mineUserContainerView = mineUserContainerView;
    this.mineUserForeverVipView = mineUserForeverVipView;
    this.mineUserIdView = mineUserIdView;
    this.mineUserNameView = mineUserNameView;
    this.mineUserVipEndDateView = mineUserVipEndDateView;
    this.mineUserVipTag = mineUserVipTag;
    this.mineVersionView = mineVersionView;
    this.mineVipChargeView = mineVipChargeView;
    this.mineWechatContainer = mineWechatContainer;
    this.mineWechatDesc = mineWechatDesc;
  }

  /**
   * Returns the concrete RelativeLayout, a covariant override of the View that ViewBinding
   * declares, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout_ attributes yield no LayoutParams, and the
   * caller must add the root to a container itself.
   */
  @NonNull
  public static RecordFragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used so the inflater can build LayoutParams of the parent's type for the root;
   * attaching is never done by the inflater itself.
   */
  @NonNull
  public static RecordFragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because with true the inflater returns the parent rather than
    // the layout's root, and bind and its RelativeLayout cast need the root.
    View root = inflater.inflate(R.layout.record_fragment_home_mine, parent, false);
    // With true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a RelativeLayout holding all 34 ids;
   * findChildViewById searches the root's children, so the root's own id is never matched.
   */
  @NonNull
  public static RecordFragmentHomeMineBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block is the single exit for all checks: a break skips the return and falls to
    // the throw, with id still set to the value assigned just before the failed lookup. Example:
    // if mine_order_arrow and mine_phone_text were both absent, the break happens at the sixth
    // lookup, the later lookups never run, and only mine_order_arrow is reported.
    missingId: {
      id = R.id.mine_aboutus_container;
      // findChildViewById is generic, so this assignment inserts a cast: a view of another class
      // under this id throws ClassCastException here instead of taking the missing-view path.
      JBUIAlphaLinearLayout mineAboutusContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineAboutusContainer == null) {
        break missingId;
      }

      id = R.id.mine_backdoor_view;
      // Being a plain View, this lookup can fail only because the id is absent, never because of
      // the view's class.
      View mineBackdoorView = ViewBindings.findChildViewById(rootView, id);
      if (mineBackdoorView == null) {
        break missingId;
      }

      id = R.id.mine_convert_tips_check_view;
      ImageView mineConvertTipsCheckView = ViewBindings.findChildViewById(rootView, id);
      if (mineConvertTipsCheckView == null) {
        break missingId;
      }

      id = R.id.mine_convert_tips_container;
      JBUIAlphaLinearLayout mineConvertTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineConvertTipsContainer == null) {
        break missingId;
      }

      id = R.id.mine_feedback_container;
      JBUIAlphaLinearLayout mineFeedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineFeedbackContainer == null) {
        break missingId;
      }

      id = R.id.mine_order_arrow;
      ImageView mineOrderArrow = ViewBindings.findChildViewById(rootView, id);
      if (mineOrderArrow == null) {
        break missingId;
      }

      id = R.id.mine_order_container;
      JBUIAlphaLinearLayout mineOrderContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineOrderContainer == null) {
        break missingId;
      }

      id = R.id.mine_order_extra;
      TextView mineOrderExtra = ViewBindings.findChildViewById(rootView, id);
      if (mineOrderExtra == null) {
        break missingId;
      }

      id = R.id.mine_order_image;
      ImageView mineOrderImage = ViewBindings.findChildViewById(rootView, id);
      if (mineOrderImage == null) {
        break missingId;
      }

      id = R.id.mine_order_text;
      TextView mineOrderText = ViewBindings.findChildViewById(rootView, id);
      if (mineOrderText == null) {
        break missingId;
      }

      id = R.id.mine_phone_arrow;
      ImageView minePhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (minePhoneArrow == null) {
        break missingId;
      }

      id = R.id.mine_phone_container;
      JBUIAlphaLinearLayout minePhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (minePhoneContainer == null) {
        break missingId;
      }

      id = R.id.mine_phone_extra;
      TextView minePhoneExtra = ViewBindings.findChildViewById(rootView, id);
      if (minePhoneExtra == null) {
        break missingId;
      }

      id = R.id.mine_phone_image;
      ImageView minePhoneImage = ViewBindings.findChildViewById(rootView, id);
      if (minePhoneImage == null) {
        break missingId;
      }

      id = R.id.mine_phone_text;
      TextView minePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (minePhoneText == null) {
        break missingId;
      }

      id = R.id.mine_problem_container;
      JBUIAlphaLinearLayout mineProblemContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineProblemContainer == null) {
        break missingId;
      }

      id = R.id.mine_red_packet_arrow;
      ImageView mineRedPacketArrow = ViewBindings.findChildViewById(rootView, id);
      if (mineRedPacketArrow == null) {
        break missingId;
      }

      id = R.id.mine_red_packet_container;
      JBUIAlphaLinearLayout mineRedPacketContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineRedPacketContainer == null) {
        break missingId;
      }

      id = R.id.mine_red_packet_extra;
      TextView mineRedPacketExtra = ViewBindings.findChildViewById(rootView, id);
      if (mineRedPacketExtra == null) {
        break missingId;
      }

      id = R.id.mine_red_packet_image;
      ImageView mineRedPacketImage = ViewBindings.findChildViewById(rootView, id);
      if (mineRedPacketImage == null) {
        break missingId;
      }

      id = R.id.mine_red_packet_text;
      TextView mineRedPacketText = ViewBindings.findChildViewById(rootView, id);
      if (mineRedPacketText == null) {
        break missingId;
      }

      id = R.id.mine_status_holder;
      View mineStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (mineStatusHolder == null) {
        break missingId;
      }

      id = R.id.mine_upgrade_container;
      JBUIAlphaLinearLayout mineUpgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineUpgradeContainer == null) {
        break missingId;
      }

      id = R.id.mine_user_avatar_view;
      ImageView mineUserAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (mineUserAvatarView == null) {
        break missingId;
      }

      id = R.id.mine_user_container_view;
      // A ConstraintLayout is expected here, as for mine_vip_charge_view below; a different layout
      // class under either id ends bind with ClassCastException.
      ConstraintLayout mineUserContainerView = ViewBindings.findChildViewById(rootView, id);
      if (mineUserContainerView == null) {
        break missingId;
      }

      id = R.id.mine_user_forever_vip_view;
      JBUIRoundTextView mineUserForeverVipView = ViewBindings.findChildViewById(rootView, id);
      if (mineUserForeverVipView == null) {
        break missingId;
      }

      id = R.id.mine_user_id_view;
      TextView mineUserIdView = ViewBindings.findChildViewById(rootView, id);
      if (mineUserIdView == null) {
        break missingId;
      }

      id = R.id.mine_user_name_view;
      TextView mineUserNameView = ViewBindings.findChildViewById(rootView, id);
      if (mineUserNameView == null) {
        break missingId;
      }

      id = R.id.mine_user_vip_end_date_view;
      TextView mineUserVipEndDateView = ViewBindings.findChildViewById(rootView, id);
      if (mineUserVipEndDateView == null) {
        break missingId;
      }

      id = R.id.mine_user_vip_tag;
      ImageView mineUserVipTag = ViewBindings.findChildViewById(rootView, id);
      if (mineUserVipTag == null) {
        break missingId;
      }

      id = R.id.mine_version_view;
      TextView mineVersionView = ViewBindings.findChildViewById(rootView, id);
      if (mineVersionView == null) {
        break missingId;
      }

      id = R.id.mine_vip_charge_view;
      ConstraintLayout mineVipChargeView = ViewBindings.findChildViewById(rootView, id);
      if (mineVipChargeView == null) {
        break missingId;
      }

      id = R.id.mine_wechat_container;
      JBUIAlphaLinearLayout mineWechatContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineWechatContainer == null) {
        break missingId;
      }

      // Last check: passing it means all 34 lookups found a view.
      id = R.id.mine_wechat_desc;
      TextView mineWechatDesc = ViewBindings.findChildViewById(rootView, id);
      if (mineWechatDesc == null) {
        break missingId;
      }

      // The cast applies to the root itself, so a root of another class throws ClassCastException
      // even after every child id was found.
      return new RecordFragmentHomeMineBinding((RelativeLayout) rootView, mineAboutusContainer,
          mineBackdoorView, mineConvertTipsCheckView, mineConvertTipsContainer,
          mineFeedbackContainer, mineOrderArrow, mineOrderContainer, mineOrderExtra, mineOrderImage,
          mineOrderText, minePhoneArrow, minePhoneContainer, minePhoneExtra, minePhoneImage,
          minePhoneText, mineProblemContainer, mineRedPacketArrow, mineRedPacketContainer,
          mineRedPacketExtra, mineRedPacketImage, mineRedPacketText, mineStatusHolder,
          mineUpgradeContainer, mineUserAvatarView, mineUserContainerView, mineUserForeverVipView,
          mineUserIdView, mineUserNameView, mineUserVipEndDateView, mineUserVipTag, mineVersionView,
          mineVipChargeView, mineWechatContainer, mineWechatDesc);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/mine_order_arrow, so the message points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so every binding bind hands out is complete and callers
    // need no null checks on its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
