/*
 * Exposes the four children of the record_item_usual_audio_view layout, plus the ConstraintLayout
 * root: a round text button, two text views and an alpha image. Both inflate overloads go through
 * bind. bind either returns a binding whose fields are all views it found, or throws.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class RecordItemUsualAudioViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView buttonView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final JBUIAlphaImageView playView;

  public RecordItemUsualAudioViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView audioItemButtonView, @NonNull TextView audioItemDescView,
      @NonNull TextView audioItemNameView, @NonNull JBUIAlphaImageView audioItemPlayView) {
    this.rootView = rootView;
    this.buttonView = audioItemButtonView;
    this.descView = audioItemDescView;
    this.nameView = audioItemNameView;
    this.playView = audioItemPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemUsualAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemUsualAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned root is this item, not the parent. The root is added by
    // hand only when attachToParent is true, which then requires a parent.
    View root = inflater.inflate(R.layout.record_item_usual_audio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemUsualAudioViewBinding bind(@NonNull View rootView) {
    int id;
    // Each find is checked before the next one. The first failure exits with id holding that
    // view's id; for example, audio_item_name_view when button and desc succeed.
    missingId: {
      id = R.id.audio_item_button_view;
      JBUIRoundTextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.audio_item_desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.audio_item_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.audio_item_play_view;
      JBUIAlphaImageView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      return new RecordItemUsualAudioViewBinding((ConstraintLayout) rootView, buttonView, descView,
          nameView, playView);
    }
    // getResourceName resolves the int id into a readable name for the message; the error is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
