/*
 * Gives typed access to the views of the simul detail screen: two EditTexts, a seek bar with time
 * labels, several image buttons, title views and a RecyclerView. inflate builds the tree from
 * R.layout.record_activity_simul_detail and hands its root to bind. bind looks up fourteen
 * required children by their audio_detail ids and passes them to the constructor, with the root
 * cast to LinearLayout. All fields are final, so the object mirrors one tree for its whole
 * lifetime.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;

public final class RecordActivitySimulDetailBinding implements ViewBinding{
  
  /**
   * Root of the detail layout, kept typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * 向后
   */
  @NonNull
  public final ImageView backwardImageView;

  /**
   * 文本框 - 原始内容
   */
  @NonNull
  public final EditText contentSrcEditView;

  /**
   * 文本框 - 翻译内容
   */
  @NonNull
  public final EditText contentTransEditView;

  /**
   * 向前
   */
  @NonNull
  public final ImageView forwardImageView;

  /**
   * 播放进度条
   */
  @NonNull
  public final AppCompatSeekBar playSeekBar;

  /**
   * 当前播放时间
   */
  @NonNull
  public final TextView playTimeView;

  /**
   * 播放
   */
  @NonNull
  public final ImageView playImageView;

  /**
   * 播放速度
   */
  @NonNull
  public final ImageView speedImageView;

  /**
   * 状态栏
   */
  @NonNull
  public final View statusBarView;

  /**
   * titleBackImageView, titleSaveTextView and titleTextView come from audio_detail_title_back,
   * _title_save and _title_view; the last two are typed JBUIAlphaTextView.
   */
  @NonNull
  public final JBUIAlphaImageView titleBackImageView;

  @NonNull
  public final JBUIAlphaTextView titleSaveTextView;

  @NonNull
  public final JBUIAlphaTextView titleTextView;

  /**
   * 工具列表
   */
  @NonNull
  public final RecyclerView toolsRecyclerView;

  /**
   * 总播放时间
   */
  @NonNull
  public final TextView totalTimeView;

  /**
   * Takes the fourteen views in the same order bind resolves them and stores them as given, with
   * no check of its own; a caller skipping bind must pass non-null views from one tree.
   */
  public RecordActivitySimulDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioDetailBackwardView,
      @NonNull EditText audioDetailContentSrcView,
      @NonNull EditText audioDetailContentTransView,
      @NonNull ImageView audioDetailForwardView,
      @NonNull AppCompatSeekBar audioDetailPlaySeekbar, @NonNull TextView audioDetailPlayTime,
      @NonNull ImageView audioDetailPlayView, @NonNull ImageView audioDetailSpeedView,
      @NonNull View audioDetailStatusBar, @NonNull JBUIAlphaImageView audioDetailTitleBack,
      @NonNull JBUIAlphaTextView audioDetailTitleSave, @NonNull JBUIAlphaTextView audioDetailTitleView,
      @NonNull RecyclerView audioDetailToolsView, @NonNull TextView audioDetailTotalTime) {
    this.rootLayout = rootView;
    this.backwardImageView = audioDetailBackwardView;
    this.contentSrcEditView = audioDetailContentSrcView;
    this.contentTransEditView = audioDetailContentTransView;
    this.forwardImageView = audioDetailForwardView;
    this.playSeekBar = audioDetailPlaySeekbar;
    this.playTimeView = audioDetailPlayTime;
    this.playImageView = audioDetailPlayView;
    this.speedImageView = audioDetailSpeedView;
    this.statusBarView = audioDetailStatusBar;
    this.titleBackImageView = audioDetailTitleBack;
    this.titleSaveTextView = audioDetailTitleSave;
    this.titleTextView = audioDetailTitleView;
    this.toolsRecyclerView = audioDetailToolsView;
    this.totalTimeView = audioDetailTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to the constructor, not a fresh lookup.
    return rootLayout;
  }

  @NonNull
  public static RecordActivitySimulDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds getRoot() to a window or container after this
    // returns.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivitySimulDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params; the root is added by addView below when attachToParent
    // is true, which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.record_activity_simul_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child leaves the root already added to parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * The order of the lookups decides which id is reported: a layout missing both the backward and
   * the total time views names audio_detail_backward_view.
   */
  @NonNull
  public static RecordActivitySimulDetailBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, which after a break is exactly the missing one the throw
    // reports.
    int id;
    missingId: {
      id = R.id.audio_detail_backward_view;
      ImageView audioDetailBackwardView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailBackwardView == null) {
        break missingId;
      }

      id = R.id.audio_detail_content_src_view;
      EditText audioDetailContentSrcView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailContentSrcView == null) {
        break missingId;
      }

      id = R.id.audio_detail_content_trans_view;
      EditText audioDetailContentTransView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailContentTransView == null) {
        break missingId;
      }

      id = R.id.audio_detail_forward_view;
      ImageView audioDetailForwardView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailForwardView == null) {
        break missingId;
      }

      id = R.id.audio_detail_play_seekbar;
      // The result is cast to AppCompatSeekBar on assignment, so a different view class under
      // audio_detail_play_seekbar throws ClassCastException inside bind instead of the
      // missing-view error.
      AppCompatSeekBar audioDetailPlaySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailPlaySeekbar == null) {
        break missingId;
      }

      id = R.id.audio_detail_play_time;
      TextView audioDetailPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailPlayTime == null) {
        break missingId;
      }

      id = R.id.audio_detail_play_view;
      ImageView audioDetailPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailPlayView == null) {
        break missingId;
      }

      id = R.id.audio_detail_speed_view;
      ImageView audioDetailSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailSpeedView == null) {
        break missingId;
      }

      id = R.id.audio_detail_status_bar;
      View audioDetailStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_detail_title_back;
      JBUIAlphaImageView audioDetailTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailTitleBack == null) {
        break missingId;
      }

      id = R.id.audio_detail_title_save;
      JBUIAlphaTextView audioDetailTitleSave = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailTitleSave == null) {
        break missingId;
      }

      id = R.id.audio_detail_title_view;
      JBUIAlphaTextView audioDetailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailTitleView == null) {
        break missingId;
      }

      id = R.id.audio_detail_tools_view;
      RecyclerView audioDetailToolsView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailToolsView == null) {
        break missingId;
      }

      id = R.id.audio_detail_total_time;
      TextView audioDetailTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailTotalTime == null) {
        break missingId;
      }

      // rootView is cast only after all fourteen lookups succeed, so a root of another type fails
      // here with ClassCastException.
      return new RecordActivitySimulDetailBinding((LinearLayout) rootView, audioDetailBackwardView,
          audioDetailContentSrcView, audioDetailContentTransView, audioDetailForwardView,
          audioDetailPlaySeekbar, audioDetailPlayTime, audioDetailPlayView, audioDetailSpeedView,
          audioDetailStatusBar, audioDetailTitleBack, audioDetailTitleSave, audioDetailTitleView,
          audioDetailToolsView, audioDetailTotalTime);
    }
    // Reached only through a break; getResourceName gives the id's full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends bind with NullPointerException, so callers never get a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
