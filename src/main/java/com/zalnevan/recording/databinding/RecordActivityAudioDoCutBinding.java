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

/**
 * Holds the views of the audio cut screen layout; every field is set once in the constructor and
 * is never null once bind returns.
 */
public final class RecordActivityAudioDoCutBinding implements ViewBinding {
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

  @NonNull
  public final AudioWaveCutSelectView waveView;

  public RecordActivityAudioDoCutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albeTiaCancelView, @NonNull TextView albeTiaConfirmView,
      @NonNull TextView albeTiaDescView, @NonNull TextView albeTiaLeftTimeView,
      @NonNull TextView albeTiaNameView, @NonNull TextView albeTiaPlayTimeView,
      @NonNull JBUIAlphaImageView albeTiaPlayView, @NonNull TextView albeTiaRightTimeView,
      @NonNull View albeTiaStatusBar, @NonNull TextView albeTiaTimeView,
      @NonNull JBUIRoundTextView albeTiaTipsView, @NonNull JBUIAlphaImageView albeTiaTitleBack,
      @NonNull TextView albeTiaTitleView, @NonNull AudioWaveCutSelectView albeTiaWaveView) {
    this.rootView = rootView;
    this.cancelView = albeTiaCancelView;
    this.confirmView = albeTiaConfirmView;
    this.descView = albeTiaDescView;
    this.leftTimeView = albeTiaLeftTimeView;
    this.nameView = albeTiaNameView;
    this.playTimeView = albeTiaPlayTimeView;
    this.playView = albeTiaPlayView;
    this.rightTimeView = albeTiaRightTimeView;
    this.statusBar = albeTiaStatusBar;
    this.timeView = albeTiaTimeView;
    this.tipsView = albeTiaTipsView;
    this.titleBack = albeTiaTitleBack;
    this.titleView = albeTiaTitleView;
    this.waveView = albeTiaWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioDoCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioDoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here, even when attachToParent is true; the root is
    // added by hand below so that bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.record_activity_audio_do_cut, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioDoCutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any lookup that finds nothing breaks out of this block, leaving id set to the view that was
    // missing, and no binding is built.
    missingId: {
      id = R.id.audio_cut_cancel_view;
      TextView albeTiaCancelView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaCancelView == null) {
        break missingId;
      }

      id = R.id.audio_cut_confirm_view;
      TextView albeTiaConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaConfirmView == null) {
        break missingId;
      }

      id = R.id.audio_cut_desc_view;
      TextView albeTiaDescView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaDescView == null) {
        break missingId;
      }

      id = R.id.audio_cut_left_time_view;
      TextView albeTiaLeftTimeView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaLeftTimeView == null) {
        break missingId;
      }

      id = R.id.audio_cut_name_view;
      TextView albeTiaNameView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaNameView == null) {
        break missingId;
      }

      id = R.id.audio_cut_play_time_view;
      TextView albeTiaPlayTimeView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaPlayTimeView == null) {
        break missingId;
      }

      id = R.id.audio_cut_play_view;
      JBUIAlphaImageView albeTiaPlayView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaPlayView == null) {
        break missingId;
      }

      id = R.id.audio_cut_right_time_view;
      TextView albeTiaRightTimeView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaRightTimeView == null) {
        break missingId;
      }

      id = R.id.audio_cut_status_bar;
      View albeTiaStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_cut_time_view;
      TextView albeTiaTimeView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaTimeView == null) {
        break missingId;
      }

      id = R.id.audio_cut_tips_view;
      JBUIRoundTextView albeTiaTipsView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaTipsView == null) {
        break missingId;
      }

      id = R.id.audio_cut_title_back;
      JBUIAlphaImageView albeTiaTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaTitleBack == null) {
        break missingId;
      }

      id = R.id.audio_cut_title_view;
      TextView albeTiaTitleView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaTitleView == null) {
        break missingId;
      }

      id = R.id.audio_cut_wave_view;
      AudioWaveCutSelectView albeTiaWaveView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaWaveView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; binding some other root
      // throws ClassCastException.
      return new RecordActivityAudioDoCutBinding((LinearLayout) rootView, albeTiaCancelView,
          albeTiaConfirmView, albeTiaDescView, albeTiaLeftTimeView, albeTiaNameView,
          albeTiaPlayTimeView, albeTiaPlayView, albeTiaRightTimeView, albeTiaStatusBar,
          albeTiaTimeView, albeTiaTipsView, albeTiaTitleBack, albeTiaTitleView,
          albeTiaWaveView);
    }
    // Only reached after a break, so id names the first view that could not be found, in the order
    // checked above.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so one call reports only one id even when several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
