/*
 * Binds the empty-data state layout: an image, a JBUIRoundTextView retry button and a text view.
 * inflateInto inflates the layout into a given parent and binds that parent, so rootView is the
 * caller's container. bind stops at the first child id it cannot find and throws a
 * NullPointerException naming it.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

import java.util.Objects;

public final class RecordViewDataEmptyBinding implements ViewBinding {
  /**
   * Not a layout-owned view when created through inflateInto; it is the parent passed in.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final JBUIRoundTextView retryButton;

  @NonNull
  public final TextView textView;

  public RecordViewDataEmptyBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull JBUIRoundTextView retryButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.retryButton = retryButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordViewDataEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is image, retry button, text; if the image is present but the retry button is
    // not, the error names empty_data_retry_button and the text view is never searched.
    missingId: {
      id = R.id.empty_data_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.empty_data_retry_button;
      JBUIRoundTextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.empty_data_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RecordViewDataEmptyBinding(rootView, imageView, retryButton, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecordViewDataEmptyBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, which is why the search
    // for children starts at parent rather than at the returned view.
    inflater.inflate(R.layout.record_view_data_empty, parent);
    return bind(parent);
  }
}
