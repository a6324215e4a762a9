/*
 * Inflates or wraps the record_item_sound_effect_view layout and holds its ConstraintLayout root
 * plus three children: a JBUIAlphaTextView, a TextView and a JBUIRoundTextView. Both inflate
 * overloads delegate to bind, which finds each child by id and either returns the binding or
 * throws naming the first id it could not find.
 */
package com.zalnevan.recording.databinding;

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

public final class RecordItemSoundEffectViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIAlphaTextView chooseView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final JBUIRoundTextView playView;

  /**
   * Each parameter's soundEffectItem prefix is dropped in the field names, and the argument order
   * matches the order bind uses.
   */
  public RecordItemSoundEffectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIAlphaTextView soundEffectItemChooseView,
      @NonNull TextView soundEffectItemNameView,
      @NonNull JBUIRoundTextView soundEffectItemPlayView) {
    this.rootView = rootView;
    this.chooseView = soundEffectItemChooseView;
    this.nameView = soundEffectItemNameView;
    this.playView = soundEffectItemPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemSoundEffectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemSoundEffectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflated view is what gets bound and returned; the addView below
    // attaches it on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.record_item_sound_effect_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemSoundEffectViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sound_effect_item_choose_view;
      // findChildViewById returns the match typed to the declared variable, so a view with this id
      // but a different class fails with ClassCastException here rather than at the null check.
      JBUIAlphaTextView chooseView = ViewBindings.findChildViewById(rootView, id);
      if (chooseView == null) {
        break missingId;
      }

      id = R.id.sound_effect_item_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.sound_effect_item_play_view;
      JBUIRoundTextView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      return new RecordItemSoundEffectViewBinding((ConstraintLayout) rootView, chooseView, nameView,
          playView);
    }
    // Reached only after a break; id then names whichever of choose, name or play failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
