/*
 * Binds the record_fragment_tta_speaker layout, whose FrameLayout root contains an empty-state
 * RecordCommonEmptyView and a RecyclerView. Either inflate overload creates the views and passes
 * the root to bind. bind locates both children by ID and only then calls the constructor, so a
 * binding returned by bind has every field filled.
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

public final class RecordFragmentTtaSpeakerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecordCommonEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecordFragmentTtaSpeakerBinding(@NonNull FrameLayout rootView,
      @NonNull RecordCommonEmptyView ttaSpeakerEmptyView,
      @NonNull RecyclerView ttaSpeakerRecyclerView) {
    this.rootView = rootView;
    this.emptyView = ttaSpeakerEmptyView;
    this.recyclerView = ttaSpeakerRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordFragmentTtaSpeakerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets either failed lookup jump to one shared error path with id still set
    // to the ID being searched. For example, when only the recycler view is missing, id holds
    // R.id.tta_speaker_recycler_view at the break.
    missingId: {
      id = R.id.tta_speaker_empty_view;
      RecordCommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tta_speaker_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecordFragmentTtaSpeakerBinding((FrameLayout) rootView, emptyView, recyclerView);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecordFragmentTtaSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordFragmentTtaSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root, and attaching is done by hand
    // below. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.record_fragment_tta_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
