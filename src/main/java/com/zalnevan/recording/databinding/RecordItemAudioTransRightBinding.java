/*
 * Binds the right translation item the same way as the left one: the same eleven ids, field names
 * and types, resolved in the same order. inflate builds record_item_audio_trans_right and always
 * passes its root to bind. bind either returns a binding with every field set or throws a
 * NullPointerException for the first id not found. The two bindings share no supertype beyond
 * ViewBinding, so code handling both sides reaches the fields through the concrete class.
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

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

/**
 * Holds the views of record_item_audio_trans_right, with the same ids and field types as the left
 * item, so both can be filled by the same code.
 */
public final class RecordItemAudioTransRightBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind cast from the inflated layout.
   */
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

  /**
   * Takes the views positionally in field order. The many TextView parameters mean a wrong order
   * still compiles, so bind is the usual way to create one.
   */
  public RecordItemAudioTransRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundConstraintLayout audioTransContentContainer, @NonNull View audioTransDividerView,
      @NonNull ImageView audioTransDstPlayView, @NonNull TextView audioTransDstTextView,
      @NonNull JBUIRoundLinearLayout audioTransMoreContainer, @NonNull TextView audioTransMoreCopy,
      @NonNull TextView audioTransMoreDelete, @NonNull TextView audioTransMoreEdit,
      @NonNull TextView audioTransMoreFullscreen, @NonNull JBUIAlphaImageView audioTransMoreView,
      @NonNull TextView audioTransSrcTextView) {
    this.root = rootView;
    this.contentContainer = audioTransContentContainer;
    this.dividerView = audioTransDividerView;
    this.dstPlayView = audioTransDstPlayView;
    this.dstTextView = audioTransDstTextView;
    this.moreContainer = audioTransMoreContainer;
    this.moreCopy = audioTransMoreCopy;
    this.moreDelete = audioTransMoreDelete;
    this.moreEdit = audioTransMoreEdit;
    this.moreFullscreen = audioTransMoreFullscreen;
    this.moreView = audioTransMoreView;
    // Last assignment; every field is final, so the binding cannot be repointed after
    // construction.
    this.srcTextView = audioTransSrcTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecordItemAudioTransRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached item without parent layout params.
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

  /**
   * Each typed local checks the found view's class at assignment. An id attached to a view of
   * another class throws ClassCastException before later ids are looked up.
   */
  @NonNull
  public static RecordItemAudioTransRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.audio_trans_content_container;
      // If this first lookup fails, id is never reassigned, so the message names
      // audio_trans_content_container.
      JBUIRoundConstraintLayout audioTransContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioTransContentContainer == null) {
        break missingId;
      }

      id = R.id.audio_trans_divider_view;
      // Accepts any View type for the divider id.
      View audioTransDividerView = ViewBindings.findChildViewById(rootView, id);
      if (audioTransDividerView == null) {
        break missingId;
      }

      id = R.id.audio_trans_dst_play_view;
      // Typed only as ImageView, so the layout may use any ImageView subclass for this id.
      ImageView audioTransDstPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioTransDstPlayView == null) {
        break missingId;
      }

      id = R.id.audio_trans_dst_text_view;
      TextView audioTransDstTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioTransDstTextView == null) {
        break missingId;
      }

      id = R.id.audio_trans_more_container;
      JBUIRoundLinearLayout audioTransMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioTransMoreContainer == null) {
        break missingId;
      }

      id = R.id.audio_trans_more_copy;
      // The four more entries are all TextViews, resolved in copy, delete, edit, fullscreen order;
      // a layout missing several of them reports copy first.
      TextView audioTransMoreCopy = ViewBindings.findChildViewById(rootView, id);
      if (audioTransMoreCopy == null) {
        break missingId;
      }

      id = R.id.audio_trans_more_delete;
      TextView audioTransMoreDelete = ViewBindings.findChildViewById(rootView, id);
      if (audioTransMoreDelete == null) {
        break missingId;
      }

      id = R.id.audio_trans_more_edit;
      TextView audioTransMoreEdit = ViewBindings.findChildViewById(rootView, id);
      if (audioTransMoreEdit == null) {
        break missingId;
      }

      id = R.id.audio_trans_more_fullscreen;
      TextView audioTransMoreFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (audioTransMoreFullscreen == null) {
        break missingId;
      }

      id = R.id.audio_trans_more_view;
      // Needs a JBUIAlphaImageView; a plain ImageView with this id fails the cast.
      JBUIAlphaImageView audioTransMoreView = ViewBindings.findChildViewById(rootView, id);
      if (audioTransMoreView == null) {
        break missingId;
      }

      id = R.id.audio_trans_src_text_view;
      TextView audioTransSrcTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioTransSrcTextView == null) {
        break missingId;
      }

      // The cast requires the right layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new RecordItemAudioTransRightBinding((ConstraintLayout) rootView,
          audioTransContentContainer, audioTransDividerView, audioTransDstPlayView,
          audioTransDstTextView, audioTransMoreContainer, audioTransMoreCopy, audioTransMoreDelete,
          audioTransMoreEdit, audioTransMoreFullscreen, audioTransMoreView, audioTransSrcTextView);
    }
    // Only a break reaches this line, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example one ending in
    // audio_trans_src_text_view when only the last lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
