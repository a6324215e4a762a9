/*
 * Inflates the record_item_section_picker layout directly into a required parent and binds to that
 * parent, exposing one TextView found by id; the binding's root is the parent view itself, not a
 * separately inflated root.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

import java.util.Objects;

public final class RecordItemSectionPickerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView inputView;

  public RecordItemSectionPickerBinding(@NonNull View rootView,
      @NonNull TextView kiiSectionPickerInput) {
    this.rootView = rootView;
    this.inputView = kiiSectionPickerInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemSectionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent, and bind then searches
    // parent for kii_section_picker_input; a null parent is rejected above with a
    // NullPointerException whose message is "parent".
    inflater.inflate(R.layout.record_item_section_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static RecordItemSectionPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.kii_section_picker_input;
      TextView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // No cast is needed because the root is held as a plain View.
      return new RecordItemSectionPickerBinding(rootView, inputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
