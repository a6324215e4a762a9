/*
 * Wraps the dialog_common_tips layout and exposes its root and its two text children as final
 * fields. A caller can inflate the layout through inflate, which passes the new tree to bind, or
 * pass an existing tree straight to bind. In both cases bind is the only place that looks the
 * children up and builds an instance.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.recording.R;

public final class DialogCommonTipsBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the views as given, with no lookup or null check. bind makes sure that neither child is
   * missing before it calls this.
   */
  public DialogCommonTipsBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull TextView dialogCommonContentView, @NonNull TextView dialogCommonTitleView) {
    this.rootView = rootView;
    this.contentView = dialogCommonContentView;
    this.titleView = dialogCommonTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not derived from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent, and bind needs
    // that root. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_common_tips, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports its id.
    int id;
    missingId: {
      // The content view is checked first, so if both ids are absent only the content view is
      // reported.
      id = R.id.dialog_common_content_view;
      TextView dialogCommonContentView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContentView == null) {
        break missingId;
      }

      id = R.id.dialog_common_title_view;
      TextView dialogCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTitleView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the tree's root is not a JBUIRoundConstraintLayout.
      return new DialogCommonTipsBinding((JBUIRoundConstraintLayout) rootView,
          dialogCommonContentView, dialogCommonTitleView);
    }
    // id still holds the value that failed. For example, a missing title gives the message
    // "Missing required view with ID: " followed by a name of the form
    // package:id/dialog_common_title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
