/*
 * Binds the record_item_audio_tools_view layout: a ConstraintLayout root with an image view, a
 * text view and a vip tag image view. bind is reached directly or through either inflate overload.
 * It looks up the three children by ID in order and constructs the binding only after all of them
 * are found.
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

public final class RecordItemAudioToolsViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView vipTagView;

  public RecordItemAudioToolsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioDetailToolsImageView, @NonNull TextView audioDetailToolsTextView,
      @NonNull ImageView audioDetailToolsVipTag) {
    this.rootView = rootView;
    this.imageView = audioDetailToolsImageView;
    this.textView = audioDetailToolsTextView;
    this.vipTagView = audioDetailToolsVipTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemAudioToolsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup so the error path knows which ID failed. If both
    // the text view and the vip tag are missing, only the text view is reported.
    missingId: {
      id = R.id.audio_detail_tools_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.audio_detail_tools_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.audio_detail_tools_vip_tag;
      ImageView vipTagView = ViewBindings.findChildViewById(rootView, id);
      if (vipTagView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout.
      return new RecordItemAudioToolsViewBinding((ConstraintLayout) rootView, imageView, textView,
          vipTagView);
    }
    // getResourceName gives the full resource name, which is appended to the message of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecordItemAudioToolsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemAudioToolsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept unattached so inflate returns the layout root. A true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.record_item_audio_tools_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
