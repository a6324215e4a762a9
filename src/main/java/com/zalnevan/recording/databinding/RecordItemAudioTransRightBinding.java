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

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

/**
 * Holds the views of record_item_audio_trans_right, with the same ids and field types as the left
 * item, so both can be filled by the same code.
 */
public final class RecordItemAudioTransRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final JBUIRoundConstraintLayout contentContainer;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView dstPlayView;

  @NonNull
  public final TextView dstTextView;

  @NonNull
  public final JBUIRoundLinearLayout moreContainer;

  @NonNull
  public final TextView moreCopy;

  @NonNull
  public final TextView moreDelete;

  @NonNull
  public final TextView moreEdit;

  @NonNull
  public final TextView moreFullscreen;

  @NonNull
  public final JBUIAlphaImageView moreView;

  @NonNull
  public final TextView srcTextView;

  public RecordItemAudioTransRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundConstraintLayout melvaRelContentContainer, @NonNull View melvaRelDividerView,
      @NonNull ImageView melvaRelDstPlayView, @NonNull TextView melvaRelDstTextView,
      @NonNull JBUIRoundLinearLayout melvaRelMoreContainer, @NonNull TextView melvaRelMoreCopy,
      @NonNull TextView melvaRelMoreDelete, @NonNull TextView melvaRelMoreEdit,
      @NonNull TextView melvaRelMoreFullscreen, @NonNull JBUIAlphaImageView melvaRelMoreView,
      @NonNull TextView melvaRelSrcTextView) {
    this.root = rootView;
    this.contentContainer = melvaRelContentContainer;
    this.dividerView = melvaRelDividerView;
    this.dstPlayView = melvaRelDstPlayView;
    this.dstTextView = melvaRelDstTextView;
    this.moreContainer = melvaRelMoreContainer;
    this.moreCopy = melvaRelMoreCopy;
    this.moreDelete = melvaRelMoreDelete;
    this.moreEdit = melvaRelMoreEdit;
    this.moreFullscreen = melvaRelMoreFullscreen;
    this.moreView = melvaRelMoreView;
    this.srcTextView = melvaRelSrcTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecordItemAudioTransRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemAudioTransRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; the root is attached below
    // only on request, and bind always receives the root.
    View root = inflater.inflate(R.layout.record_item_audio_trans_right, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemAudioTransRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.audio_trans_content_container;
      JBUIRoundConstraintLayout melvaRelContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelContentContainer == null) {
        break missingId;
      }

      id = R.id.audio_trans_divider_view;
      View melvaRelDividerView = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelDividerView == null) {
        break missingId;
      }

      id = R.id.audio_trans_dst_play_view;
      ImageView melvaRelDstPlayView = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelDstPlayView == null) {
        break missingId;
      }

      id = R.id.audio_trans_dst_text_view;
      TextView melvaRelDstTextView = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelDstTextView == null) {
        break missingId;
      }

      id = R.id.audio_trans_more_container;
      JBUIRoundLinearLayout melvaRelMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelMoreContainer == null) {
        break missingId;
      }

      id = R.id.audio_trans_more_copy;
      TextView melvaRelMoreCopy = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelMoreCopy == null) {
        break missingId;
      }

      id = R.id.audio_trans_more_delete;
      TextView melvaRelMoreDelete = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelMoreDelete == null) {
        break missingId;
      }

      id = R.id.audio_trans_more_edit;
      TextView melvaRelMoreEdit = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelMoreEdit == null) {
        break missingId;
      }

      id = R.id.audio_trans_more_fullscreen;
      TextView melvaRelMoreFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelMoreFullscreen == null) {
        break missingId;
      }

      id = R.id.audio_trans_more_view;
      JBUIAlphaImageView melvaRelMoreView = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelMoreView == null) {
        break missingId;
      }

      id = R.id.audio_trans_src_text_view;
      TextView melvaRelSrcTextView = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelSrcTextView == null) {
        break missingId;
      }

      // The cast requires the right layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new RecordItemAudioTransRightBinding((ConstraintLayout) rootView,
          melvaRelContentContainer, melvaRelDividerView, melvaRelDstPlayView,
          melvaRelDstTextView, melvaRelMoreContainer, melvaRelMoreCopy, melvaRelMoreDelete,
          melvaRelMoreEdit, melvaRelMoreFullscreen, melvaRelMoreView, melvaRelSrcTextView);
    }
    // Only a break reaches this line, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
