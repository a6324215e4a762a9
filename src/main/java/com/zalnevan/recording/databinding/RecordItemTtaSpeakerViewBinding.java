/*
 * Holds the five child views of the record_item_tta_speaker_view layout as final fields, filled
 * once at bind time. The one-argument inflate delegates with no parent, and the three-argument
 * inflate inflates and optionally attaches; both return what bind builds. bind requires every
 * listed view to exist under the root and the root to be a ConstraintLayout.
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

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class RecordItemTtaSpeakerViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIAlphaTextView chooseView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final JBUIAlphaImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final JBUIRoundTextView playView;

  /**
   * Stores the views as given, without checks; bind is the path that makes sure none of them is
   * null.
   */
  public RecordItemTtaSpeakerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIAlphaTextView speakerItemChooseView, @NonNull TextView speakerItemDescView,
      @NonNull JBUIAlphaImageView speakerItemIconView, @NonNull TextView speakerItemNameView,
      @NonNull JBUIRoundTextView speakerItemPlayView) {
    this.rootView = rootView;
    this.chooseView = speakerItemChooseView;
    this.descView = speakerItemDescView;
    this.iconView = speakerItemIconView;
    this.nameView = speakerItemNameView;
    this.playView = speakerItemPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemTtaSpeakerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemTtaSpeakerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by hand below so that bind
    // receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.record_item_tta_speaker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemTtaSpeakerViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks choose, desc, icon, name and play in that order; a null result breaks out with id set
    // to the view that was absent.
    missingId: {
      id = R.id.speaker_item_choose_view;
      JBUIAlphaTextView chooseView = ViewBindings.findChildViewById(rootView, id);
      if (chooseView == null) {
        break missingId;
      }

      id = R.id.speaker_item_desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.speaker_item_icon_view;
      JBUIAlphaImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.speaker_item_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.speaker_item_play_view;
      JBUIRoundTextView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root of another type throws
      // ClassCastException here.
      return new RecordItemTtaSpeakerViewBinding((ConstraintLayout) rootView, chooseView, descView,
          iconView, nameView, playView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
