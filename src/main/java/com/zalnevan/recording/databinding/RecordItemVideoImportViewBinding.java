/*
 * Binds the five children of the record_item_video_import_view layout to final fields: a round
 * text button, two text views, a round frame layout held as playView, and an image view. inflate
 * builds the tree and passes its root to bind. bind finds each child under the root in a fixed
 * order and builds the binding only when all are present; otherwise it throws, naming the first id
 * it missed.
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

public final class RecordItemVideoImportViewBinding implements ViewBinding {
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

  public RecordItemVideoImportViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView videoImportButtonView, @NonNull TextView videoImportDescView,
      @NonNull TextView videoImportNameView, @NonNull JBUIRoundFrameLayout videoImportPlayView,
      @NonNull ImageView videoImportVideoImage) {
    this.rootView = rootView;
    this.buttonView = videoImportButtonView;
    this.descView = videoImportDescView;
    this.nameView = videoImportNameView;
    this.playView = videoImportPlayView;
    this.videoImage = videoImportVideoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemVideoImportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemVideoImportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching applies the parent's layout params while
    // leaving the returned root as the item view.
    View root = inflater.inflate(R.layout.record_item_video_import_view, parent, false);
    // A true flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemVideoImportViewBinding bind(@NonNull View rootView) {
    // Holds whichever id is being checked, so it is still set to the failing one after the break.
    int id;
    missingId: {
      id = R.id.video_import_button_view;
      JBUIRoundTextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.video_import_desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.video_import_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.video_import_play_view;
      JBUIRoundFrameLayout playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.video_import_video_image;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // All five lookups returned non-null; the root must also be a ConstraintLayout or the cast
      // throws.
      return new RecordItemVideoImportViewBinding((ConstraintLayout) rootView, buttonView, descView,
          nameView, playView, videoImage);
    }
    // For example, if only video_import_video_image is absent, the four earlier checks pass and
    // the message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
