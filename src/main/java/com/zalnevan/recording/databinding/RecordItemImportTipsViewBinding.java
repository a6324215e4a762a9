/*
 * Binds the import-tips layout, a FrameLayout root holding one image found by id. The inflate
 * overloads produce the view and pass it to bind, which checks that the single image exists before
 * building the binding.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

public final class RecordItemImportTipsViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView importTipsImageView;

  public RecordItemImportTipsViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView importTipsImageView) {
    this.rootView = rootView;
    this.importTipsImageView = importTipsImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemImportTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemImportTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated layout for bind; attaching is
    // done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.record_item_import_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemImportTipsViewBinding bind(@NonNull View rootView) {
    // With one required child there is no labeled block; the single lookup is checked directly and
    // a missing image throws at once with its full resource name.
    int id = R.id.import_tips_image_view;
    ImageView importTipsImageView = ViewBindings.findChildViewById(rootView, id);
    if (importTipsImageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException.
    return new RecordItemImportTipsViewBinding((FrameLayout) rootView, importTipsImageView);
  }
}
