/*
 * Gives typed access to the record_item_audio_more_view layout, whose root is a
 * JBUIAlphaConstraintLayout holding an image, a title and a vip tag image. inflate creates the
 * tree and calls bind. bind finds the three children by ID, throws on the first absent one, and
 * then constructs the binding.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.recording.R;

public final class RecordItemAudioMoreViewBinding implements ViewBinding {
  @NonNull
  public final JBUIAlphaConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView vipTagView;

  public RecordItemAudioMoreViewBinding(@NonNull JBUIAlphaConstraintLayout rootView,
      @NonNull ImageView audioMoreImageView, @NonNull TextView audioMoreTitleView,
      @NonNull ImageView audioMoreViptagView) {
    this.rootView = rootView;
    this.imageView = audioMoreImageView;
    this.titleView = audioMoreTitleView;
    this.vipTagView = audioMoreViptagView;
  }

  @Override
  @NonNull
  public JBUIAlphaConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemAudioMoreViewBinding bind(@NonNull View rootView) {
    int id;
    // The order is image, title, vip tag. If the title is missing, for example, the block breaks
    // with id set to R.id.audio_more_title_view, and the vip tag is not searched.
    missingId: {
      id = R.id.audio_more_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.audio_more_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.audio_more_viptag_view;
      ImageView vipTagView = ViewBindings.findChildViewById(rootView, id);
      if (vipTagView == null) {
        break missingId;
      }

      // The root must be a JBUIAlphaConstraintLayout or this cast throws ClassCastException.
      return new RecordItemAudioMoreViewBinding((JBUIAlphaConstraintLayout) rootView, imageView,
          titleView, vipTagView);
    }
    // Converts id to its resource name so the exception identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecordItemAudioMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemAudioMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned value as the item root. A given parent only supplies
    // layout parameters unless attachToParent adds the root below.
    View root = inflater.inflate(R.layout.record_item_audio_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
