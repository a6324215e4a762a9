/*
 * Binds the recent-items home section rooted at a JBUIRoundConstraintLayout, with an empty-state
 * text, a JBUIAlphaTextView for more, a RecyclerView and a title. The inflate overloads create
 * that root and pass it to bind, which finds the four children by id and casts the root. Every
 * child is required: the first absent one aborts binding.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.recording.R;

public final class RecordViewHomeRecentViewBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final JBUIAlphaTextView moreView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  public RecordViewHomeRecentViewBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull TextView emptyView, @NonNull JBUIAlphaTextView moreView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.moreView = moreView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordViewHomeRecentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordViewHomeRecentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so root stays the layout's own view; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.record_view_home_recent_view, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent cannot be used.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordViewHomeRecentViewBinding bind(@NonNull View rootView) {
    int id;
    // Order is empty view, more view, recycler view, title; if the recycler view is absent, id
    // holds home_recent_recycler_view when the block breaks and the title is not checked.
    missingId: {
      id = R.id.home_recent_empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.home_recent_more_view;
      JBUIAlphaTextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.home_recent_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.home_recent_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a JBUIRoundConstraintLayout; a plain
      // ConstraintLayout passed to bind would fail here.
      return new RecordViewHomeRecentViewBinding((JBUIRoundConstraintLayout) rootView, emptyView,
          moreView, recyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
