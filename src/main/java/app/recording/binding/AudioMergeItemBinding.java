/*
 * Binds one merge list row. inflate builds record_item_audio_merge_view and hands its root to
 * bind. bind finds the four required children and builds the binding, or throws with the first id
 * it could not find. The constructor stores the views as given, so bind is what keeps every field
 * non-null.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for one row of record_item_audio_merge_view, holding a number, name, description and
 * play button.
 */
public final class AudioMergeItemBinding implements ViewBinding {
  /**
   * Row root, also returned by getRoot without a cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView audioItemDescView;

  @NonNull
  public final TextView audioItemNameView;

  @NonNull
  public final TextView audioItemNumberView;

  @NonNull
  public final JBUIAlphaImageView audioItemPlayView;

  /**
   * Three of the arguments are TextViews, so swapping desc, name or number compiles but puts text
   * in the wrong view; bind passes them in this exact order.
   */
  public AudioMergeItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView audioItemDescView,
      @NonNull TextView audioItemNameView,
      @NonNull TextView audioItemNumberView,
      @NonNull JBUIAlphaImageView audioItemPlayView) {
    this.rootView = rootView;
    this.audioItemDescView = audioItemDescView;
    this.audioItemNameView = audioItemNameView;
    this.audioItemNumberView = audioItemNumberView;
    this.audioItemPlayView = audioItemPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioMergeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row without a parent, so its layout params are not resolved against a list
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMergeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Rows are never attached during inflation; passing a parent here only supplies layout params.
    View root = inflater.inflate(R.layout.record_item_audio_merge_view, parent, false);
    if (attachToParent) {
      // A RecyclerView adds rows itself, so attachToParent should stay false for list items; true
      // with a null parent throws.
      parent.addView(root);
    }
    // If a required child is absent, bind throws here, before the caller ever gets the binding.
    return bind(root);
  }

  @NonNull
  public static AudioMergeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // All four child views are required; the first absent one ends the checks.
    missingId: {
      // Lookups go desc, name, number, play; if name and play are both absent, the message names
      // audio_item_name_view.
      id = R.id.audio_item_desc_view;
      TextView audioItemDescView = ViewBindings.findChildViewById(rootView, id);
      if (audioItemDescView == null) {
        break missingId;
      }

      id = R.id.audio_item_name_view;
      TextView audioItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (audioItemNameView == null) {
        break missingId;
      }

      id = R.id.audio_item_number_view;
      TextView audioItemNumberView = ViewBindings.findChildViewById(rootView, id);
      if (audioItemNumberView == null) {
        break missingId;
      }

      // The play button is the only lookup typed as JBUIAlphaImageView.
      id = R.id.audio_item_play_view;
      JBUIAlphaImageView audioItemPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioItemPlayView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root in the item layout.
      return new AudioMergeItemBinding((ConstraintLayout) rootView, audioItemDescView,
          audioItemNameView, audioItemNumberView, audioItemPlayView);
    }
    // Turns the int id into its resource name for the message; the label and this variable only
    // share a name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException that names the view, never a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
