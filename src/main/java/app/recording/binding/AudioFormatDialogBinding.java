/*
 * Gives typed access to the audio-format dialog's root, title text, list and confirm text. The
 * inflate overloads build the layout and hand its root to bind, which finds each child by id and
 * creates the instance only when all three exist; otherwise it throws, naming the first missing
 * id.
 */
package app.recording.binding;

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

public final class AudioFormatDialogBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final TextView audioFormatConfirmView;

  @NonNull
  public final RecyclerView audioFormatRecyclerView;

  @NonNull
  public final TextView audioFormatTitleView;

  public AudioFormatDialogBinding(@NonNull JBUIRoundLinearLayout rootView,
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
  public static AudioFormatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFormatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent,
    // which is what bind needs. Attaching happens in the next step, and that step needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_audio_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFormatDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // The root is not found by id but cast, so a layout whose top view is another type fails
      // here with ClassCastException.
      return new AudioFormatDialogBinding((JBUIRoundLinearLayout) rootView, audioFormatConfirmView,
          audioFormatRecyclerView, audioFormatTitleView);
    }
    // If the confirm view exists but the list does not, id still holds the list's id, so the
    // message names that resource and not the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
