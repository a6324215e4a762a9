/*
 * Gives typed access to the views of the record_item_usual_audio_view layout: a ConstraintLayout
 * root with a JBUIRoundTextView button, description and name text views, a JBUIAlphaImageView and
 * an ImageView. inflate builds a new tree and passes it to bind; bind can also wrap an existing
 * one. bind resolves the five children in a fixed order and either builds the holder or throws,
 * naming the first missing id, so callers can use any field of a returned holder without null
 * checks.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UsualAudioItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView audioItemButtonView;

  @NonNull
  public final TextView audioItemDescView;

  @NonNull
  public final TextView audioItemNameView;

  @NonNull
  public final JBUIAlphaImageView audioItemPlayView;

  @NonNull
  public final ImageView audioItemViptagView;

  /**
   * Assigns the references without checks. Only a holder from bind is known to have all five
   * children resolved.
   */
  public UsualAudioItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView audioItemButtonView,
      @NonNull TextView audioItemDescView,
      @NonNull TextView audioItemNameView,
      @NonNull JBUIAlphaImageView audioItemPlayView,
      @NonNull ImageView audioItemViptagView) {
    this.rootView = rootView;
    this.audioItemButtonView = audioItemButtonView;
    this.audioItemDescView = audioItemDescView;
    this.audioItemNameView = audioItemNameView;
    this.audioItemPlayView = audioItemPlayView;
    this.audioItemViptagView = audioItemViptagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsualAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no parent-derived layout params
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsualAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root gets layout params sized for that parent
    // but stays unattached. With attachToParent true it is added via addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.record_item_usual_audio_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsualAudioItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Order is button, description, name, play, tag. The id in the exception is the earliest of
    // these that is missing.
    missingId: {
      id = R.id.audio_item_button_view;
      JBUIRoundTextView audioItemButtonView = ViewBindings.findChildViewById(rootView, id);
      if (audioItemButtonView == null) {
        break missingId;
      }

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

      id = R.id.audio_item_play_view;
      JBUIAlphaImageView audioItemPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioItemPlayView == null) {
        break missingId;
      }

      id = R.id.audio_item_viptag_view;
      ImageView audioItemViptagView = ViewBindings.findChildViewById(rootView, id);
      if (audioItemViptagView == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout. Any other root class fails with
      // ClassCastException after the lookups succeed.
      return new UsualAudioItemBinding((ConstraintLayout) rootView, audioItemButtonView,
          audioItemDescView, audioItemNameView, audioItemPlayView, audioItemViptagView);
    }
    // For example, a layout with the button, description and name views but no
    // audio_item_play_view fails on the fourth lookup, and the message names audio_item_play_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
