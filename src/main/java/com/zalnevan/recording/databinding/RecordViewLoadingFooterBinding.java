/*
 * Binds the footer shown while more items load, a ConstraintLayout holding a JBUILoadingView and a
 * text view. The inflate overloads produce that root and pass it to bind, which finds both
 * children and casts the root; either child missing makes binding throw.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.widget.JBUILoadingView;
import com.zalnevan.recording.R;

public final class RecordViewLoadingFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUILoadingView loadingView;

  @NonNull
  public final TextView textView;

  public RecordViewLoadingFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUILoadingView loadingView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordViewLoadingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordViewLoadingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies layout params without attaching, so root is the footer
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.record_view_loading_footer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordViewLoadingFooterBinding bind(@NonNull View rootView) {
    int id;
    // Loading view first, then text; id keeps the last tried id so the exception names the missing
    // child.
    missingId: {
      id = R.id.loading_footer_loading_view;
      JBUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loading_footer_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires the root given to bind to be a
      // ConstraintLayout.
      return new RecordViewLoadingFooterBinding((ConstraintLayout) rootView, loadingView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
