/*
 * Gives typed access to the views of the dialog_player_setting layout: a JBUIRoundLinearLayout
 * root holding cancel and confirm JBUIAlphaTextView buttons, a SwitchButton, a
 * RecordAudioSpeedSeekBar and a title TextView. inflate builds a new tree and passes it to bind;
 * bind can also wrap a tree created elsewhere. bind looks up the five children in a fixed order
 * and either constructs the holder or throws, naming the first missing id, so every field of a
 * returned holder is non-null.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordAudioSpeedSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerSettingDialogBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIAlphaTextView playerSettingCancelView;

  @NonNull
  public final JBUIAlphaTextView playerSettingConfirmView;

  @NonNull
  public final SwitchButton playerSettingLoopSwitchView;

  @NonNull
  public final RecordAudioSpeedSeekBar playerSettingSpeedPickerView;

  @NonNull
  public final TextView playerSettingTitleView;

  /**
   * Keeps the given references without validation. Only bind verifies that each id resolved to a
   * view.
   */
  public PlayerSettingDialogBinding(
      @NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIAlphaTextView playerSettingCancelView,
      @NonNull JBUIAlphaTextView playerSettingConfirmView,
      @NonNull SwitchButton playerSettingLoopSwitchView,
      @NonNull RecordAudioSpeedSeekBar playerSettingSpeedPickerView,
      @NonNull TextView playerSettingTitleView) {
    this.rootView = rootView;
    this.playerSettingCancelView = playerSettingCancelView;
    this.playerSettingConfirmView = playerSettingConfirmView;
    this.playerSettingLoopSwitchView = playerSettingLoopSwitchView;
    this.playerSettingSpeedPickerView = playerSettingSpeedPickerView;
    this.playerSettingTitleView = playerSettingTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterwards by hand. The parent still shapes
    // the root's layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_player_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSettingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out with id left at that lookup. Order matters: cancel, confirm,
    // loop switch, speed picker, then title.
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
      // The lookup is generic, so the found view is assigned straight to the
      // RecordAudioSpeedSeekBar type. A view of a different class under this id would fail with
      // ClassCastException rather than being reported as missing.
      RecordAudioSpeedSeekBar playerSettingSpeedPickerView = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingSpeedPickerView == null) {
        break missingId;
      }

      id = R.id.player_setting_title_view;
      TextView playerSettingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingTitleView == null) {
        break missingId;
      }

      // Casts the root without checking it. A root that is not a JBUIRoundLinearLayout throws
      // ClassCastException only after all child lookups pass.
      return new PlayerSettingDialogBinding((JBUIRoundLinearLayout) rootView,
          playerSettingCancelView, playerSettingConfirmView, playerSettingLoopSwitchView,
          playerSettingSpeedPickerView, playerSettingTitleView);
    }
    // For example, if the switch is present but the speed picker is not, the message names
    // player_setting_speed_picker_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
