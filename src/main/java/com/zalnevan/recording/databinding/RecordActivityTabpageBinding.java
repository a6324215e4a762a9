/*
 * Holds typed references to the record_activity_tabpage layout: its FrameLayout root, a
 * FrameLayout content container and a HomeTabLayout. inflate creates the layout and defers to
 * bind. bind looks up the two children in order and throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;
import com.zalnevan.recording.home.tablet.HomeTabLayout;

public final class RecordActivityTabpageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final HomeTabLayout tabContainer;

  public RecordActivityTabpageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull HomeTabLayout tabContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityTabpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityTabpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false, so parent only shapes layout params and addView does the
    // attaching. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.record_activity_tabpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityTabpageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // With two checks, a missing content container is reported even when the tab container is also
    // missing.
    missingId: {
      id = R.id.tab_page_content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.tab_page_tab_container;
      HomeTabLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new RecordActivityTabpageBinding((FrameLayout) rootView, contentContainer,
          tabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
