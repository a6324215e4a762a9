/*
 * Gives typed access to the views of the realtime recording screen, so callers reach each widget
 * without their own lookups. Both inflate overloads build the tree from
 * R.layout.record_activity_recording_realtime and pass its root to bind. bind finds all
 * twenty-four required children by id and hands them to the constructor, together with the root
 * cast to LinearLayout. Every field then points into the same tree that getRoot returns, so the
 * object is only as valid as that tree.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundEditText;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

/**
 * All fields are final and set once by the constructor, so pointing a field at a different widget
 * means binding a new tree rather than changing this object.
 */
public final class RecordActivityRecordingRealtimeBinding implements ViewBinding{
  
  /**
   * Root of the tree, kept as a LinearLayout because bind casts the root view to that type;
   * getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * 内容滚动区域
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * 内容文本框
   */
  @NonNull
  public final JBUIRoundEditText contentEditView;

  /**
   * 复制
   */
  @NonNull
  public final JBUIRoundTextView copyTextView;

  /**
   * 皇冠
   */
  @NonNull
  public final ImageView crownImageView;

  /**
   * 降噪
   */
  @NonNull
  public final JBUIAlphaImageView denoiseImageView;

  /**
   * Found under id recording_realt_empty_container; field names here differ from the ids, so match
   * on the id when renaming either side.
   */
  @NonNull
  public final LinearLayout emptyContainer;

  /**
   * Bound from id recording_realt_hour_ind, a separate view from timeHourView, which comes from
   * recording_realt_time_hour.
   */
  @NonNull
  public final TextView hourIndicatorView;

  /**
   * Bound from id recording_realt_minute_ind, the counterpart of hourIndicatorView.
   */
  @NonNull
  public final TextView minuteIndicatorView;

  /**
   * Bound from id recording_realt_no_vip_desc1_view; noVipDesc2View and noVipLeftTimeView follow
   * with the desc2 and left_time ids.
   */
  @NonNull
  public final TextView noVipDesc1View;

  @NonNull
  public final TextView noVipDesc2View;

  @NonNull
  public final TextView noVipLeftTimeView;

  /**
   * A JBUIRoundConstraintLayout under id recording_realt_novip_tips_container, while
   * vipTipsContainer below is typed TextView.
   */
  @NonNull
  public final JBUIRoundConstraintLayout novipTipsContainer;

  /**
   * 开通会员
   */
  @NonNull
  public final JBUIAlphaImageView openVipImageView;

  /**
   * Bound from id recording_realt_recording_lottie_view as a LottieAnimationView, so animation
   * calls go straight to it without a cast.
   */
  @NonNull
  public final LottieAnimationView recordingLottieView;

  /**
   * 保存
   */
  @NonNull
  public final JBUIRoundTextView saveTextView;

  /**
   * 场景
   */
  @NonNull
  public final JBUIRoundTextView sceneTextView;

  /**
   * 开始
   */
  @NonNull
  public final JBUIAlphaImageView startImageView;

  /**
   * 状态栏
   */
  @NonNull
  public final View statusBarView;

  /**
   * timeHourView, timeMinuteView and timeSecondView come from the recording_realt_time_hour,
   * _minute and _second ids, each a plain TextView.
   */
  @NonNull
  public final TextView timeHourView;

  @NonNull
  public final TextView timeMinuteView;

  @NonNull
  public final TextView timeSecondView;

  @NonNull
  public final JBUIAlphaImageView titleBackImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed TextView and bound from id recording_realt_vip_tips_container, the last lookup bind
   * makes.
   */
  @NonNull
  public final TextView vipTipsContainer;

  public RecordActivityRecordingRealtimeBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView recordingRealtContentScrollView,
      @NonNull JBUIRoundEditText recordingRealtContentView,
      @NonNull JBUIRoundTextView recordingRealtCopyView,
      @NonNull ImageView recordingRealtCrownView,
      @NonNull JBUIAlphaImageView recordingRealtDenoiseView,
      @NonNull LinearLayout recordingRealtEmptyContainer, @NonNull TextView recordingRealtHourInd,
      @NonNull TextView recordingRealtMinuteInd,
      @NonNull TextView recordingRealtNoVipDesc1View,
      @NonNull TextView recordingRealtNoVipDesc2View,
      @NonNull TextView recordingRealtNoVipLeftTime,
      @NonNull JBUIRoundConstraintLayout recordingRealtNovipTipsContainer,
      @NonNull JBUIAlphaImageView recordingRealtOpenvipView,
      @NonNull LottieAnimationView recordingRealtRecordingLottieView,
      @NonNull JBUIRoundTextView recordingRealtSaveView,
      @NonNull JBUIRoundTextView recordingRealtSceneView,
      @NonNull JBUIAlphaImageView recordingRealtStartView, @NonNull View recordingRealtStatusBar,
      @NonNull TextView recordingRealtTimeHour, @NonNull TextView recordingRealtTimeMinute,
      @NonNull TextView recordingRealtTimeSecond,
      @NonNull JBUIAlphaImageView recordingRealtTitleBack,
      @NonNull TextView recordingRealtTitleView,
      @NonNull TextView recordingRealtVipTipsContainer) {
    this.rootLayout = rootView;
    this.contentScrollView = recordingRealtContentScrollView;
    this.contentEditView = recordingRealtContentView;
    this.copyTextView = recordingRealtCopyView;
    this.crownImageView = recordingRealtCrownView;
    this.denoiseImageView = recordingRealtDenoiseView;
    this.emptyContainer = recordingRealtEmptyContainer;
    this.hourIndicatorView = recordingRealtHourInd;
    this.minuteIndicatorView = recordingRealtMinuteInd;
    this.noVipDesc1View = recordingRealtNoVipDesc1View;
    this.noVipDesc2View = recordingRealtNoVipDesc2View;
    this.noVipLeftTimeView = recordingRealtNoVipLeftTime;
    this.novipTipsContainer = recordingRealtNovipTipsContainer;
    this.openVipImageView = recordingRealtOpenvipView;
    this.recordingLottieView = recordingRealtRecordingLottieView;
    this.saveTextView = recordingRealtSaveView;
    this.sceneTextView = recordingRealtSceneView;
    this.startImageView = recordingRealtStartView;
    this.statusBarView = recordingRealtStatusBar;
    this.timeHourView = recordingRealtTimeHour;
    this.timeMinuteView = recordingRealtTimeMinute;
    this.timeSecondView = recordingRealtTimeSecond;
    this.titleBackImageView = recordingRealtTitleBack;
    this.titleTextView = recordingRealtTitleView;
    this.vipTipsContainer = recordingRealtVipTipsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return to LinearLayout so callers can use layout methods on the
    // root without a cast.
    return rootLayout;
  }

  @NonNull
  public static RecordActivityRecordingRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent and
    // the caller must add getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityRecordingRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is given the parent for layout params but never attaches, so attaching happens
    // below under the caller's flag.
    View root = inflater.inflate(R.layout.record_activity_recording_realtime, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and stops at the first absent one, so a layout lacking
   * both the scroll view and the title view reports only recording_realt_content_scroll_view.
   */
  @NonNull
  public static RecordActivityRecordingRealtimeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the error path after it can still read the id of the
    // lookup that failed.
    int id;
    // Each break exits this block and falls through to the throw after it; the return at its end
    // is the only other way out.
    missingId: {
      id = R.id.recording_realt_content_scroll_view;
      // findChildViewById searches the descendants of rootView and yields null when no view has
      // the id; the assignment also casts the result, so a view of another class under this id
      // throws ClassCastException rather than being reported as missing.
      NestedScrollView recordingRealtContentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtContentScrollView == null) {
        break missingId;
      }

      id = R.id.recording_realt_content_view;
      JBUIRoundEditText recordingRealtContentView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtContentView == null) {
        break missingId;
      }

      id = R.id.recording_realt_copy_view;
      JBUIRoundTextView recordingRealtCopyView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtCopyView == null) {
        break missingId;
      }

      id = R.id.recording_realt_crown_view;
      ImageView recordingRealtCrownView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtCrownView == null) {
        break missingId;
      }

      id = R.id.recording_realt_denoise_view;
      JBUIAlphaImageView recordingRealtDenoiseView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtDenoiseView == null) {
        break missingId;
      }

      id = R.id.recording_realt_empty_container;
      LinearLayout recordingRealtEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtEmptyContainer == null) {
        break missingId;
      }

      id = R.id.recording_realt_hour_ind;
      TextView recordingRealtHourInd = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtHourInd == null) {
        break missingId;
      }

      id = R.id.recording_realt_minute_ind;
      TextView recordingRealtMinuteInd = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtMinuteInd == null) {
        break missingId;
      }

      id = R.id.recording_realt_no_vip_desc1_view;
      TextView recordingRealtNoVipDesc1View = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtNoVipDesc1View == null) {
        break missingId;
      }

      id = R.id.recording_realt_no_vip_desc2_view;
      TextView recordingRealtNoVipDesc2View = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtNoVipDesc2View == null) {
        break missingId;
      }

      id = R.id.recording_realt_no_vip_left_time;
      TextView recordingRealtNoVipLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtNoVipLeftTime == null) {
        break missingId;
      }

      id = R.id.recording_realt_novip_tips_container;
      JBUIRoundConstraintLayout recordingRealtNovipTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtNovipTipsContainer == null) {
        break missingId;
      }

      id = R.id.recording_realt_openvip_view;
      JBUIAlphaImageView recordingRealtOpenvipView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtOpenvipView == null) {
        break missingId;
      }

      id = R.id.recording_realt_recording_lottie_view;
      LottieAnimationView recordingRealtRecordingLottieView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtRecordingLottieView == null) {
        break missingId;
      }

      id = R.id.recording_realt_save_view;
      JBUIRoundTextView recordingRealtSaveView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtSaveView == null) {
        break missingId;
      }

      id = R.id.recording_realt_scene_view;
      JBUIRoundTextView recordingRealtSceneView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtSceneView == null) {
        break missingId;
      }

      id = R.id.recording_realt_start_view;
      JBUIAlphaImageView recordingRealtStartView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtStartView == null) {
        break missingId;
      }

      id = R.id.recording_realt_status_bar;
      View recordingRealtStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtStatusBar == null) {
        break missingId;
      }

      id = R.id.recording_realt_time_hour;
      TextView recordingRealtTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtTimeHour == null) {
        break missingId;
      }

      id = R.id.recording_realt_time_minute;
      TextView recordingRealtTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtTimeMinute == null) {
        break missingId;
      }

      id = R.id.recording_realt_time_second;
      TextView recordingRealtTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtTimeSecond == null) {
        break missingId;
      }

      id = R.id.recording_realt_title_back;
      JBUIAlphaImageView recordingRealtTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtTitleBack == null) {
        break missingId;
      }

      id = R.id.recording_realt_title_view;
      TextView recordingRealtTitleView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtTitleView == null) {
        break missingId;
      }

      id = R.id.recording_realt_vip_tips_container;
      TextView recordingRealtVipTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordingRealtVipTipsContainer == null) {
        break missingId;
      }

      // The root is cast here only after all twenty-four children were found, so a tree whose root
      // is not a LinearLayout fails with ClassCastException at this point.
      return new RecordActivityRecordingRealtimeBinding((LinearLayout) rootView,
          recordingRealtContentScrollView, recordingRealtContentView, recordingRealtCopyView,
          recordingRealtCrownView, recordingRealtDenoiseView, recordingRealtEmptyContainer,
          recordingRealtHourInd, recordingRealtMinuteInd, recordingRealtNoVipDesc1View,
          recordingRealtNoVipDesc2View, recordingRealtNoVipLeftTime, recordingRealtNovipTipsContainer,
          recordingRealtOpenvipView, recordingRealtRecordingLottieView, recordingRealtSaveView,
          recordingRealtSceneView, recordingRealtStartView, recordingRealtStatusBar,
          recordingRealtTimeHour, recordingRealtTimeMinute, recordingRealtTimeSecond,
          recordingRealtTitleBack, recordingRealtTitleView, recordingRealtVipTipsContainer);
    }
    // Turns the numeric id left by the failed lookup into its full resource name in
    // package:type/entry form, so the message names the view, for example ending in
    // id/recording_realt_status_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull result; concat appends the name to
    // the fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
