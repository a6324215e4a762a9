/*
 * Holds typed references to the text size dialog layout's title, picker, cancel and confirm views,
 * with its rounded linear layout root. inflate builds the layout and hands its root to bind; bind
 * finds the four children in order and throws, naming the first missing id, instead of returning a
 * partly filled object.
 */
package app.recording.binding;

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
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordDetailTextSizeView;

public final class TextSizeSettingBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIAlphaTextView textSizeSettingCancelView;

  @NonNull
  public final JBUIAlphaTextView textSizeSettingConfirmView;

  @NonNull
  public final RecordDetailTextSizeView textSizeSettingPickerView;

  @NonNull
  public final TextView textSizeSettingTitleView;

  /**
   * No null checks here; bind guarantees each argument is non-null before calling.
   */
  public TextSizeSettingBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIAlphaTextView textSizeSettingCancelView,
      @NonNull JBUIAlphaTextView textSizeSettingConfirmView,
      @NonNull RecordDetailTextSizeView textSizeSettingPickerView,
      @NonNull TextView textSizeSettingTitleView) {
    this.rootView = rootView;
    this.textSizeSettingCancelView = textSizeSettingCancelView;
    this.textSizeSettingConfirmView = textSizeSettingConfirmView;
    this.textSizeSettingPickerView = textSizeSettingPickerView;
    this.textSizeSettingTitleView = textSizeSettingTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_audio_text_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSizeSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.text_size_setting_cancel_view;
      JBUIAlphaTextView textSizeSettingCancelView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSettingCancelView == null) {
        break missingId;
      }

      id = R.id.text_size_setting_confirm_view;
      JBUIAlphaTextView textSizeSettingConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSettingConfirmView == null) {
        break missingId;
      }

      id = R.id.text_size_setting_picker_view;
      // The picker is a custom view class from this app's detail module; if a view with this id
      // exists but has another class, the generic lookup's cast throws ClassCastException.
      RecordDetailTextSizeView textSizeSettingPickerView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSettingPickerView == null) {
        break missingId;
      }

      id = R.id.text_size_setting_title_view;
      TextView textSizeSettingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSettingTitleView == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be of the rounded linear layout type;
      // any other root throws ClassCastException.
      return new TextSizeSettingBinding((JBUIRoundLinearLayout) rootView,
          textSizeSettingCancelView, textSizeSettingConfirmView, textSizeSettingPickerView,
          textSizeSettingTitleView);
    }
    // Reached only through a break: for example, if cancel is present but confirm is absent, id is
    // text_size_setting_confirm_view and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
