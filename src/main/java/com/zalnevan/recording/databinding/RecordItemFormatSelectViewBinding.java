/*
 * Binds one audio-format choice row, holding the format name text and the selection image found
 * inside record_item_format_select_view. The inflate overloads build the row and hand it to bind,
 * which resolves both children in order and throws, naming the first id it could not find, if
 * either is absent.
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

import com.zalnevan.recording.R;

public final class RecordItemFormatSelectViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView audioFormatNameView;

  @NonNull
  public final ImageView audioFormatSelectView;

  public RecordItemFormatSelectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioFormatNameView, @NonNull ImageView audioFormatSelectView) {
    this.rootView = rootView;
    this.audioFormatNameView = audioFormatNameView;
    this.audioFormatSelectView = audioFormatSelectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemFormatSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemFormatSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the new row rather than the
    // parent, which bind needs; the parent only supplies LayoutParams, and attaching happens
    // below.
    View root = inflater.inflate(R.layout.record_item_format_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemFormatSelectViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // The name view is checked first, so if both children are missing the message names
    // audio_format_name_view.
    missingId: {
      id = R.id.audio_format_name_view;
      TextView audioFormatNameView = ViewBindings.findChildViewById(rootView, id);
      if (audioFormatNameView == null) {
        break missingId;
      }

      id = R.id.audio_format_select_view;
      ImageView audioFormatSelectView = ViewBindings.findChildViewById(rootView, id);
      if (audioFormatSelectView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new RecordItemFormatSelectViewBinding((ConstraintLayout) rootView, audioFormatNameView,
          audioFormatSelectView);
    }
    // Only reached after a break, so id holds the missing view's id, which is turned into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
