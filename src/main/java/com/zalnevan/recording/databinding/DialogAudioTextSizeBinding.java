/*
 * Binds dialog_audio_text_size: a JBUIRoundLinearLayout root with cancel and confirm
 * JBUIAlphaTextViews, a RecordDetailTextSizeView picker and a title TextView. The two inflate
 * overloads create the tree and feed its root to bind. bind resolves the four children by id in
 * field order and builds the final-field binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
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
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordDetailTextSizeView;

public final class DialogAudioTextSizeBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIAlphaTextView textSizeSettingCancelView;

  @NonNull
  public final JBUIAlphaTextView textSizeSettingConfirmView;

  /**
   * Declared with a type from this app's detail widget package, so the layout entry with this id
   * must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final RecordDetailTextSizeView textSizeSettingPickerView;

  @NonNull
  public final TextView textSizeSettingTitleView;

  public DialogAudioTextSizeBinding(@NonNull JBUIRoundLinearLayout rootView,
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
  public static DialogAudioTextSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params. The addView below attaches the
    // view when requested, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_audio_text_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioTextSizeBinding bind(@NonNull View rootView) {
    int id;
    // Every break reaches the throw with id equal to the lookup that just returned null. A picker
    // missing after cancel and confirm are found yields text_size_setting_picker_view in the
    // message, and the title is never looked up.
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
      RecordDetailTextSizeView textSizeSettingPickerView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSettingPickerView == null) {
        break missingId;
      }

      id = R.id.text_size_setting_title_view;
      TextView textSizeSettingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSettingTitleView == null) {
        break missingId;
      }

      return new DialogAudioTextSizeBinding((JBUIRoundLinearLayout) rootView,
          textSizeSettingCancelView, textSizeSettingConfirmView, textSizeSettingPickerView,
          textSizeSettingTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
