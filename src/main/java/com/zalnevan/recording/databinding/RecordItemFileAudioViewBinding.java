/*
 * Binds the six child views of the audio file item layout (two text labels, two image buttons and
 * two rounded text views) to typed final fields. Both inflate overloads create the layout and hand
 * the root to bind. bind resolves each child by id in a fixed order and throws as soon as one is
 * missing. Once built, a binding keeps the same view references for its whole life.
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

public final class RecordItemFileAudioViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final JBUIRoundTextView buttonView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final JBUIAlphaImageView moreView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final JBUIAlphaImageView playView;

  @NonNull
  public final JBUIRoundTextView tagView;

  /**
   * Stores the given views as they are. bind passes them in the same order it finds them.
   */
  public RecordItemFileAudioViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView audioItemButtonView, @NonNull TextView audioItemDescView,
      @NonNull JBUIAlphaImageView audioItemMoreView, @NonNull TextView audioItemNameView,
      @NonNull JBUIAlphaImageView audioItemPlayView, @NonNull JBUIRoundTextView audioItemTagView) {
    this.root = rootView;
    this.buttonView = audioItemButtonView;
    this.descView = audioItemDescView;
    this.moreView = audioItemMoreView;
    this.nameView = audioItemNameView;
    this.playView = audioItemPlayView;
    this.tagView = audioItemTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecordItemFileAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemFileAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root layout params sized for
    // that parent. It also keeps the return value as the root itself, which bind needs.
    View root = inflater.inflate(R.layout.record_item_file_audio_view, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so the root is already inside the parent when bind
      // looks up its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemFileAudioViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out at once, leaving the later lookups undone. For example, if the
    // more view is missing, the name, play and tag views are never searched, and id holds
    // audio_item_more_view.
    missingId: {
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

      // All six lookups must succeed to reach this point. The root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new RecordItemFileAudioViewBinding((ConstraintLayout) rootView, audioItemButtonView,
          audioItemDescView, audioItemMoreView, audioItemNameView, audioItemPlayView,
          audioItemTagView);
    }
    // id is always set to the failing lookup here, since every break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException that names the id, not as a null field
    // left in the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
