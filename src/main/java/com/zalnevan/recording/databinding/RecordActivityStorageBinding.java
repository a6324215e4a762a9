/*
 * Holds typed references to the views of the record_activity_storage layout, so callers don't look
 * each one up again. Either inflate overload creates the layout and passes the new root to bind.
 * bind finds each required child by id and builds the binding; code that already has an inflated
 * view can call bind directly. All fields are set once in the constructor and never change, and
 * getRoot returns the outer LinearLayout.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.recording.R;

public final class RecordActivityStorageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIAlphaConstraintLayout directoryContainer;

  @NonNull
  public final TextView directoryDesc;

  @NonNull
  public final TextView directoryTitle;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  public RecordActivityStorageBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIAlphaConstraintLayout directoryContainer, @NonNull TextView directoryDesc,
      @NonNull TextView directoryTitle, @NonNull View statusBar,
      @NonNull JBUIAlphaImageView titleBack, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.directoryContainer = directoryContainer;
    this.directoryDesc = directoryDesc;
    this.directoryTitle = directoryTitle;
    this.statusBar = statusBar;
    this.titleBack = titleBack;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params derived from a parent, and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so parent only supplies layout params
    // and addView below does any attaching. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.record_activity_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityStorageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id always holds the last id tried, so a break leaves it naming the missing view. The check
    // order decides which name is reported when several are absent: with both
    // storage_directory_desc and storage_directory_title missing, the desc id is reported.
    missingId: {
      id = R.id.storage_directory_container;
      JBUIAlphaConstraintLayout directoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (directoryContainer == null) {
        break missingId;
      }

      id = R.id.storage_directory_desc;
      TextView directoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (directoryDesc == null) {
        break missingId;
      }

      id = R.id.storage_directory_title;
      TextView directoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (directoryTitle == null) {
        break missingId;
      }

      id = R.id.storage_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.storage_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.storage_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even after
      // every child was found.
      return new RecordActivityStorageBinding((LinearLayout) rootView, directoryContainer,
          directoryDesc, directoryTitle, statusBar, titleBack, titleView);
    }
    // getResourceName returns the package:type/entry form, so a missing title view is reported
    // with a name ending in id/storage_title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
