/*
 * Wraps a speaker list fragment layout: a FrameLayout root with an empty-state view and a
 * RecyclerView. Both inflate overloads build the tree and hand it to bind. bind checks the two IDs
 * in order and returns a binding, or throws naming the first missing resource.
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

public final class TtaSpeakerFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecordCommonEmptyView ttaSpeakerEmptyView;

  @NonNull
  public final RecyclerView ttaSpeakerRecyclerView;

  public TtaSpeakerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecordCommonEmptyView ttaSpeakerEmptyView,
      @NonNull RecyclerView ttaSpeakerRecyclerView) {
    this.rootView = rootView;
    this.ttaSpeakerEmptyView = ttaSpeakerEmptyView;
    this.ttaSpeakerRecyclerView = ttaSpeakerRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtaSpeakerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtaSpeakerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.record_fragment_tta_speaker, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtaSpeakerFragmentBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so that after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.tta_speaker_empty_view;
      RecordCommonEmptyView ttaSpeakerEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerEmptyView == null) {
        break missingId;
      }

      id = R.id.tta_speaker_recycler_view;
      RecyclerView ttaSpeakerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new TtaSpeakerFragmentBinding((FrameLayout) rootView, ttaSpeakerEmptyView,
          ttaSpeakerRecyclerView);
    }
    // For instance, a missing list yields a message ending in
    // package:id/tta_speaker_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
