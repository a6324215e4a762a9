/*
 * Binds the audio detail screen layout to typed fields. These cover a title bar (back, title,
 * save), an editable content field, playback controls (play, forward, backward, speed, seek bar
 * and two time labels), a tools RecyclerView, a group of Non views, two keyboard-named panels and
 * a status bar. inflate produces the tree and hands it to bind. bind resolves all twenty child
 * views by id in field order and throws a NullPointerException naming the first absent id. Code
 * holding a binding can rely on every field being non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordAudioControlView;

/**
 * All twenty-one fields are final and set once in the constructor; rootView is the bound
 * LinearLayout and the rest are views found beneath it in bind.
 */
public final class RecordActivityAudioDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView audioDetailBackwardView;

  @NonNull
  public final EditText audioDetailContentView;

  @NonNull
  public final ConstraintLayout audioDetailCtrlView;

  @NonNull
  public final ImageView audioDetailForwardView;

  @NonNull
  public final LinearLayout audioDetailKeyboardHiddenView;

  /**
   * Typed as RecordAudioControlView, a custom view class from the recording module, so the layout
   * must declare that class for this id.
   */
  @NonNull
  public final RecordAudioControlView audioDetailKeyboardShowView;

  @NonNull
  public final JBUIRoundTextView audioDetailNonButtonView;

  @NonNull
  public final LinearLayout audioDetailNonContainer;

  @NonNull
  public final ImageView audioDetailNonImageView;

  @NonNull
  public final TextView audioDetailNonTextView;

  @NonNull
  public final AppCompatSeekBar audioDetailPlaySeekbar;

  @NonNull
  public final TextView audioDetailPlayTime;

  @NonNull
  public final ImageView audioDetailPlayView;

  @NonNull
  public final ImageView audioDetailSpeedView;

  @NonNull
  public final View audioDetailStatusBar;

  @NonNull
  public final JBUIAlphaImageView audioDetailTitleBack;

  @NonNull
  public final JBUIAlphaTextView audioDetailTitleSave;

  @NonNull
  public final JBUIAlphaTextView audioDetailTitleView;

  @NonNull
  public final RecyclerView audioDetailToolsView;

  @NonNull
  public final TextView audioDetailTotalTime;

  /**
   * Parameters follow the field order, and bind passes its locals in that same order, so adding a
   * view means updating the field list, this constructor and the bind call together.
   */
  public RecordActivityAudioDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioDetailBackwardView, @NonNull EditText audioDetailContentView,
      @NonNull ConstraintLayout audioDetailCtrlView, @NonNull ImageView audioDetailForwardView,
      @NonNull LinearLayout audioDetailKeyboardHiddenView,
      @NonNull RecordAudioControlView audioDetailKeyboardShowView,
      @NonNull JBUIRoundTextView audioDetailNonButtonView,
      @NonNull LinearLayout audioDetailNonContainer, @NonNull ImageView audioDetailNonImageView,
      @NonNull TextView audioDetailNonTextView, @NonNull AppCompatSeekBar audioDetailPlaySeekbar,
      @NonNull TextView audioDetailPlayTime, @NonNull ImageView audioDetailPlayView,
      @NonNull ImageView audioDetailSpeedView, @NonNull View audioDetailStatusBar,
      @NonNull JBUIAlphaImageView audioDetailTitleBack, @NonNull JBUIAlphaTextView audioDetailTitleSave,
      @NonNull JBUIAlphaTextView audioDetailTitleView, @NonNull RecyclerView audioDetailToolsView,
      @NonNull TextView audioDetailTotalTime) {
    this.rootView = rootView;
    this.audioDetailBackwardView = audioDetailBackwardView;
    this.audioDetailContentView = audioDetailContentView;
    this.audioDetailCtrlView = audioDetailCtrlView;
    this.audioDetailForwardView = audioDetailForwardView;
    this.audioDetailKeyboardHiddenView = audioDetailKeyboardHiddenView;
    this.audioDetailKeyboardShowView = audioDetailKeyboardShowView;
    this.audioDetailNonButtonView = audioDetailNonButtonView;
    this.audioDetailNonContainer = audioDetailNonContainer;
    this.audioDetailNonImageView = audioDetailNonImageView;
    this.audioDetailNonTextView = audioDetailNonTextView;
    this.audioDetailPlaySeekbar = audioDetailPlaySeekbar;
    this.audioDetailPlayTime = audioDetailPlayTime;
    this.audioDetailPlayView = audioDetailPlayView;
    this.audioDetailSpeedView = audioDetailSpeedView;
    this.audioDetailStatusBar = audioDetailStatusBar;
    this.audioDetailTitleBack = audioDetailTitleBack;
    this.audioDetailTitleSave = audioDetailTitleSave;
    this.audioDetailTitleView = audioDetailTitleView;
    this.audioDetailToolsView = audioDetailToolsView;
    this.audioDetailTotalTime = audioDetailTotalTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes have no container to build params from, and the
    // view stays detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attach is false, so the returned view is the
    // layout root; with attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.record_activity_audio_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes id before searching, so when a break leaves the block, id still holds the
    // failing lookup's id. For example, if the layout lacked the play seek bar, the ten lookups
    // through the Non text view succeed, the eleventh returns null, and the message names the seek
    // bar's resource.
    missingId: {
      id = R.id.audio_detail_backward_view;
      // findChildViewById searches beneath the root and returns null when no view carries the id;
      // the assignment to a typed local then checks the class.
      ImageView audioDetailBackwardView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailBackwardView == null) {
        break missingId;
      }

      id = R.id.audio_detail_content_view;
      // A view with this id that is not an EditText throws ClassCastException here, which bind
      // does not catch, rather than reaching the missing-id message.
      EditText audioDetailContentView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailContentView == null) {
        break missingId;
      }

      id = R.id.audio_detail_ctrl_view;
      ConstraintLayout audioDetailCtrlView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailCtrlView == null) {
        break missingId;
      }

      id = R.id.audio_detail_forward_view;
      ImageView audioDetailForwardView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailForwardView == null) {
        break missingId;
      }

      id = R.id.audio_detail_keyboard_hidden_view;
      LinearLayout audioDetailKeyboardHiddenView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailKeyboardHiddenView == null) {
        break missingId;
      }

      id = R.id.audio_detail_keyboard_show_view;
      // The same class check applies to the custom control view: an entry of another class with
      // this id fails with ClassCastException.
      RecordAudioControlView audioDetailKeyboardShowView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailKeyboardShowView == null) {
        break missingId;
      }

      id = R.id.audio_detail_non_button_view;
      JBUIRoundTextView audioDetailNonButtonView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailNonButtonView == null) {
        break missingId;
      }

      id = R.id.audio_detail_non_container;
      LinearLayout audioDetailNonContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailNonContainer == null) {
        break missingId;
      }

      id = R.id.audio_detail_non_image_view;
      ImageView audioDetailNonImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailNonImageView == null) {
        break missingId;
      }

      id = R.id.audio_detail_non_text_view;
      TextView audioDetailNonTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailNonTextView == null) {
        break missingId;
      }

      id = R.id.audio_detail_play_seekbar;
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
      // Bound as a plain View, so any widget with this id satisfies it.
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

      // The cast requires the root passed to bind to be a LinearLayout; any other root throws
      // ClassCastException after all twenty children were found.
      return new RecordActivityAudioDetailBinding((LinearLayout) rootView,
          audioDetailBackwardView, audioDetailContentView, audioDetailCtrlView,
          audioDetailForwardView, audioDetailKeyboardHiddenView, audioDetailKeyboardShowView,
          audioDetailNonButtonView, audioDetailNonContainer, audioDetailNonImageView,
          audioDetailNonTextView, audioDetailPlaySeekbar, audioDetailPlayTime, audioDetailPlayView,
          audioDetailSpeedView, audioDetailStatusBar, audioDetailTitleBack, audioDetailTitleSave,
          audioDetailTitleView, audioDetailToolsView, audioDetailTotalTime);
    }
    // Reached only through a break; the message carries the full resource name of the failing id,
    // so the missing entry can be traced in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
