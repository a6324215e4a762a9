/*
 * Holds typed references to the views of the record_activity_audio_do_cut layout: a LinearLayout
 * root and fourteen child views, each in a final field. Either inflate method builds the layout,
 * optionally attaches it to a parent, and passes the root to bind. bind looks up every child id in
 * a fixed order and calls the constructor only when all of them were found. A missing id makes
 * bind throw instead of returning a partly filled binding, so a binding produced by bind never has
 * a null field. The object stores references only and keeps no other state.
 */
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
import com.zalnevan.recording.module.audiofuc.audcut.widget.AudioWaveCutSelectView;

public final class RecordActivityAudioDoCutBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to LinearLayout, so the layout's top-level
   * element must be a LinearLayout or a subclass.
   */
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
  public final TextView playTimeView;

  @NonNull
  public final JBUIAlphaImageView playView;

  @NonNull
  public final TextView rightTimeView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final JBUIRoundTextView tipsView;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  /**
   * Holds the view found under R.id.audio_cut_wave_view. It is typed as the audcut widget class,
   * so a layout that declares another class under that id fails in bind.
   */
  @NonNull
  public final AudioWaveCutSelectView waveView;

  public RecordActivityAudioDoCutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioCutCancelView, @NonNull TextView audioCutConfirmView,
      @NonNull TextView audioCutDescView, @NonNull TextView audioCutLeftTimeView,
      @NonNull TextView audioCutNameView, @NonNull TextView audioCutPlayTimeView,
      @NonNull JBUIAlphaImageView audioCutPlayView, @NonNull TextView audioCutRightTimeView,
      @NonNull View audioCutStatusBar, @NonNull TextView audioCutTimeView,
      @NonNull JBUIRoundTextView audioCutTipsView, @NonNull JBUIAlphaImageView audioCutTitleBack,
      @NonNull TextView audioCutTitleView, @NonNull AudioWaveCutSelectView audioCutWaveView) {
    this.rootView = rootView;
    this.cancelView = audioCutCancelView;
    this.confirmView = audioCutConfirmView;
    this.descView = audioCutDescView;
    this.leftTimeView = audioCutLeftTimeView;
    this.nameView = audioCutNameView;
    this.playTimeView = audioCutPlayTimeView;
    this.playView = audioCutPlayView;
    this.rightTimeView = audioCutRightTimeView;
    this.statusBar = audioCutStatusBar;
    this.timeView = audioCutTimeView;
    this.tipsView = audioCutTipsView;
    this.titleBack = audioCutTitleBack;
    this.titleView = audioCutTitleView;
    this.waveView = audioCutWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View-typed getRoot to LinearLayout, so callers can use LinearLayout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioDoCutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. LayoutInflater then creates no LayoutParams for the root, and the root
    // stays detached until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioDoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams that suit the
    // parent's type. Whether the root is attached is decided by the next step.
    View root = inflater.inflate(R.layout.record_activity_audio_do_cut, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id lookups and the missing-view check happen in bind. This method only supplies the
    // freshly inflated root.
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioDoCutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, with id still holding the id
    // that failed. Only a run where every lookup succeeds reaches the return inside the block.
    missingId: {
      id = R.id.audio_cut_cancel_view;
      // findChildViewById is generic, so TextView is enforced by a cast at this assignment. A
      // layout element of an unrelated class throws ClassCastException here rather than producing
      // null.
      TextView audioCutCancelView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutCancelView == null) {
        break missingId;
      }

      id = R.id.audio_cut_confirm_view;
      TextView audioCutConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutConfirmView == null) {
        break missingId;
      }

      id = R.id.audio_cut_desc_view;
      TextView audioCutDescView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutDescView == null) {
        break missingId;
      }

      id = R.id.audio_cut_left_time_view;
      TextView audioCutLeftTimeView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutLeftTimeView == null) {
        break missingId;
      }

      id = R.id.audio_cut_name_view;
      TextView audioCutNameView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutNameView == null) {
        break missingId;
      }

      id = R.id.audio_cut_play_time_view;
      TextView audioCutPlayTimeView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutPlayTimeView == null) {
        break missingId;
      }

      id = R.id.audio_cut_play_view;
      JBUIAlphaImageView audioCutPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutPlayView == null) {
        break missingId;
      }

      id = R.id.audio_cut_right_time_view;
      TextView audioCutRightTimeView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutRightTimeView == null) {
        break missingId;
      }

      id = R.id.audio_cut_status_bar;
      // Declared as plain View, so any view class carrying this id is accepted.
      View audioCutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (audioCutStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_cut_time_view;
      TextView audioCutTimeView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutTimeView == null) {
        break missingId;
      }

      id = R.id.audio_cut_tips_view;
      JBUIRoundTextView audioCutTipsView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutTipsView == null) {
        break missingId;
      }

      id = R.id.audio_cut_title_back;
      JBUIAlphaImageView audioCutTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (audioCutTitleBack == null) {
        break missingId;
      }

      id = R.id.audio_cut_title_view;
      TextView audioCutTitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutTitleView == null) {
        break missingId;
      }

      id = R.id.audio_cut_wave_view;
      // Last lookup. The order only matters when several ids are missing: the first one missing in
      // this sequence is the one reported.
      AudioWaveCutSelectView audioCutWaveView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutWaveView == null) {
        break missingId;
      }

      // This cast applies even after all fourteen children were found, so a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new RecordActivityAudioDoCutBinding((LinearLayout) rootView, audioCutCancelView,
          audioCutConfirmView, audioCutDescView, audioCutLeftTimeView, audioCutNameView,
          audioCutPlayTimeView, audioCutPlayView, audioCutRightTimeView, audioCutStatusBar,
          audioCutTimeView, audioCutTipsView, audioCutTitleBack, audioCutTitleView,
          audioCutWaveView);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form. For example, if the wave view was the first missing one, the message ends in
    // id/audio_cut_wave_view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, and the caller gets no binding at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
