/*
 * Inflates the record_fragment_media_import layout and holds its FrameLayout root, two
 * RecyclerViews, a RecordCommonEmptyView and a RecordCommonLoadingView. inflate leads to bind,
 * which resolves the four ids in declaration order and constructs the binding only when none is
 * missing. Otherwise a NullPointerException carries the full resource name of the first absent id.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class RecordFragmentMediaImportBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView mediaImportContentRecyclerView;

  @NonNull
  public final RecordCommonEmptyView mediaImportEmptyView;

  @NonNull
  public final RecordCommonLoadingView mediaImportLoadingView;

  @NonNull
  public final RecyclerView mediaImportTipsRecyclerView;

  public RecordFragmentMediaImportBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mediaImportContentRecyclerView,
      @NonNull RecordCommonEmptyView mediaImportEmptyView,
      @NonNull RecordCommonLoadingView mediaImportLoadingView,
      @NonNull RecyclerView mediaImportTipsRecyclerView) {
    this.rootView = rootView;
    this.mediaImportContentRecyclerView = mediaImportContentRecyclerView;
    this.mediaImportEmptyView = mediaImportEmptyView;
    this.mediaImportLoadingView = mediaImportLoadingView;
    this.mediaImportTipsRecyclerView = mediaImportTipsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordFragmentMediaImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordFragmentMediaImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. attachToRoot false keeps the FrameLayout root as
    // the inflater's result, and the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.record_fragment_media_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordFragmentMediaImportBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Example: if only media_import_loading_view is absent, the first two lookups succeed, id is
    // set to it at the third, and the break skips the tips lookup and the constructor.
    missingId: {
      id = R.id.media_import_content_recycler_view;
      RecyclerView mediaImportContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaImportContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.media_import_empty_view;
      RecordCommonEmptyView mediaImportEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mediaImportEmptyView == null) {
        break missingId;
      }

      id = R.id.media_import_loading_view;
      RecordCommonLoadingView mediaImportLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (mediaImportLoadingView == null) {
        break missingId;
      }

      id = R.id.media_import_tips_recycler_view;
      RecyclerView mediaImportTipsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaImportTipsRecyclerView == null) {
        break missingId;
      }

      // The FrameLayout cast applies to the root passed in, so bind on a tree whose root is
      // another class throws ClassCastException after all four children were found.
      return new RecordFragmentMediaImportBinding((FrameLayout) rootView,
          mediaImportContentRecyclerView, mediaImportEmptyView, mediaImportLoadingView,
          mediaImportTipsRecyclerView);
    }
    // getResourceName turns the int id into a package:type/entry string, for example one ending in
    // id/media_import_loading_view, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
