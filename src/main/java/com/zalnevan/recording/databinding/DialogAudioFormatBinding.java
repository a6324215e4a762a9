/*
 * Binds the dialog_audio_format layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds the confirm TextView, the RecyclerView and the title TextView by id
 * and stores them with the root in final fields. If any of the three is absent, bind throws
 * instead of returning a partial binding, so every field is set once an instance exists.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

public final class DialogAudioFormatBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final TextView audioFormatConfirmView;

  @NonNull
  public final RecyclerView audioFormatRecyclerView;

  @NonNull
  public final TextView audioFormatTitleView;

  public DialogAudioFormatBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull TextView audioFormatConfirmView, @NonNull RecyclerView audioFormatRecyclerView,
      @NonNull TextView audioFormatTitleView) {
    this.rootView = rootView;
    this.audioFormatConfirmView = audioFormatConfirmView;
    this.audioFormatRecyclerView = audioFormatRecyclerView;
    this.audioFormatTitleView = audioFormatTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // attaching the view; attaching happens below only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_audio_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioFormatBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // exception names the first missing view. For example, if the confirm view is found but
    // audio_format_recycler_view is not, the message names that entry and the title lookup never
    // runs.
    missingId: {
      id = R.id.audio_format_confirm_view;
      TextView audioFormatConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (audioFormatConfirmView == null) {
        break missingId;
      }

      id = R.id.audio_format_recycler_view;
      RecyclerView audioFormatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioFormatRecyclerView == null) {
        break missingId;
      }

      id = R.id.audio_format_title_view;
      TextView audioFormatTitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioFormatTitleView == null) {
        break missingId;
      }

      // The root must itself be a JBUIRoundLinearLayout, or this cast throws.
      return new DialogAudioFormatBinding((JBUIRoundLinearLayout) rootView, audioFormatConfirmView,
          audioFormatRecyclerView, audioFormatTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
