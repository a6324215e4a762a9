/*
 * Holds typed references to the four views of the R.layout.record_fragment_media_import layout: a
 * content list, a tips list, an empty view and a loading view. inflate creates the layout and
 * passes its root to bind, and bind may also be called directly on an existing view. bind checks
 * the four ids in a fixed order and throws, naming the first id it cannot find.
 */
package app.recording.binding;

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

public final class MediaImportBinding implements ViewBinding {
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

  /**
   * Stores the views as given; bind is the only shown caller, and it has already checked each one
   * for null.
   */
  public MediaImportBinding(@NonNull FrameLayout rootView,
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
  public static MediaImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the layout root while its
    // layout params can still be built from parent.
    View root = inflater.inflate(R.layout.record_fragment_media_import, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaImportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // If the content list and the tips list were both absent, the message would name
    // media_import_content_recycler_view, since its lookup runs first and exits the block.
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

      // The cast throws ClassCastException when rootView is not a FrameLayout.
      return new MediaImportBinding((FrameLayout) rootView, mediaImportContentRecyclerView,
          mediaImportEmptyView, mediaImportLoadingView, mediaImportTipsRecyclerView);
    }
    // Converts the failed id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
