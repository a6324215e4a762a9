/*
 * Gives typed, final-field access to the five children of the record_item_video_to_audio_view
 * layout: a round text button, two text views, a round frame layout held as playView, and an image
 * view. Callers inflate through either overload or bind an existing root, and each of these paths
 * passes through the lookups in bind. A binding from bind therefore holds views that were all
 * found under its ConstraintLayout root.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundFrameLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class RecordItemVideoToAudioViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView buttonView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final JBUIRoundFrameLayout playView;

  @NonNull
  public final ImageView videoImage;

  public RecordItemVideoToAudioViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView videoToAudioButtonView, @NonNull TextView videoToAudioDescView,
      @NonNull TextView videoToAudioNameView, @NonNull JBUIRoundFrameLayout videoToAudioPlayView,
      @NonNull ImageView videoToAudioVideoImage) {
    this.rootView = rootView;
    this.buttonView = videoToAudioButtonView;
    this.descView = videoToAudioDescView;
    this.nameView = videoToAudioNameView;
    this.playView = videoToAudioPlayView;
    this.videoImage = videoToAudioVideoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemVideoToAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemVideoToAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching here with true would make inflate return the parent; attaching by hand afterwards
    // keeps bind working on the item root.
    View root = inflater.inflate(R.layout.record_item_video_to_audio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemVideoToAudioViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button, desc, name, play, image; the label lets any failed check skip the return
    // in one jump.
    missingId: {
      id = R.id.video_to_audio_button_view;
      JBUIRoundTextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.video_to_audio_desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.video_to_audio_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.video_to_audio_play_view;
      JBUIRoundFrameLayout playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.video_to_audio_video_image;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      return new RecordItemVideoToAudioViewBinding((ConstraintLayout) rootView, buttonView, descView,
          nameView, playView, videoImage);
    }
    // id still names the view whose lookup failed, and it is turned into its resource name for the
    // exception. For example, it holds video_to_audio_play_view when the first three views were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
