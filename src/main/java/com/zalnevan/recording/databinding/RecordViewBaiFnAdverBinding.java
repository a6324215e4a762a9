/*
 * Wraps a layout whose root is a RelativeLayout holding a close image and a FeedNativeView. Both
 * inflate overloads end in bind, which finds the two children by id and casts the root. The
 * one-argument overload inflates with no parent and leaves the view detached.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mobads.sdk.api.FeedNativeView;
import com.zalnevan.recording.R;

public final class RecordViewBaiFnAdverBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final FeedNativeView nativeView;

  public RecordViewBaiFnAdverBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeView, @NonNull FeedNativeView nativeView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.nativeView = nativeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordViewBaiFnAdverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordViewBaiFnAdverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the parent only supplies layout params; the returned
    // view is the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.record_view_bai_fn_adver, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordViewBaiFnAdverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close view first, then native view, and the first missing one ends the block
    // with id still naming it.
    missingId: {
      id = R.id.bai_ad_feed_close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.bai_ad_feed_native_view;
      FeedNativeView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new RecordViewBaiFnAdverBinding((RelativeLayout) rootView, closeView, nativeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
