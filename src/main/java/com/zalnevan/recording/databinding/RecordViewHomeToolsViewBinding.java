/*
 * Binds the home tools section: a RecyclerView and a title text. inflateInto inflates the layout
 * into a given parent and binds that parent, so rootView is the caller's container, and bind
 * throws for the first child id it cannot find.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

import java.util.Objects;

public final class RecordViewHomeToolsViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public RecordViewHomeToolsViewBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordViewHomeToolsViewBinding bind(@NonNull View rootView) {
    int id;
    // The recycler view is checked before the title; if it is missing, the title lookup never runs
    // and the message names home_tools_view_recycler_view.
    missingId: {
      id = R.id.home_tools_view_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.home_tools_view_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecordViewHomeToolsViewBinding(rootView, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecordViewHomeToolsViewBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent, since the parent is the only view bind can search.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.record_view_home_tools_view, parent);
    return bind(parent);
  }
}
