/*
 * Binds the four child views of the background-music item layout to typed final fields, so callers
 * reach them without repeated lookups. Either inflate overload builds the layout and hands its
 * root to bind, which finds each child by id and builds the binding. bind can also be called on a
 * view inflated elsewhere.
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

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class RecordItemBgMusicViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final JBUIAlphaTextView chooseView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final JBUIRoundTextView playView;

  public RecordItemBgMusicViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIAlphaTextView bgmItemChooseView, @NonNull TextView bgmItemDescView,
      @NonNull TextView bgmItemNameView, @NonNull JBUIRoundTextView bgmItemPlayView) {
    this.root = rootView;
    this.chooseView = bgmItemChooseView;
    this.descView = bgmItemDescView;
    this.nameView = bgmItemNameView;
    this.playView = bgmItemPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecordItemBgMusicViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemBgMusicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done by
    // addView instead, so that the root itself, not the parent, comes back from the inflater.
    View root = inflater.inflate(R.layout.record_item_bg_music_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemBgMusicViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Children are checked in the order written. If both the desc and name views are missing, the
    // block exits with id set to bgm_item_desc_view, so only that one is reported.
    missingId: {
      id = R.id.bgm_item_choose_view;
      JBUIAlphaTextView bgmItemChooseView = ViewBindings.findChildViewById(rootView, id);
      if (bgmItemChooseView == null) {
        break missingId;
      }

      id = R.id.bgm_item_desc_view;
      TextView bgmItemDescView = ViewBindings.findChildViewById(rootView, id);
      if (bgmItemDescView == null) {
        break missingId;
      }

      id = R.id.bgm_item_name_view;
      TextView bgmItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (bgmItemNameView == null) {
        break missingId;
      }

      id = R.id.bgm_item_play_view;
      JBUIRoundTextView bgmItemPlayView = ViewBindings.findChildViewById(rootView, id);
      if (bgmItemPlayView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RecordItemBgMusicViewBinding((ConstraintLayout) rootView, bgmItemChooseView,
          bgmItemDescView, bgmItemNameView, bgmItemPlayView);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
