/*
 * Wraps the four children of an inflated merge row in typed fields. Either inflate overload builds
 * the layout and passes its root to bind, which finds each child by id and calls the constructor.
 * A layout lacking any of them throws a NullPointerException naming the first missing id, so a
 * returned binding never holds a null field.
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
import com.zalnevan.recording.R;

/**
 * Binding for record_item_audio_merge_view rows: a ConstraintLayout root with description, name,
 * number text and a play icon, all required.
 */
public final class RecordItemAudioMergeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final JBUIAlphaImageView playView;

  /**
   * Stores the views without checking them; only bind guarantees that each one was found in the
   * same layout.
   */
  public RecordItemAudioMergeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioItemDescView, @NonNull TextView audioItemNameView,
      @NonNull TextView audioItemNumberView, @NonNull JBUIAlphaImageView audioItemPlayView) {
    this.rootView = rootView;
    this.descView = audioItemDescView;
    this.nameView = audioItemNameView;
    this.numberView = audioItemNumberView;
    this.playView = audioItemPlayView;
  }

  /**
   * Returns the root given to the constructor, which bind obtains by casting the inflated view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemAudioMergeViewBinding bind(@NonNull View rootView) {
    // The final cast to ConstraintLayout assumes the layout root has that type; any other root
    // throws ClassCastException after all four lookups succeed.
    int id;
    // Lookups run in order and stop at the first missing child; id keeps that child's id for the
    // error message.
    missingId: {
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

      id = R.id.audio_item_number_view;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.audio_item_play_view;
      JBUIAlphaImageView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // The arguments must keep the constructor order desc, name, number, play, since three of
      // them are TextViews and a swap would still compile.
      return new RecordItemAudioMergeViewBinding((ConstraintLayout) rootView, descView, nameView,
          numberView, playView);
    }
    // Only a break reaches here, so id is the child that failed; for example, a layout without the
    // play icon reports the resource name of audio_item_play_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecordItemAudioMergeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false builds the row without parent layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemAudioMergeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually when asked, so a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.record_item_audio_merge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
