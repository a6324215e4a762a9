/*
 * Binds the dialog_player_setting layout, whose root is a JBUIRoundLinearLayout, to five typed
 * child fields. inflate inflates the layout and calls bind. bind finds each child by ID and stops
 * at the first missing one with a NullPointerException naming it. Otherwise it builds the binding
 * with the children in constructor order. Fields drop the player_setting_ prefix of their IDs.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordAudioSpeedSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogPlayerSettingBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIAlphaTextView cancelView;

  @NonNull
  public final JBUIAlphaTextView confirmView;

  /**
   * Typed as the SwitchButton from com.kyleduo.switchbutton. If the layout declares another class
   * under player_setting_loop_switch_view, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchButton loopSwitchView;

  /**
   * Typed as RecordAudioSpeedSeekBar from the module.audiofuc.detail.widget package and found
   * under player_setting_speed_picker_view, so the same class rule applies.
   */
  @NonNull
  public final RecordAudioSpeedSeekBar speedPickerView;

  @NonNull
  public final TextView titleView;

  /**
   * cancelView and confirmView share a type, so swapping them here or in the call from bind would
   * compile and bind the wrong buttons.
   */
  public DialogPlayerSettingBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIAlphaTextView playerSettingCancelView,
      @NonNull JBUIAlphaTextView playerSettingConfirmView,
      @NonNull SwitchButton playerSettingLoopSwitchView,
      @NonNull RecordAudioSpeedSeekBar playerSettingSpeedPickerView,
      @NonNull TextView playerSettingTitleView) {
    this.rootView = rootView;
    this.cancelView = playerSettingCancelView;
    this.confirmView = playerSettingConfirmView;
    this.loopSwitchView = playerSettingLoopSwitchView;
    this.speedPickerView = playerSettingSpeedPickerView;
    this.titleView = playerSettingTitleView;
  }

  /**
   * Returns the root typed as JBUIRoundLinearLayout, the class bind casts the inflated root to.
   */
  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself when asked, so bind gets the layout
   * root, not the parent. attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static DialogPlayerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_player_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // After a break, id still holds the ID that failed. If player_setting_loop_switch_view is
    // missing, the two buttons are found first and the error names the switch, whatever follows
    // it.
    missingId: {
      id = R.id.player_setting_cancel_view;
      JBUIAlphaTextView playerSettingCancelView = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingCancelView == null) {
        break missingId;
      }

      id = R.id.player_setting_confirm_view;
      JBUIAlphaTextView playerSettingConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingConfirmView == null) {
        break missingId;
      }

      id = R.id.player_setting_loop_switch_view;
      SwitchButton playerSettingLoopSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingLoopSwitchView == null) {
        break missingId;
      }

      id = R.id.player_setting_speed_picker_view;
      RecordAudioSpeedSeekBar playerSettingSpeedPickerView = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingSpeedPickerView == null) {
        break missingId;
      }

      id = R.id.player_setting_title_view;
      TextView playerSettingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingTitleView == null) {
        break missingId;
      }

      // A root of any other class than JBUIRoundLinearLayout fails this cast with
      // ClassCastException after all five children were found.
      return new DialogPlayerSettingBinding((JBUIRoundLinearLayout) rootView,
          playerSettingCancelView, playerSettingConfirmView, playerSettingLoopSwitchView,
          playerSettingSpeedPickerView, playerSettingTitleView);
    }
    // getResourceName gives the package:type/entry name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
