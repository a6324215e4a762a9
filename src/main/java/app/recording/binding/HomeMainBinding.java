package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundRelativeLayout;
import com.zalnevan.recording.R;
import com.zalnevan.recording.home.module.main.widget.RecordHomeMainRecentView;
import com.zalnevan.recording.home.module.tool.widget.RecordHomeToolsView;

import c.m0_2;
import c.o0_2;
import d1.b_2;
import d1.c_2;

/**
 * Holds the views of the home main layout, whose root is a rounded relative layout; every field is
 * non-null once bind returns.
 */
public final class HomeMainBinding implements b_2 {
  @m0_2
  public final JBUIRoundRelativeLayout rootView;

  @m0_2
  public final ImageView homeMainAudioToTextBigView;

  @m0_2
  public final ImageView homeMainAudioToTextView;

  @m0_2
  public final ConstraintLayout homeMainBannerForeverVip;

  @m0_2
  public final ConstraintLayout homeMainFuncRightView;

  @m0_2
  public final RecordHomeMainRecentView homeMainRecentView;

  @m0_2
  public final ImageView homeMainRtRecordingView;

  @m0_2
  public final ImageView homeMainTelroLixView;

  @m0_2
  public final JBUIAlphaImageView homeMainTitleVipView;

  @m0_2
  public final RecordHomeToolsView homeMainToolsView;

  @m0_2
  public final View mainStatusViewHolder;

  /**
   * Both guidelines are bound like the other views, so removing either from the layout makes bind
   * throw.
   */
  @m0_2
  public final Guideline mainVipChargeHGuide;

  @m0_2
  public final Guideline mainVipChargeVGuide;

  @m0_2
  public final TextView mainVipDiscountPriceView;

  public HomeMainBinding(@m0_2 JBUIRoundRelativeLayout rootView,
      @m0_2 ImageView homeMainAudioToTextBigView, @m0_2 ImageView homeMainAudioToTextView,
      @m0_2 ConstraintLayout homeMainBannerForeverVip,
      @m0_2 ConstraintLayout homeMainFuncRightView,
      @m0_2 RecordHomeMainRecentView homeMainRecentView,
      @m0_2 ImageView homeMainRtRecordingView, @m0_2 ImageView homeMainTelroLixView,
      @m0_2 JBUIAlphaImageView homeMainTitleVipView, @m0_2 RecordHomeToolsView homeMainToolsView,
      @m0_2 View mainStatusViewHolder, @m0_2 Guideline mainVipChargeHGuide,
      @m0_2 Guideline mainVipChargeVGuide, @m0_2 TextView mainVipDiscountPriceView) {
    this.rootView = rootView;
    this.homeMainAudioToTextBigView = homeMainAudioToTextBigView;
    this.homeMainAudioToTextView = homeMainAudioToTextView;
    this.homeMainBannerForeverVip = homeMainBannerForeverVip;
    this.homeMainFuncRightView = homeMainFuncRightView;
    this.homeMainRecentView = homeMainRecentView;
    this.homeMainRtRecordingView = homeMainRtRecordingView;
    this.homeMainTelroLixView = homeMainTelroLixView;
    this.homeMainTitleVipView = homeMainTitleVipView;
    this.homeMainToolsView = homeMainToolsView;
    this.mainStatusViewHolder = mainStatusViewHolder;
    this.mainVipChargeHGuide = mainVipChargeHGuide;
    this.mainVipChargeVGuide = mainVipChargeVGuide;
    this.mainVipDiscountPriceView = mainVipDiscountPriceView;
  }

  @Override
  @m0_2
  public JBUIRoundRelativeLayout b() {
    return rootView;
  }

  @m0_2
  public static HomeMainBinding inflate(@m0_2 LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static HomeMainBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; attaching is done by hand below, so the returned root is
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.record_fragment_home_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static HomeMainBinding bind(@m0_2 View rootView) {
    // Leaves the block with the id of the first child view that is missing
    int id;
    // Lookups run in a fixed order and each sets id first, so a break leaves id at the first
    // missing view; with several missing, only that first one is reported.
    missingId: {
      id = R.id.home_main_audio_to_text_big_view;
      ImageView homeMainAudioToTextBigView = (ImageView) c_2.a(rootView, id);
      if (homeMainAudioToTextBigView == null) {
        break missingId;
      }

      id = R.id.home_main_audio_to_text_view;
      ImageView homeMainAudioToTextView = (ImageView) c_2.a(rootView, id);
      if (homeMainAudioToTextView == null) {
        break missingId;
      }

      id = R.id.home_main_banner_forever_vip;
      ConstraintLayout homeMainBannerForeverVip = (ConstraintLayout) c_2.a(rootView, id);
      if (homeMainBannerForeverVip == null) {
        break missingId;
      }

      id = R.id.home_main_func_right_view;
      ConstraintLayout homeMainFuncRightView = (ConstraintLayout) c_2.a(rootView, id);
      if (homeMainFuncRightView == null) {
        break missingId;
      }

      id = R.id.home_main_recent_view;
      RecordHomeMainRecentView homeMainRecentView =
          (RecordHomeMainRecentView) c_2.a(rootView, id);
      if (homeMainRecentView == null) {
        break missingId;
      }

      id = R.id.home_main_rt_recording_view;
      ImageView homeMainRtRecordingView = (ImageView) c_2.a(rootView, id);
      if (homeMainRtRecordingView == null) {
        break missingId;
      }

      id = R.id.home_main_text_to_audio_view;
      ImageView homeMainTelroLixView = (ImageView) c_2.a(rootView, id);
      if (homeMainTelroLixView == null) {
        break missingId;
      }

      id = R.id.home_main_title_vip_view;
      JBUIAlphaImageView homeMainTitleVipView = (JBUIAlphaImageView) c_2.a(rootView, id);
      if (homeMainTitleVipView == null) {
        break missingId;
      }

      id = R.id.home_main_tools_view;
      RecordHomeToolsView homeMainToolsView = (RecordHomeToolsView) c_2.a(rootView, id);
      if (homeMainToolsView == null) {
        break missingId;
      }

      id = R.id.main_status_view_holder;
      View mainStatusViewHolder = c_2.a(rootView, id);
      if (mainStatusViewHolder == null) {
        break missingId;
      }

      id = R.id.main_vip_charge_h_guide;
      Guideline mainVipChargeHGuide = (Guideline) c_2.a(rootView, id);
      if (mainVipChargeHGuide == null) {
        break missingId;
      }

      id = R.id.main_vip_charge_v_guide;
      Guideline mainVipChargeVGuide = (Guideline) c_2.a(rootView, id);
      if (mainVipChargeVGuide == null) {
        break missingId;
      }

      id = R.id.main_vip_discount_price_view;
      TextView mainVipDiscountPriceView = (TextView) c_2.a(rootView, id);
      if (mainVipDiscountPriceView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a JBUIRoundRelativeLayout; a different root type
      // throws ClassCastException even when all child views were found.
      return new HomeMainBinding((JBUIRoundRelativeLayout) rootView, homeMainAudioToTextBigView,
          homeMainAudioToTextView, homeMainBannerForeverVip, homeMainFuncRightView,
          homeMainRecentView, homeMainRtRecordingView, homeMainTelroLixView,
          homeMainTitleVipView, homeMainToolsView, mainStatusViewHolder, mainVipChargeHGuide,
          mainVipChargeVGuide, mainVipDiscountPriceView);
    }
    // Only reachable by a break, so id names a view the layout lacks; the resource name makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
