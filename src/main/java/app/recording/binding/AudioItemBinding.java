/*
 * Holds typed references to an audio-item row, made of a ConstraintLayout root and six child views
 * found by fixed IDs. Both inflate methods build the view tree and pass its root to bind, and bind
 * can also be called on a view inflated elsewhere. bind either returns an instance with every
 * field set, or throws and names the first required ID it could not find.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AudioItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView audioItemButtonView;

  @NonNull
  public final TextView audioItemDescView;

  @NonNull
  public final JBUIAlphaImageView audioItemMoreView;

  @NonNull
  public final TextView audioItemNameView;

  @NonNull
  public final JBUIAlphaImageView audioItemPlayView;

  @NonNull
  public final JBUIRoundTextView audioItemTagView;

  public AudioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView audioItemButtonView, @NonNull TextView audioItemDescView,
      @NonNull JBUIAlphaImageView audioItemMoreView, @NonNull TextView audioItemNameView,
      @NonNull JBUIAlphaImageView audioItemPlayView, @NonNull JBUIRoundTextView audioItemTagView) {
    this.rootView = rootView;
    this.audioItemButtonView = audioItemButtonView;
    this.audioItemDescView = audioItemDescView;
    this.audioItemMoreView = audioItemMoreView;
    this.audioItemNameView = audioItemNameView;
    this.audioItemPlayView = audioItemPlayView;
    this.audioItemTagView = audioItemTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root instead of parent, and bind
    // needs that root; a non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.record_item_file_audio_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The check order decides which ID is reported: if both the desc and tag views are absent,
      // the block exits at the desc check and the message names audio_item_desc_view.
      id = R.id.audio_item_button_view;
      JBUIRoundTextView audioItemButtonView = ViewBindings.findChildViewById(rootView, id);
      if (audioItemButtonView == null) {
        break missingId;
      }

      id = R.id.audio_item_desc_view;
      TextView audioItemDescView = ViewBindings.findChildViewById(rootView, id);
      if (audioItemDescView == null) {
        break missingId;
      }

      id = R.id.audio_item_more_view;
      JBUIAlphaImageView audioItemMoreView = ViewBindings.findChildViewById(rootView, id);
      if (audioItemMoreView == null) {
        break missingId;
      }

      id = R.id.audio_item_name_view;
      TextView audioItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (audioItemNameView == null) {
        break missingId;
      }

      id = R.id.audio_item_play_view;
      JBUIAlphaImageView audioItemPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioItemPlayView == null) {
        break missingId;
      }

      id = R.id.audio_item_tag_view;
      JBUIRoundTextView audioItemTagView = ViewBindings.findChildViewById(rootView, id);
      if (audioItemTagView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, so any other root type throws
      // ClassCastException here even when all six children were found.
      return new AudioItemBinding((ConstraintLayout) rootView, audioItemButtonView, audioItemDescView,
          audioItemMoreView, audioItemNameView, audioItemPlayView, audioItemTagView);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // gives a readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
