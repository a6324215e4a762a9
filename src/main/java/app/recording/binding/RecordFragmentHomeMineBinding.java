/*
 * Wraps one inflated record_fragment_home_mine layout and holds typed references to 37 named
 * descendant views plus the RelativeLayout root. Both inflate overloads end in bind, the single
 * place where an instance is built, and bind resolves every id before it calls the constructor.
 * Because of that ordering, a returned object has all of its fields pointing at views that were
 * found. A single missing id makes bind throw NullPointerException naming that id, and no partial
 * object is returned. The class holds only final references and keeps no other state.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;
import com.zalnevan.recording.R;

public final class RecordFragmentHomeMineBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind obtains it by casting the view handed
   * to it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Every view field below is bound from the id formed by prefixing its name with mine_, for
   * example aboutusContainer from R.id.mine_aboutus_container.
   */
  @NonNull
  public final JBUIAlphaLinearLayout aboutusContainer;

  /**
   * Typed as plain View, so only View methods are available here without a cast by the caller.
   */
  @NonNull
  public final View backdoorView;

  @NonNull
  public final ImageView convertTipsCheckView;

  @NonNull
  public final JBUIAlphaLinearLayout convertTipsContainer;

  @NonNull
  public final JBUIAlphaLinearLayout feedbackContainer;

  /**
   * The order, phone and red packet groups each hold the same five kinds of view: an arrow and an
   * image as ImageView, a container as JBUIAlphaLinearLayout, and an extra and a text as TextView.
   */
  @NonNull
  public final ImageView orderArrow;

  @NonNull
  public final JBUIAlphaLinearLayout orderContainer;

  @NonNull
  public final TextView orderExtra;

  @NonNull
  public final ImageView orderImage;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final ImageView phoneArrow;

  @NonNull
  public final JBUIAlphaLinearLayout phoneContainer;

  @NonNull
  public final TextView phoneExtra;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final JBUIAlphaLinearLayout problemContainer;

  @NonNull
  public final ImageView redPacketArrow;

  @NonNull
  public final JBUIAlphaLinearLayout redPacketContainer;

  @NonNull
  public final TextView redPacketExtra;

  @NonNull
  public final ImageView redPacketImage;

  @NonNull
  public final TextView redPacketText;

  /**
   * Typed as plain View like backdoorView; no narrower type is asserted for it.
   */
  @NonNull
  public final View statusHolder;

  @NonNull
  public final JBUIAlphaLinearLayout upgradeContainer;

  @NonNull
  public final ImageView userAvatarView;

  /**
   * A ConstraintLayout; other fields such as the user id and name views are looked up from the
   * root, not from this container.
   */
  @NonNull
  public final ConstraintLayout userContainerView;

  @NonNull
  public final TextView userIdView;

  @NonNull
  public final TextView userNameView;

  @NonNull
  public final TextView userVipEndDateView;

  @NonNull
  public final ImageView userVipOpenVipView;

  @NonNull
  public final FrameLayout userVipTagContainer;

  @NonNull
  public final TextView versionView;

  /**
   * Guideline is a ConstraintLayout helper; this one and vipChargeVGuide are held as Guideline, so
   * a different view type under either id would fail at bind.
   */
  @NonNull
  public final Guideline vipChargeHGuide;

  @NonNull
  public final TextView vipChargePriceView;

  @NonNull
  public final Guideline vipChargeVGuide;

  /**
   * A ConstraintLayout; the two guide fields and the price view are looked up from the root like
   * every other field.
   */
  @NonNull
  public final ConstraintLayout vipChargeView;

  @NonNull
  public final JBUIAlphaLinearLayout wechatContainer;

  @NonNull
  public final TextView wechatDesc;

  /**
   * Takes the root and the 37 views positionally and assigns them with no lookup or null check, so
   * a direct caller must pass non-null views in this exact order; bind depends on this parameter
   * order matching its own argument list.
   */
  public RecordFragmentHomeMineBinding(@NonNull RelativeLayout rootView,
      @NonNull JBUIAlphaLinearLayout mineAboutusContainer, @NonNull View mineBackdoorView,
      @NonNull ImageView mineConvertTipsCheckView,
      @NonNull JBUIAlphaLinearLayout mineConvertTipsContainer,
      @NonNull JBUIAlphaLinearLayout mineFeedbackContainer,
      @NonNull ImageView mineOrderArrow, @NonNull JBUIAlphaLinearLayout mineOrderContainer,
      @NonNull TextView mineOrderExtra, @NonNull ImageView mineOrderImage,
      @NonNull TextView mineOrderText, @NonNull ImageView minePhoneArrow,
      @NonNull JBUIAlphaLinearLayout minePhoneContainer, @NonNull TextView minePhoneExtra,
      @NonNull ImageView minePhoneImage, @NonNull TextView minePhoneText,
      @NonNull JBUIAlphaLinearLayout mineProblemContainer,
      @NonNull ImageView mineRedPacketArrow,
      @NonNull JBUIAlphaLinearLayout mineRedPacketContainer,
      @NonNull TextView mineRedPacketExtra, @NonNull ImageView mineRedPacketImage,
      @NonNull TextView mineRedPacketText, @NonNull View mineStatusHolder,
      @NonNull JBUIAlphaLinearLayout mineUpgradeContainer,
      @NonNull ImageView mineUserAvatarView,
      @NonNull ConstraintLayout mineUserContainerView, @NonNull TextView mineUserIdView,
      @NonNull TextView mineUserNameView, @NonNull TextView mineUserVipEndDateView,
      @NonNull ImageView mineUserVipOpenVipView,
      @NonNull FrameLayout mineUserVipTagContainer, @NonNull TextView mineVersionView,
      @NonNull Guideline mineVipChargeHGuide, @NonNull TextView mineVipChargePriceView,
      @NonNull Guideline mineVipChargeVGuide, @NonNull ConstraintLayout mineVipChargeView,
      @NonNull JBUIAlphaLinearLayout mineWechatContainer, @NonNull TextView mineWechatDesc) {
    this.rootView = rootView;
    this.aboutusContainer = mineAboutusContainer;
    this.backdoorView = mineBackdoorView;
    this.convertTipsCheckView = mineConvertTipsCheckView;
    this.convertTipsContainer = mineConvertTipsContainer;
    this.feedbackContainer = mineFeedbackContainer;
    this.orderArrow = mineOrderArrow;
    this.orderContainer = mineOrderContainer;
    this.orderExtra = mineOrderExtra;
    this.orderImage = mineOrderImage;
    this.orderText = mineOrderText;
    this.phoneArrow = minePhoneArrow;
    this.phoneContainer = minePhoneContainer;
    this.phoneExtra = minePhoneExtra;
    this.phoneImage = minePhoneImage;
    this.phoneText = minePhoneText;
    this.problemContainer = mineProblemContainer;
    this.redPacketArrow = mineRedPacketArrow;
    this.redPacketContainer = mineRedPacketContainer;
    this.redPacketExtra = mineRedPacketExtra;
    this.redPacketImage = mineRedPacketImage;
    this.redPacketText = mineRedPacketText;
    this.statusHolder = mineStatusHolder;
    this.upgradeContainer = mineUpgradeContainer;
    this.userAvatarView = mineUserAvatarView;
    this.userContainerView = mineUserContainerView;
    this.userIdView = mineUserIdView;
    this.userNameView = mineUserNameView;
    this.userVipEndDateView = mineUserVipEndDateView;
    this.userVipOpenVipView = mineUserVipOpenVipView;
    this.userVipTagContainer = mineUserVipTagContainer;
    this.versionView = mineVersionView;
    this.vipChargeHGuide = mineVipChargeHGuide;
    this.vipChargePriceView = mineVipChargePriceView;
    this.vipChargeVGuide = mineVipChargeVGuide;
    this.vipChargeView = mineVipChargeView;
    this.wechatContainer = mineWechatContainer;
    this.wechatDesc = mineWechatDesc;
  }

  @java.lang.Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attaching, so the new root receives no layout params from a
   * container.
   */
  @NonNull
  public static RecordFragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordFragmentHomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it generate layout params for the root, while false leaves the
    // attaching step to the explicit addView below.
    View root = inflater.inflate(R.layout.record_fragment_home_mine, parent, false);
    // Asking to attach requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 37 children in a fixed order among rootView's descendants and aborts at the first
   * id that yields no view.
   */
  @NonNull
  public static RecordFragmentHomeMineBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the lookup that failed.
    int id;
    // Each null check breaks out of this block, which skips the constructor and lands on the throw
    // that follows the block.
    missingId: {
      // Lookups run alphabetically by id. Example: if only mine_phone_text is absent, the 14
      // lookups before it succeed and id holds R.id.mine_phone_text at the break, so the message
      // reports that id even though later ids were never checked.
      id = R.id.mine_aboutus_container;
      JBUIAlphaLinearLayout mineAboutusContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineAboutusContainer == null) {
        break missingId;
      }

      id = R.id.mine_backdoor_view;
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
      // The type in the variable declaration is what the result is assigned to, so the view found
      // under this id has to be a ConstraintLayout; mine_vip_charge_view has the same requirement.
      ConstraintLayout mineUserContainerView = ViewBindings.findChildViewById(rootView, id);
      if (mineUserContainerView == null) {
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

      id = R.id.mine_user_vip_open_vip_view;
      ImageView mineUserVipOpenVipView = ViewBindings.findChildViewById(rootView, id);
      if (mineUserVipOpenVipView == null) {
        break missingId;
      }

      id = R.id.mine_user_vip_tag_container;
      FrameLayout mineUserVipTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineUserVipTagContainer == null) {
        break missingId;
      }

      id = R.id.mine_version_view;
      TextView mineVersionView = ViewBindings.findChildViewById(rootView, id);
      if (mineVersionView == null) {
        break missingId;
      }

      id = R.id.mine_vip_charge_h_guide;
      Guideline mineVipChargeHGuide = ViewBindings.findChildViewById(rootView, id);
      if (mineVipChargeHGuide == null) {
        break missingId;
      }

      id = R.id.mine_vip_charge_price_view;
      TextView mineVipChargePriceView = ViewBindings.findChildViewById(rootView, id);
      if (mineVipChargePriceView == null) {
        break missingId;
      }

      id = R.id.mine_vip_charge_v_guide;
      Guideline mineVipChargeVGuide = ViewBindings.findChildViewById(rootView, id);
      if (mineVipChargeVGuide == null) {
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

      id = R.id.mine_wechat_desc;
      TextView mineWechatDesc = ViewBindings.findChildViewById(rootView, id);
      if (mineWechatDesc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though all
      // 37 lookups succeeded.
      return new RecordFragmentHomeMineBinding((RelativeLayout) rootView, mineAboutusContainer,
          mineBackdoorView, mineConvertTipsCheckView, mineConvertTipsContainer,
          mineFeedbackContainer, mineOrderArrow, mineOrderContainer, mineOrderExtra, mineOrderImage,
          mineOrderText, minePhoneArrow, minePhoneContainer, minePhoneExtra, minePhoneImage,
          minePhoneText, mineProblemContainer, mineRedPacketArrow, mineRedPacketContainer,
          mineRedPacketExtra, mineRedPacketImage, mineRedPacketText, mineStatusHolder,
          mineUpgradeContainer, mineUserAvatarView, mineUserContainerView, mineUserIdView,
          mineUserNameView, mineUserVipEndDateView, mineUserVipOpenVipView, mineUserVipTagContainer,
          mineVersionView, mineVipChargeHGuide, mineVipChargePriceView, mineVipChargeVGuide,
          mineVipChargeView, mineWechatContainer, mineWechatDesc);
    }
    // Translates the numeric id into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a caller catching a different
    // exception type will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
