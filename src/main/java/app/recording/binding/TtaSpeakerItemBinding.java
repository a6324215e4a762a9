/*
 * Binds one speaker list item: a ConstraintLayout root with an icon, name and description labels,
 * a choose button and a rounded play button. Both inflate overloads produce the row and pass it to
 * bind. bind resolves the five children by ID in a fixed order. It either builds the binding or
 * throws NullPointerException naming the first ID it could not find.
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

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class TtaSpeakerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIAlphaTextView speakerItemChooseView;

  @NonNull
  public final TextView speakerItemDescView;

  @NonNull
  public final JBUIAlphaImageView speakerItemIconView;

  @NonNull
  public final TextView speakerItemNameView;

  @NonNull
  public final JBUIRoundTextView speakerItemPlayView;

  /**
   * Keeps the five child references and the root; nothing is validated here, so direct callers
   * must pass real views.
   */
  public TtaSpeakerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIAlphaTextView speakerItemChooseView, @NonNull TextView speakerItemDescView,
      @NonNull JBUIAlphaImageView speakerItemIconView, @NonNull TextView speakerItemNameView,
      @NonNull JBUIRoundTextView speakerItemPlayView) {
    this.rootView = rootView;
    this.speakerItemChooseView = speakerItemChooseView;
    this.speakerItemDescView = speakerItemDescView;
    this.speakerItemIconView = speakerItemIconView;
    this.speakerItemNameView = speakerItemNameView;
    this.speakerItemPlayView = speakerItemPlayView;
  }

  /**
   * Returns the root typed as ConstraintLayout, so no cast is needed on the caller side.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtaSpeakerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtaSpeakerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the row's own root, which bind then casts; a list
    // adapter typically passes its parent and false.
    View root = inflater.inflate(R.layout.record_item_tta_speaker_view, parent, false);
    if (attachToParent) {
      // Only runs when attaching was requested, and throws if the parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtaSpeakerItemBinding bind(@NonNull View rootView) {
    // Assigned before each search so the error path knows which ID failed.
    int id;
    missingId: {
      // Lookups run choose, desc, icon, name, play; with several missing, the earliest in this
      // order is reported.
      id = R.id.speaker_item_choose_view;
      JBUIAlphaTextView speakerItemChooseView = ViewBindings.findChildViewById(rootView, id);
      if (speakerItemChooseView == null) {
        break missingId;
      }

      id = R.id.speaker_item_desc_view;
      TextView speakerItemDescView = ViewBindings.findChildViewById(rootView, id);
      if (speakerItemDescView == null) {
        break missingId;
      }

      id = R.id.speaker_item_icon_view;
      JBUIAlphaImageView speakerItemIconView = ViewBindings.findChildViewById(rootView, id);
      if (speakerItemIconView == null) {
        break missingId;
      }

      id = R.id.speaker_item_name_view;
      TextView speakerItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (speakerItemNameView == null) {
        break missingId;
      }

      id = R.id.speaker_item_play_view;
      // If the view under this ID is not the rounded text view type, this line throws
      // ClassCastException instead of reaching the missing-view path.
      JBUIRoundTextView speakerItemPlayView = ViewBindings.findChildViewById(rootView, id);
      if (speakerItemPlayView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TtaSpeakerItemBinding((ConstraintLayout) rootView, speakerItemChooseView,
          speakerItemDescView, speakerItemIconView, speakerItemNameView, speakerItemPlayView);
    }
    // Resolves the ID to a name like package:id/speaker_item_play_view for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
