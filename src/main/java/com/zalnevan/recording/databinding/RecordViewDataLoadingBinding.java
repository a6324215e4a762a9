/*
 * Binds the data-loading state layout, made of a RecordCircleProgress and a text view. inflateInto
 * adds the layout to a given parent and binds that parent, and bind resolves the two children in
 * order, throwing for the first missing one.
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
import com.zalnevan.recording.usual.widget.RecordCircleProgress;

import java.util.Objects;

public final class RecordViewDataLoadingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecordCircleProgress progressBar;

  @NonNull
  public final TextView textView;

  public RecordViewDataLoadingBinding(@NonNull View rootView,
      @NonNull RecordCircleProgress progressBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordViewDataLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Progress bar is looked up before the text view; id is updated before each lookup so the
    // thrown message names the child that failed.
    missingId: {
      id = R.id.loading_data_progress_bar;
      RecordCircleProgress progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loading_data_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RecordViewDataLoadingBinding(rootView, progressBar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecordViewDataLoadingBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because it becomes both the inflate target and the root searched
    // by bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.record_view_data_loading, parent);
    // Binding the parent, not the inflated result, gives a rootView that is the caller's
    // container.
    return bind(parent);
  }
}
