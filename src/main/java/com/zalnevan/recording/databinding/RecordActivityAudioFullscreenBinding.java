/*
 * Gives typed access to the record_activity_audio_fullscreen layout, whose root must be a
 * NestedScrollView holding a LinearLayout container and a TextView. Both inflate methods end in
 * bind, which looks up the two children in order and throws if either is missing.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

public final class RecordActivityAudioFullscreenBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final TextView textView;

  /**
   * Stores the three views unchecked; bind is what guarantees they are present.
   */
  public RecordActivityAudioFullscreenBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout containerView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // attaching stays optional; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.record_activity_audio_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioFullscreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set, so if both children are missing only
    // fullscreen_container_view is reported.
    missingId: {
      id = R.id.fullscreen_container_view;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.fullscreen_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a NestedScrollView
      // fails here with ClassCastException.
      return new RecordActivityAudioFullscreenBinding((NestedScrollView) rootView, containerView,
          textView);
    }
    // getResourceName turns the failing id into package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
