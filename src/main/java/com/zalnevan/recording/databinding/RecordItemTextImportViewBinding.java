/*
 * Inflates or wraps the record_item_text_import_view layout and holds its ConstraintLayout root, a
 * JBUIRoundTextView, two TextViews and a JBUIAlphaImageView. The inflate overloads go through
 * bind, which finds the four children by id in order and throws with the resource name of the
 * first one that is absent.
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

public final class RecordItemTextImportViewBinding implements ViewBinding {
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

  /**
   * The parameters carry a textImport prefix that the fields drop; for example, textImportPlayView
   * is stored as playView.
   */
  public RecordItemTextImportViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView textImportButtonView, @NonNull TextView textImportDescView,
      @NonNull TextView textImportNameView, @NonNull JBUIAlphaImageView textImportPlayView) {
    this.rootView = rootView;
    this.buttonView = textImportButtonView;
    this.descView = textImportDescView;
    this.nameView = textImportNameView;
    this.playView = textImportPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemTextImportViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root: with no parent, no container layout params apply and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemTextImportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only supplies layout params and the result is the inflated view;
    // attachToParent true then adds that view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.record_item_text_import_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemTextImportViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null in the order button, desc, name, play; if both
    // text_import_desc_view and text_import_play_view were absent, id would hold the desc id at
    // the break.
    missingId: {
      id = R.id.text_import_button_view;
      JBUIRoundTextView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.text_import_desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.text_import_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.text_import_play_view;
      JBUIAlphaImageView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups have succeeded.
      return new RecordItemTextImportViewBinding((ConstraintLayout) rootView, buttonView, descView,
          nameView, playView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message ends with the id's package:type/entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
