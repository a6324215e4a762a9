/*
 * Wraps the dialog_audio_more layout: a JBUIRoundLinearLayout root holding a JBUIRoundTextView
 * cancel view and a RecyclerView. inflate builds the tree and hands its root to bind. bind looks
 * both children up by id and returns a binding only when both exist, so its fields are never null.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class DialogAudioMoreBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView audioMoreCancelView;

  @NonNull
  public final RecyclerView audioMoreRecyclerView;

  public DialogAudioMoreBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIRoundTextView audioMoreCancelView,
      @NonNull RecyclerView audioMoreRecyclerView) {
    this.rootView = rootView;
    this.audioMoreCancelView = audioMoreCancelView;
    this.audioMoreRecyclerView = audioMoreRecyclerView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the view is added below when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_audio_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioMoreBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the break skips the return and lands on the throw with id set to the
    // lookup that failed. With no cancel view, the recycler lookup is never attempted.
    missingId: {
      id = R.id.audio_more_cancel_view;
      JBUIRoundTextView audioMoreCancelView = ViewBindings.findChildViewById(rootView, id);
      if (audioMoreCancelView == null) {
        break missingId;
      }

      id = R.id.audio_more_recycler_view;
      RecyclerView audioMoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioMoreRecyclerView == null) {
        break missingId;
      }

      return new DialogAudioMoreBinding((JBUIRoundLinearLayout) rootView, audioMoreCancelView,
          audioMoreRecyclerView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, so the
    // error reads as a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
