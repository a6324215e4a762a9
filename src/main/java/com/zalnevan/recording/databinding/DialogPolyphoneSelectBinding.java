/*
 * Binds the dialog_polyphone_select layout, rooted at a JBUIRoundLinearLayout, to seven typed
 * child fields: a RecyclerView and six TextViews. inflate inflates the layout and calls bind. bind
 * finds each child by ID, throws a NullPointerException naming the first missing one, and
 * otherwise passes them to the constructor in a fixed order. Fields are set once and never change.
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

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

public final class DialogPolyphoneSelectBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  /**
   * Field names follow no single rule. chooseCustomView comes from polyphone_choose_custom, and
   * selectCancelView keeps the select part of polyphone_select_cancel_view, while recyclerView and
   * textView drop it. Match fields to the layout through the IDs in bind.
   */
  @NonNull
  public final TextView chooseCustomView;

  @NonNull
  public final TextView replaceAllView;

  @NonNull
  public final TextView selectCancelView;

  @NonNull
  public final TextView selectConfirmView;

  /**
   * The only child that is not a TextView, found under polyphone_select_recycler_view. This class
   * sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  /**
   * Six of the seven children are TextView, so argument position is the only thing tying each view
   * to its field. A swap here or in bind compiles and binds the wrong view.
   */
  public DialogPolyphoneSelectBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull TextView polyphoneChooseCustom, @NonNull TextView polyphoneReplaceAllView,
      @NonNull TextView polyphoneSelectCancelView, @NonNull TextView polyphoneSelectConfirmView,
      @NonNull RecyclerView polyphoneSelectRecyclerView, @NonNull TextView polyphoneSelectTextView,
      @NonNull TextView polyphoneSelectTitleView) {
    this.rootView = rootView;
    this.chooseCustomView = polyphoneChooseCustom;
    this.replaceAllView = polyphoneReplaceAllView;
    this.selectCancelView = polyphoneSelectCancelView;
    this.selectConfirmView = polyphoneSelectConfirmView;
    this.recyclerView = polyphoneSelectRecyclerView;
    this.textView = polyphoneSelectTextView;
    this.titleView = polyphoneSelectTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolyphoneSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself when asked, so bind gets the layout
   * root rather than the parent. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static DialogPolyphoneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_polyphone_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolyphoneSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // After a break, id still holds the failed ID. If polyphone_select_recycler_view is missing,
    // the four TextViews before it are found, and the error names the recycler view even when the
    // text and title views are also absent.
    missingId: {
      id = R.id.polyphone_choose_custom;
      TextView polyphoneChooseCustom = ViewBindings.findChildViewById(rootView, id);
      if (polyphoneChooseCustom == null) {
        break missingId;
      }

      id = R.id.polyphone_replace_all_view;
      TextView polyphoneReplaceAllView = ViewBindings.findChildViewById(rootView, id);
      if (polyphoneReplaceAllView == null) {
        break missingId;
      }

      id = R.id.polyphone_select_cancel_view;
      TextView polyphoneSelectCancelView = ViewBindings.findChildViewById(rootView, id);
      if (polyphoneSelectCancelView == null) {
        break missingId;
      }

      id = R.id.polyphone_select_confirm_view;
      TextView polyphoneSelectConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (polyphoneSelectConfirmView == null) {
        break missingId;
      }

      id = R.id.polyphone_select_recycler_view;
      RecyclerView polyphoneSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (polyphoneSelectRecyclerView == null) {
        break missingId;
      }

      id = R.id.polyphone_select_text_view;
      TextView polyphoneSelectTextView = ViewBindings.findChildViewById(rootView, id);
      if (polyphoneSelectTextView == null) {
        break missingId;
      }

      id = R.id.polyphone_select_title_view;
      TextView polyphoneSelectTitleView = ViewBindings.findChildViewById(rootView, id);
      if (polyphoneSelectTitleView == null) {
        break missingId;
      }

      // The root must be a JBUIRoundLinearLayout. Otherwise this cast throws ClassCastException
      // after all seven children were found.
      return new DialogPolyphoneSelectBinding((JBUIRoundLinearLayout) rootView, polyphoneChooseCustom,
          polyphoneReplaceAllView, polyphoneSelectCancelView, polyphoneSelectConfirmView,
          polyphoneSelectRecyclerView, polyphoneSelectTextView, polyphoneSelectTitleView);
    }
    // getResourceName turns the failed ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
