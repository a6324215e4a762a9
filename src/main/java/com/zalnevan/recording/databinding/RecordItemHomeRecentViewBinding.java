/*
 * Binds one recent-recording row on the home screen: a button, description, more icon, name, play
 * icon and tag, all looked up inside record_item_home_recent_view. Control runs from either
 * inflate overload into bind, which checks the six children in a fixed order and either builds the
 * binding from all of them or throws for the first missing one.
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

public final class RecordItemHomeRecentViewBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, typed as ConstraintLayout so getRoot returns the concrete
   * type.
   */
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

  public RecordItemHomeRecentViewBinding(@NonNull ConstraintLayout rootView,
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
  public static RecordItemHomeRecentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes produce no LayoutParams until the row is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemHomeRecentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the row itself; with true it would return the
    // parent and bind would look for the ids there. The parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.record_item_home_recent_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemHomeRecentViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // Lookups run button, desc, more, name, play, tag; a null at any step breaks out with id still
    // set to that step, e.g. a missing more icon reports audio_item_more_view and skips name, play
    // and tag.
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

      // Arguments are passed in constructor order; the two JBUIAlphaImageView and two
      // JBUIRoundTextView values share types, so swapping them would still compile.
      return new RecordItemHomeRecentViewBinding((ConstraintLayout) rootView, audioItemButtonView,
          audioItemDescView, audioItemMoreView, audioItemNameView, audioItemPlayView,
          audioItemTagView);
    }
    // getResourceName expands the id left by the break into package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
