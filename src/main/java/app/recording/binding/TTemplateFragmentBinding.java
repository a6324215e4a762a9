/*
 * Wraps a fragment layout with a FrameLayout root containing an empty-state view and a
 * RecyclerView. Both inflate overloads build the tree and call bind. bind checks the two IDs in
 * order and builds the binding, or throws NullPointerException naming the first missing resource.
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

public final class TTemplateFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecordCommonEmptyView ttemplateFragEmptyView;

  @NonNull
  public final RecyclerView ttemplateFragRecyclerView;

  public TTemplateFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecordCommonEmptyView ttemplateFragEmptyView,
      @NonNull RecyclerView ttemplateFragRecyclerView) {
    this.rootView = rootView;
    this.ttemplateFragEmptyView = ttemplateFragEmptyView;
    this.ttemplateFragRecyclerView = ttemplateFragRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so the inflater returns this layout's root rather than the parent;
    // attaching follows separately, and needs a non-null parent.
    View root = inflater.inflate(R.layout.record_fragment_ttemplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TTemplateFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with the failing ID already stored.
    missingId: {
      // The empty view is checked first, so if both are missing the message names it.
      id = R.id.ttemplate_frag_empty_view;
      RecordCommonEmptyView ttemplateFragEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ttemplateFragEmptyView == null) {
        break missingId;
      }

      id = R.id.ttemplate_frag_recycler_view;
      RecyclerView ttemplateFragRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ttemplateFragRecyclerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new TTemplateFragmentBinding((FrameLayout) rootView, ttemplateFragEmptyView,
          ttemplateFragRecyclerView);
    }
    // Gives the readable resource name, e.g. package:id/ttemplate_frag_recycler_view, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
