/*
 * Collects the thirteen required child views of the record_fragment_home_main layout behind one
 * object with a final, typed field each, plus the root. The children include four ImageViews, two
 * ConstraintLayout sections, two Guideline objects and two custom home views. inflate builds the
 * tree and passes it to bind, which checks the thirteen child ids in a fixed order. Only then does
 * bind call the constructor, and the root must be a JBUIRoundRelativeLayout. A caller holding a
 * binding from bind can use every field without null checks or casts.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeMainBinding implements ViewBinding {
  /**
   * Top view of the layout, cast to JBUIRoundRelativeLayout in bind; getRoot returns it with that
   * type, so callers need no cast.
   */
  @NonNull
  public final JBUIRoundRelativeLayout rootView;

  @NonNull
  public final ImageView homeMainAudioToTextBigView;

  @NonNull
  public final ImageView homeMainAudioToTextView;

  @NonNull
  public final ConstraintLayout homeMainBannerForeverVip;

  @NonNull
  public final ConstraintLayout homeMainFuncRightView;

  @NonNull
  public final RecordHomeMainRecentView homeMainRecentView;

  @NonNull
  public final ImageView homeMainRtRecordingView;

  @NonNull
  public final ImageView homeMainTextToAudioView;

  @NonNull
  public final JBUIAlphaImageView homeMainTitleVipView;

  @NonNull
  public final RecordHomeToolsView homeMainToolsView;

  @NonNull
  public final View mainStatusViewHolder;

  /**
   * Guideline objects are views too, so they are found by id like the others, and their absence
   * fails bind the same way.
   */
  @NonNull
  public final Guideline mainVipChargeHGuide;

  @NonNull
  public final Guideline mainVipChargeVGuide;

  @NonNull
  public final TextView mainVipDiscountPriceView;

  /**
   * Takes the views in the same order as the fields and stores them without lookups, so only bind
   * ensures they all lie under rootView.
   */
  public HomeMainBinding(@NonNull JBUIRoundRelativeLayout rootView,
      @NonNull ImageView homeMainAudioToTextBigView, @NonNull ImageView homeMainAudioToTextView,
      @NonNull ConstraintLayout homeMainBannerForeverVip,
      @NonNull ConstraintLayout homeMainFuncRightView,
      @NonNull RecordHomeMainRecentView homeMainRecentView,
      @NonNull ImageView homeMainRtRecordingView, @NonNull ImageView homeMainTextToAudioView,
      @NonNull JBUIAlphaImageView homeMainTitleVipView, @NonNull RecordHomeToolsView homeMainToolsView,
      @NonNull View mainStatusViewHolder, @NonNull Guideline mainVipChargeHGuide,
      @NonNull Guideline mainVipChargeVGuide, @NonNull TextView mainVipDiscountPriceView) {
    this.rootView = rootView;
    this.homeMainAudioToTextBigView = homeMainAudioToTextBigView;
    this.homeMainAudioToTextView = homeMainAudioToTextView;
    this.homeMainBannerForeverVip = homeMainBannerForeverVip;
    this.homeMainFuncRightView = homeMainFuncRightView;
    this.homeMainRecentView = homeMainRecentView;
    this.homeMainRtRecordingView = homeMainRtRecordingView;
    this.homeMainTextToAudioView = homeMainTextToAudioView;
    this.homeMainTitleVipView = homeMainTitleVipView;
    this.homeMainToolsView = homeMainToolsView;
    this.mainStatusViewHolder = mainStatusViewHolder;
    this.mainVipChargeHGuide = mainVipChargeHGuide;
    this.mainVipChargeVGuide = mainVipChargeVGuide;
    this.mainVipDiscountPriceView = mainVipDiscountPriceView;
  }

  @Override
  @NonNull
  public JBUIRoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent-supplied layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; parent only supplies layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.record_fragment_home_main, parent, false);
    // Calls addView on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the root stays added to parent while the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static HomeMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing
    int id;
    missingId: {
      // The thirteen ids are checked in field order. For example, with all earlier views present
      // and both home_main_recent_view and main_vip_discount_price_view missing, id still holds
      // home_main_recent_view when the block is left, so only that one is reported.
      id = R.id.home_main_audio_to_text_big_view;
      // A view found with this id but of another type makes the cast throw ClassCastException,
      // which bypasses the missing-id message.
      ImageView homeMainAudioToTextBigView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeMainAudioToTextBigView == null) {
        break missingId;
      }

      id = R.id.home_main_audio_to_text_view;
      ImageView homeMainAudioToTextView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeMainAudioToTextView == null) {
        break missingId;
      }

      id = R.id.home_main_banner_forever_vip;
      ConstraintLayout homeMainBannerForeverVip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeMainBannerForeverVip == null) {
        break missingId;
      }

      id = R.id.home_main_func_right_view;
      ConstraintLayout homeMainFuncRightView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeMainFuncRightView == null) {
        break missingId;
      }

      // The two custom home views are cast to their own classes, so the layout must declare these
      // types, or subclasses of them, under these ids.
      id = R.id.home_main_recent_view;
      RecordHomeMainRecentView homeMainRecentView =
          (RecordHomeMainRecentView) ViewBindings.findChildViewById(rootView, id);
      if (homeMainRecentView == null) {
        break missingId;
      }

      id = R.id.home_main_rt_recording_view;
      ImageView homeMainRtRecordingView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeMainRtRecordingView == null) {
        break missingId;
      }

      id = R.id.home_main_text_to_audio_view;
      ImageView homeMainTextToAudioView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeMainTextToAudioView == null) {
        break missingId;
      }

      id = R.id.home_main_title_vip_view;
      JBUIAlphaImageView homeMainTitleVipView = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeMainTitleVipView == null) {
        break missingId;
      }

      id = R.id.home_main_tools_view;
      RecordHomeToolsView homeMainToolsView = (RecordHomeToolsView) ViewBindings.findChildViewById(rootView, id);
      if (homeMainToolsView == null) {
        break missingId;
      }

      id = R.id.main_status_view_holder;
      View mainStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainStatusViewHolder == null) {
        break missingId;
      }

      id = R.id.main_vip_charge_h_guide;
      Guideline mainVipChargeHGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (mainVipChargeHGuide == null) {
        break missingId;
      }

      id = R.id.main_vip_charge_v_guide;
      Guideline mainVipChargeVGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (mainVipChargeVGuide == null) {
        break missingId;
      }

      id = R.id.main_vip_discount_price_view;
      TextView mainVipDiscountPriceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainVipDiscountPriceView == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast throws ClassCastException
      // if the layout's top view is not a JBUIRoundRelativeLayout.
      return new HomeMainBinding((JBUIRoundRelativeLayout) rootView, homeMainAudioToTextBigView,
          homeMainAudioToTextView, homeMainBannerForeverVip, homeMainFuncRightView,
          homeMainRecentView, homeMainRtRecordingView, homeMainTextToAudioView,
          homeMainTitleVipView, homeMainToolsView, mainStatusViewHolder, mainVipChargeHGuide,
          mainVipChargeVGuide, mainVipDiscountPriceView);
    }
    // getResourceName converts the id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
