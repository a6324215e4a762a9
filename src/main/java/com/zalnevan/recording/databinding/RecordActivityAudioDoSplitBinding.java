package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.module.audiofuc.split.widget.AudioWaveSplitSelectView;

/**
 * Holds the views of the audio split screen layout. Unlike the cut screen it has no play time view
 * or time view, so the constructor takes thirteen views, not fifteen.
 */
public final class RecordActivityAudioDoSplitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView leftTimeView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final JBUIAlphaImageView playView;

  @NonNull
  public final TextView rightTimeView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIRoundTextView tipsView;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AudioWaveSplitSelectView waveView;

  public RecordActivityAudioDoSplitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView obneVelCancelView, @NonNull TextView obneVelConfirmView,
      @NonNull TextView obneVelDescView, @NonNull TextView obneVelLeftTimeView,
      @NonNull TextView obneVelNameView, @NonNull JBUIAlphaImageView obneVelPlayView,
      @NonNull TextView obneVelRightTimeView, @NonNull View obneVelStatusBar,
      @NonNull JBUIRoundTextView obneVelTipsView, @NonNull JBUIAlphaImageView obneVelTitleBack,
      @NonNull TextView obneVelTitleView, @NonNull AudioWaveSplitSelectView obneVelWaveView) {
    this.rootView = rootView;
    this.cancelView = obneVelCancelView;
    this.confirmView = obneVelConfirmView;
    this.descView = obneVelDescView;
    this.leftTimeView = obneVelLeftTimeView;
    this.nameView = obneVelNameView;
    this.playView = obneVelPlayView;
    this.rightTimeView = obneVelRightTimeView;
    this.statusBar = obneVelStatusBar;
    this.tipsView = obneVelTipsView;
    this.titleBack = obneVelTitleBack;
    this.titleView = obneVelTitleView;
    this.waveView = obneVelWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioDoSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioDoSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so bind is always given the inflated root and never the
    // parent.
    View root = inflater.inflate(R.layout.record_activity_audio_do_split, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioDoSplitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, which is
    // then reported below.
    missingId: {
      id = R.id.audio_split_cancel_view;
      TextView obneVelCancelView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelCancelView == null) {
        break missingId;
      }

      id = R.id.audio_split_confirm_view;
      TextView obneVelConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelConfirmView == null) {
        break missingId;
      }

      id = R.id.audio_split_desc_view;
      TextView obneVelDescView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelDescView == null) {
        break missingId;
      }

      id = R.id.audio_split_left_time_view;
      TextView obneVelLeftTimeView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelLeftTimeView == null) {
        break missingId;
      }

      id = R.id.audio_split_name_view;
      TextView obneVelNameView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelNameView == null) {
        break missingId;
      }

      id = R.id.audio_split_play_view;
      JBUIAlphaImageView obneVelPlayView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelPlayView == null) {
        break missingId;
      }

      id = R.id.audio_split_right_time_view;
      TextView obneVelRightTimeView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelRightTimeView == null) {
        break missingId;
      }

      id = R.id.audio_split_status_bar;
      View obneVelStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (obneVelStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_split_tips_view;
      JBUIRoundTextView obneVelTipsView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelTipsView == null) {
        break missingId;
      }

      id = R.id.audio_split_title_back;
      JBUIAlphaImageView obneVelTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (obneVelTitleBack == null) {
        break missingId;
      }

      id = R.id.audio_split_title_view;
      TextView obneVelTitleView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelTitleView == null) {
        break missingId;
      }

      id = R.id.audio_split_wave_view;
      AudioWaveSplitSelectView obneVelWaveView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelWaveView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this works only when the layout's top element is one.
      return new RecordActivityAudioDoSplitBinding((LinearLayout) rootView, obneVelCancelView,
          obneVelConfirmView, obneVelDescView, obneVelLeftTimeView, obneVelNameView,
          obneVelPlayView, obneVelRightTimeView, obneVelStatusBar, obneVelTipsView,
          obneVelTitleBack, obneVelTitleView, obneVelWaveView);
    }
    // Only the first missing id in lookup order is named; any later ones stay unreported until it
    // is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
