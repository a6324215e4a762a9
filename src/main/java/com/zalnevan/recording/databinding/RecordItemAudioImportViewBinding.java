/*
 * Binds one audio import item row from record_item_audio_import_view: a ConstraintLayout root with
 * a round text button, description and name TextViews, and an alpha image view for play. bind
 * resolves the four children by ID in a fixed order and builds the binding only when all of them
 * are found. Otherwise it throws, naming the first absent one. Both inflate overloads end in bind,
 * and the root is exposed through getRoot.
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
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class RecordItemAudioImportViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView buttonView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final JBUIAlphaImageView playView;

  public RecordItemAudioImportViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView audioImportButtonView, @NonNull TextView audioImportDescView,
      @NonNull TextView audioImportNameView, @NonNull JBUIAlphaImageView audioImportPlayView) {
    this.rootView = rootView;
    this.buttonView = audioImportButtonView;
    this.descView = audioImportDescView;
    this.nameView = audioImportNameView;
    this.playView = audioImportPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemAudioImportViewBinding bind(@NonNull View rootView) {
    int id;
    // The checks run button, desc, name, then play. If desc is missing, id holds
    // R.id.audio_import_desc_view at the break, and name and play are never looked up.
    missingId: {
      id = R.id.audio_import_button_view;
      JBUIRoundTextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.audio_import_desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.audio_import_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.audio_import_play_view;
      JBUIAlphaImageView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new RecordItemAudioImportViewBinding((ConstraintLayout) rootView, buttonView, descView,
          nameView, playView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecordItemAudioImportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemAudioImportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the returned view is the row root that bind casts. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.record_item_audio_import_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
