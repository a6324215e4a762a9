/*
 * Holds typed references to the three child views of the R.layout.record_item_sound_effect_view
 * layout: a choose button, a name label and a play button. inflate creates the layout and hands
 * its root to bind, which checks each child by id in turn and throws for the first one absent.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class SoundEffectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIAlphaTextView soundEffectItemChooseView;

  @NonNull
  public final TextView soundEffectItemNameView;

  @NonNull
  public final JBUIRoundTextView soundEffectItemPlayView;

  /**
   * Stores the references without checking them; bind only calls it after every lookup has
   * returned a view.
   */
  public SoundEffectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIAlphaTextView soundEffectItemChooseView,
      @NonNull TextView soundEffectItemNameView,
      @NonNull JBUIRoundTextView soundEffectItemPlayView) {
    this.rootView = rootView;
    this.soundEffectItemChooseView = soundEffectItemChooseView;
    this.soundEffectItemNameView = soundEffectItemNameView;
    this.soundEffectItemPlayView = soundEffectItemPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundEffectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout_ attributes are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundEffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned view is the item root; parent, if given,
    // only provides layout params.
    View root = inflater.inflate(R.layout.record_item_sound_effect_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundEffectItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // With both the name label and the play button absent, only sound_effect_item_name_view is
    // reported, because that lookup runs first and leaves the block.
    missingId: {
      id = R.id.sound_effect_item_choose_view;
      JBUIAlphaTextView soundEffectItemChooseView = ViewBindings.findChildViewById(rootView, id);
      if (soundEffectItemChooseView == null) {
        break missingId;
      }

      id = R.id.sound_effect_item_name_view;
      TextView soundEffectItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (soundEffectItemNameView == null) {
        break missingId;
      }

      id = R.id.sound_effect_item_play_view;
      JBUIRoundTextView soundEffectItemPlayView = ViewBindings.findChildViewById(rootView, id);
      if (soundEffectItemPlayView == null) {
        break missingId;
      }

      // Casting throws ClassCastException when rootView is not a ConstraintLayout.
      return new SoundEffectItemBinding((ConstraintLayout) rootView, soundEffectItemChooseView,
          soundEffectItemNameView, soundEffectItemPlayView);
    }
    // Maps the failed numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
