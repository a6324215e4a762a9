/*
 * Binds the dialog_language_select layout: a JBUIRoundLinearLayout root with two JBUIAlphaTextView
 * views, a RecyclerView and a title. inflate creates the tree and delegates to bind. bind finds
 * the four children and builds the instance from them, or throws an error naming the first one it
 * could not find. The RecyclerView is exposed as it was found, and no adapter or layout manager is
 * set here.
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
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

public final class DialogLanguageSelectBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIAlphaTextView cancelView;

  @NonNull
  public final JBUIAlphaTextView confirmView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the views without checks, in the same order that bind passes them. Cancel and confirm
   * share a type, so swapping those two arguments would still compile.
   */
  public DialogLanguageSelectBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIAlphaTextView languageSelectCancelView,
      @NonNull JBUIAlphaTextView languageSelectConfirmView,
      @NonNull RecyclerView languageSelectRecyclerView, @NonNull TextView languageSelectTitleView) {
    this.rootView = rootView;
    this.cancelView = languageSelectCancelView;
    this.confirmView = languageSelectConfirmView;
    this.recyclerView = languageSelectRecyclerView;
    this.titleView = languageSelectTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not derived
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent, which bind needs. The parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.dialog_language_select, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageSelectBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports its id.
    int id;
    missingId: {
      // The order is cancel, confirm, recycler, title. With the recycler and title both missing,
      // only the recycler's id is reported.
      id = R.id.language_select_cancel_view;
      JBUIAlphaTextView languageSelectCancelView = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectCancelView == null) {
        break missingId;
      }

      id = R.id.language_select_confirm_view;
      JBUIAlphaTextView languageSelectConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectConfirmView == null) {
        break missingId;
      }

      id = R.id.language_select_recycler_view;
      // If a view is found under this id but is not a RecyclerView, the assignment throws
      // ClassCastException rather than the missing-view error.
      RecyclerView languageSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectRecyclerView == null) {
        break missingId;
      }

      id = R.id.language_select_title_view;
      TextView languageSelectTitleView = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectTitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the tree's root is not a JBUIRoundLinearLayout.
      return new DialogLanguageSelectBinding((JBUIRoundLinearLayout) rootView,
          languageSelectCancelView, languageSelectConfirmView, languageSelectRecyclerView,
          languageSelectTitleView);
    }
    // For example, a missing confirm view yields "Missing required view with ID: " followed by a
    // name of the form package:id/language_select_confirm_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
