/*
 * Holds typed references to the views of dialog_audio_rename: a JBUIRoundConstraintLayout root,
 * cancel and confirm JBUIRoundTextViews, a JBUIRoundEditText and a title TextView. Callers either
 * inflate, which creates the layout and delegates to bind, or call bind on a view tree they
 * already have. bind checks the four children in a fixed order and throws on the first one
 * missing, so a constructed binding always holds all five references.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundEditText;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class DialogAudioRenameBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView audioRenameCancelView;

  @NonNull
  public final JBUIRoundTextView audioRenameConfirmView;

  @NonNull
  public final JBUIRoundEditText audioRenameEditView;

  @NonNull
  public final TextView audioRenameTitleView;

  public DialogAudioRenameBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull JBUIRoundTextView audioRenameCancelView,
      @NonNull JBUIRoundTextView audioRenameConfirmView,
      @NonNull JBUIRoundEditText audioRenameEditView, @NonNull TextView audioRenameTitleView) {
    this.rootView = rootView;
    this.audioRenameCancelView = audioRenameCancelView;
    this.audioRenameConfirmView = audioRenameConfirmView;
    this.audioRenameEditView = audioRenameEditView;
    this.audioRenameTitleView = audioRenameTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_audio_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRenameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup result is cast to its local's declared type on assignment. A view with the right
    // id but a different class therefore throws ClassCastException rather than taking the
    // missing-view path.
    missingId: {
      id = R.id.audio_rename_cancel_view;
      JBUIRoundTextView audioRenameCancelView = ViewBindings.findChildViewById(rootView, id);
      if (audioRenameCancelView == null) {
        break missingId;
      }

      id = R.id.audio_rename_confirm_view;
      JBUIRoundTextView audioRenameConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (audioRenameConfirmView == null) {
        break missingId;
      }

      id = R.id.audio_rename_edit_view;
      JBUIRoundEditText audioRenameEditView = ViewBindings.findChildViewById(rootView, id);
      if (audioRenameEditView == null) {
        break missingId;
      }

      id = R.id.audio_rename_title_view;
      TextView audioRenameTitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioRenameTitleView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root itself must be a
      // JBUIRoundConstraintLayout or this cast throws.
      return new DialogAudioRenameBinding((JBUIRoundConstraintLayout) rootView,
          audioRenameCancelView, audioRenameConfirmView, audioRenameEditView, audioRenameTitleView);
    }
    // id still holds the failing lookup. For example, it is audio_rename_edit_view when cancel and
    // confirm were found but the edit view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
