/*
 * Wraps the record_activity_my_order layout's LinearLayout root and its six child views: a
 * RecyclerView, an empty view, a loading view, a status bar view, and title back and title views.
 * inflate inflates the layout and hands its root to bind. bind looks up each child by id and
 * constructs the binding only when all six are found; otherwise it throws a NullPointerException
 * that names the first missing id.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class RecordActivityMyOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final RecordCommonEmptyView emptyView;

  @NonNull
  public final RecordCommonLoadingView loadingView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  /**
   * Parameters follow bind's lookup order, and the fields drop the my_order prefix that the
   * parameters carry.
   */
  public RecordActivityMyOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView myOrderContentView, @NonNull RecordCommonEmptyView myOrderEmptyView,
      @NonNull RecordCommonLoadingView myOrderLoadingView, @NonNull View myOrderStatusBar,
      @NonNull JBUIAlphaImageView myOrderTitleBack, @NonNull TextView myOrderTitleView) {
    this.rootView = rootView;
    this.contentView = myOrderContentView;
    this.emptyView = myOrderEmptyView;
    this.loadingView = myOrderLoadingView;
    this.statusBar = myOrderStatusBar;
    this.titleBack = myOrderTitleBack;
    this.titleView = myOrderTitleView;
  }

  /**
   * Returns the LinearLayout root, narrowed from ViewBinding's View type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the layout root comes back rather than the parent, and the
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.record_activity_my_order, parent, false);
    // Requires a non-null parent when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityMyOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the error path with id left on that view, so the constructor never
    // sees a null.
    missingId: {
      id = R.id.my_order_content_view;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.my_order_empty_view;
      RecordCommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.my_order_loading_view;
      RecordCommonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.my_order_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.my_order_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.my_order_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RecordActivityMyOrderBinding((LinearLayout) rootView, contentView, emptyView,
          loadingView, statusBar, titleBack, titleView);
    }
    // Example: if the content, empty and loading views are present but my_order_status_bar is
    // absent, the message names my_order_status_bar and the title back and title views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
