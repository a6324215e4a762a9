/*
 * Wraps the dialog_share_to_kind layout. inflate builds the tree and passes it to bind, which
 * finds three views by id and only then constructs the binding with the JBUIRoundLinearLayout
 * root. A missing view or a root of another type stops construction with an exception, so an
 * instance holds all four references.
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

public final class DialogShareToKindBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final TextView shareAudioView;

  @NonNull
  public final JBUIAlphaTextView shareCancelView;

  @NonNull
  public final TextView shareTextView;

  /**
   * Field names differ from the ids: shareAudioView comes from audio_detail_share_audio,
   * shareCancelView from audio_detail_share_cancel and shareTextView from audio_detail_share_text.
   * The audio and text parameters are both TextViews, so swapping them at the call in bind would
   * compile silently.
   */
  public DialogShareToKindBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull TextView audioDetailShareAudio, @NonNull JBUIAlphaTextView audioDetailShareCancel,
      @NonNull TextView audioDetailShareText) {
    this.rootView = rootView;
    this.shareAudioView = audioDetailShareAudio;
    this.shareCancelView = audioDetailShareCancel;
    this.shareTextView = audioDetailShareText;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareToKindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareToKindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done by hand below so that bind receives
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_share_to_kind, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareToKindBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.audio_detail_share_audio;
      TextView audioDetailShareAudio = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailShareAudio == null) {
        break missingId;
      }

      id = R.id.audio_detail_share_cancel;
      JBUIAlphaTextView audioDetailShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailShareCancel == null) {
        break missingId;
      }

      id = R.id.audio_detail_share_text;
      TextView audioDetailShareText = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailShareText == null) {
        break missingId;
      }

      return new DialogShareToKindBinding((JBUIRoundLinearLayout) rootView, audioDetailShareAudio,
          audioDetailShareCancel, audioDetailShareText);
    }
    // id still holds the first of the three lookups that failed. For a missing cancel view, the
    // message ends in id/audio_detail_share_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
