/*
 * Maps the record_fragment_ttemplate layout onto three final fields: the FrameLayout root, an
 * empty-state view and a RecyclerView. inflate creates the tree without attaching it, optionally
 * adds it to a parent, then defers to bind. bind checks that both children exist before it
 * constructs the binding.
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

public final class RecordFragmentTtemplateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecordCommonEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  public RecordFragmentTtemplateBinding(@NonNull FrameLayout rootView,
      @NonNull RecordCommonEmptyView ttemplateFragEmptyView,
      @NonNull RecyclerView ttemplateFragRecyclerView) {
    this.rootView = rootView;
    this.emptyView = ttemplateFragEmptyView;
    this.recyclerView = ttemplateFragRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordFragmentTtemplateBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is empty view, then list; whichever is missing first leaves its ID in id when
    // the block is exited.
    missingId: {
      id = R.id.ttemplate_frag_empty_view;
      RecordCommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ttemplate_frag_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new RecordFragmentTtemplateBinding((FrameLayout) rootView, emptyView, recyclerView);
    }
    // This is reached only through a break, so id names the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecordFragmentTtemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordFragmentTtemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_fragment_ttemplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
