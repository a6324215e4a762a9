/*
 * Binds the dialog_tta_setting_view layout, exposing its root and twenty child views as final
 * fields. Four groups, background volume, pitch, speed and volume, each have a minus image view, a
 * plus image view, a seek bar and a text view; cancel, confirm and two format text views complete
 * the set. The inflate overloads create the layout and pass its root to bind. bind checks the
 * twenty ids in field order and stops at the first absent one with a NullPointerException naming
 * it. The constructor runs only after every lookup succeeds, so no field of an instance is null.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

public final class DialogTtaSettingViewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the incoming view to this class.
   */
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIAlphaImageView bgVolumeMinusView;

  @NonNull
  public final JBUIAlphaImageView bgVolumePlusView;

  @NonNull
  public final AppCompatSeekBar bgVolumeSeekbar;

  @NonNull
  public final TextView bgVolumeShow;

  /**
   * Unlike the interval dialog, cancel here is an image view and confirm is a JBUIAlphaTextView,
   * so code that treats both as plain TextView must be changed for this binding.
   */
  @NonNull
  public final JBUIAlphaImageView cancelView;

  @NonNull
  public final JBUIAlphaTextView confirmView;

  /**
   * Bound from tta_setting_format_mp3 and tta_setting_format_wav; these two ids have no _view
   * suffix, although the fields do.
   */
  @NonNull
  public final TextView formatMp3View;

  @NonNull
  public final TextView formatWavView;

  @NonNull
  public final JBUIAlphaImageView pitchMinusView;

  @NonNull
  public final JBUIAlphaImageView pitchPlusView;

  @NonNull
  public final AppCompatSeekBar pitchSeekbar;

  @NonNull
  public final TextView pitchShow;

  @NonNull
  public final JBUIAlphaImageView speedMinusView;

  @NonNull
  public final JBUIAlphaImageView speedPlusView;

  @NonNull
  public final AppCompatSeekBar speedSeekbar;

  @NonNull
  public final TextView speedShow;

  @NonNull
  public final JBUIAlphaImageView volumeMinusView;

  @NonNull
  public final JBUIAlphaImageView volumePlusView;

  @NonNull
  public final AppCompatSeekBar volumeSeekbar;

  @NonNull
  public final TextView volumeShow;

  /**
   * Takes twenty-one views, stored unchecked, in the order bind passes them. Nine parameters share
   * JBUIAlphaImageView, four share AppCompatSeekBar and six share TextView, so swapping two of the
   * same type would still compile but bind the wrong widgets; keep the parameter order, the
   * assignments and the call in bind aligned.
   */
  public DialogTtaSettingViewBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIAlphaImageView ttaSettingBgVolumeMinusView,
      @NonNull JBUIAlphaImageView ttaSettingBgVolumePlusView,
      @NonNull AppCompatSeekBar ttaSettingBgVolumeSeekbar,
      @NonNull TextView ttaSettingBgVolumeShow, @NonNull JBUIAlphaImageView ttaSettingCancelView,
      @NonNull JBUIAlphaTextView ttaSettingConfirmView, @NonNull TextView ttaSettingFormatMp3,
      @NonNull TextView ttaSettingFormatWav,
      @NonNull JBUIAlphaImageView ttaSettingPitchMinusView,
      @NonNull JBUIAlphaImageView ttaSettingPitchPlusView,
      @NonNull AppCompatSeekBar ttaSettingPitchSeekbar,
      @NonNull TextView ttaSettingPitchShow,
      @NonNull JBUIAlphaImageView ttaSettingSpeedMinusView,
      @NonNull JBUIAlphaImageView ttaSettingSpeedPlusView,
      @NonNull AppCompatSeekBar ttaSettingSpeedSeekbar,
      @NonNull TextView ttaSettingSpeedShow,
      @NonNull JBUIAlphaImageView ttaSettingVolumeMinusView,
      @NonNull JBUIAlphaImageView ttaSettingVolumePlusView,
      @NonNull AppCompatSeekBar ttaSettingVolumeSeekbar,
      @NonNull TextView ttaSettingVolumeShow) {
    this.rootView = rootView;
    this.bgVolumeMinusView = ttaSettingBgVolumeMinusView;
    this.bgVolumePlusView = ttaSettingBgVolumePlusView;
    this.bgVolumeSeekbar = ttaSettingBgVolumeSeekbar;
    this.bgVolumeShow = ttaSettingBgVolumeShow;
    this.cancelView = ttaSettingCancelView;
    this.confirmView = ttaSettingConfirmView;
    this.formatMp3View = ttaSettingFormatMp3;
    this.formatWavView = ttaSettingFormatWav;
    this.pitchMinusView = ttaSettingPitchMinusView;
    this.pitchPlusView = ttaSettingPitchPlusView;
    this.pitchSeekbar = ttaSettingPitchSeekbar;
    this.pitchShow = ttaSettingPitchShow;
    this.speedMinusView = ttaSettingSpeedMinusView;
    this.speedPlusView = ttaSettingSpeedPlusView;
    this.speedSeekbar = ttaSettingSpeedSeekbar;
    this.speedShow = ttaSettingSpeedShow;
    this.volumeMinusView = ttaSettingVolumeMinusView;
    this.volumePlusView = ttaSettingVolumePlusView;
    this.volumeSeekbar = ttaSettingVolumeSeekbar;
    this.volumeShow = ttaSettingVolumeShow;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTtaSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTtaSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root rather than parent;
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_tta_setting_view, parent, false);
    // Needs a non-null parent when true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTtaSettingViewBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    // Lookups run group by group: background volume, cancel and confirm, formats, pitch, speed,
    // then volume. If, for example, only tta_setting_speed_seekbar is absent, fourteen lookups
    // succeed, the fifteenth breaks with id set to that seek bar, and the five later ids are never
    // checked.
    missingId: {
      id = R.id.tta_setting_bg_volume_minus_view;
      JBUIAlphaImageView bgVolumeMinusView = ViewBindings.findChildViewById(rootView, id);
      if (bgVolumeMinusView == null) {
        break missingId;
      }

      id = R.id.tta_setting_bg_volume_plus_view;
      JBUIAlphaImageView bgVolumePlusView = ViewBindings.findChildViewById(rootView, id);
      if (bgVolumePlusView == null) {
        break missingId;
      }

      id = R.id.tta_setting_bg_volume_seekbar;
      AppCompatSeekBar bgVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (bgVolumeSeekbar == null) {
        break missingId;
      }

      id = R.id.tta_setting_bg_volume_show;
      TextView bgVolumeShow = ViewBindings.findChildViewById(rootView, id);
      if (bgVolumeShow == null) {
        break missingId;
      }

      id = R.id.tta_setting_cancel_view;
      JBUIAlphaImageView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      // findChildViewById is generic, so if the view under this id is not a JBUIAlphaTextView the
      // assignment throws ClassCastException instead of reaching the missing-view error; the same
      // holds for every typed lookup here.
      id = R.id.tta_setting_confirm_view;
      JBUIAlphaTextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.tta_setting_format_mp3;
      TextView formatMp3View = ViewBindings.findChildViewById(rootView, id);
      if (formatMp3View == null) {
        break missingId;
      }

      id = R.id.tta_setting_format_wav;
      TextView formatWavView = ViewBindings.findChildViewById(rootView, id);
      if (formatWavView == null) {
        break missingId;
      }

      id = R.id.tta_setting_pitch_minus_view;
      JBUIAlphaImageView pitchMinusView = ViewBindings.findChildViewById(rootView, id);
      if (pitchMinusView == null) {
        break missingId;
      }

      id = R.id.tta_setting_pitch_plus_view;
      JBUIAlphaImageView pitchPlusView = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlusView == null) {
        break missingId;
      }

      id = R.id.tta_setting_pitch_seekbar;
      AppCompatSeekBar pitchSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (pitchSeekbar == null) {
        break missingId;
      }

      id = R.id.tta_setting_pitch_show;
      TextView pitchShow = ViewBindings.findChildViewById(rootView, id);
      if (pitchShow == null) {
        break missingId;
      }

      id = R.id.tta_setting_speed_minus_view;
      JBUIAlphaImageView speedMinusView = ViewBindings.findChildViewById(rootView, id);
      if (speedMinusView == null) {
        break missingId;
      }

      id = R.id.tta_setting_speed_plus_view;
      JBUIAlphaImageView speedPlusView = ViewBindings.findChildViewById(rootView, id);
      if (speedPlusView == null) {
        break missingId;
      }

      id = R.id.tta_setting_speed_seekbar;
      AppCompatSeekBar speedSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekbar == null) {
        break missingId;
      }

      id = R.id.tta_setting_speed_show;
      TextView speedShow = ViewBindings.findChildViewById(rootView, id);
      if (speedShow == null) {
        break missingId;
      }

      id = R.id.tta_setting_volume_minus_view;
      JBUIAlphaImageView volumeMinusView = ViewBindings.findChildViewById(rootView, id);
      if (volumeMinusView == null) {
        break missingId;
      }

      id = R.id.tta_setting_volume_plus_view;
      JBUIAlphaImageView volumePlusView = ViewBindings.findChildViewById(rootView, id);
      if (volumePlusView == null) {
        break missingId;
      }

      id = R.id.tta_setting_volume_seekbar;
      AppCompatSeekBar volumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekbar == null) {
        break missingId;
      }

      id = R.id.tta_setting_volume_show;
      TextView volumeShow = ViewBindings.findChildViewById(rootView, id);
      if (volumeShow == null) {
        break missingId;
      }

      // Argument order must follow the constructor exactly; the cast fails with ClassCastException
      // if the layout root is not a JBUIRoundLinearLayout.
      return new DialogTtaSettingViewBinding((JBUIRoundLinearLayout) rootView, bgVolumeMinusView,
          bgVolumePlusView, bgVolumeSeekbar, bgVolumeShow, cancelView, confirmView, formatMp3View,
          formatWavView, pitchMinusView, pitchPlusView, pitchSeekbar, pitchShow, speedMinusView,
          speedPlusView, speedSeekbar, speedShow, volumeMinusView, volumePlusView, volumeSeekbar,
          volumeShow);
    }
    // getResourceName gives the id in package:type/entry form for the message; it throws its own
    // exception if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
