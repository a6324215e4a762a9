/*
 * Binds the dialog_common_usual layout and gives typed final access to its ConstraintLayout root
 * and seven children: two JBUIRoundTextView views, title and content text, a CheckedTextView, an
 * ImageView and a plain View. inflate builds the tree and passes it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind looks the children up one after another and builds the
 * instance only when all seven are present. Otherwise it throws an error naming the first absent
 * id. The fields never change after construction, so an instance stays tied to the one tree it was
 * bound from.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class DialogCommonUsualBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView cancelView;

  @NonNull
  public final JBUIRoundTextView confirmView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final View holderView;

  @NonNull
  public final CheckedTextView noTipsView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView topImageView;

  /**
   * Performs no lookup or null check. The parameter order must match the call in bind. Cancel and
   * confirm share a type, as do content and title, so swapped arguments still compile but bind the
   * wrong views.
   */
  public DialogCommonUsualBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView dialogCommonCancelView,
      @NonNull JBUIRoundTextView dialogCommonConfirmView,
      @NonNull TextView dialogCommonContentView, @NonNull View dialogCommonHolderView,
      @NonNull CheckedTextView dialogCommonNoTipsView, @NonNull TextView dialogCommonTitleView,
      @NonNull ImageView dialogCommonTopImageView) {
    this.rootView = rootView;
    this.cancelView = dialogCommonCancelView;
    this.confirmView = dialogCommonConfirmView;
    this.contentView = dialogCommonContentView;
    this.holderView = dialogCommonHolderView;
    this.noTipsView = dialogCommonNoTipsView;
    this.titleView = dialogCommonTitleView;
    this.topImageView = dialogCommonTopImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonUsualBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params come from no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonUsualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of the parent, which bind
    // needs. Attaching, if asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.dialog_common_usual, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonUsualBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports its id.
    int id;
    missingId: {
      // The lookups run in field order: cancel, confirm, content, holder, no-tips, title, top
      // image. If the holder and the title are both absent, id stops at the holder and only the
      // holder is reported.
      id = R.id.dialog_common_cancel_view;
      // If a view is found under this id but is of another class, the assignment throws
      // ClassCastException rather than the missing-view error.
      JBUIRoundTextView dialogCommonCancelView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonCancelView == null) {
        break missingId;
      }

      id = R.id.dialog_common_confirm_view;
      JBUIRoundTextView dialogCommonConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonConfirmView == null) {
        break missingId;
      }

      id = R.id.dialog_common_content_view;
      TextView dialogCommonContentView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContentView == null) {
        break missingId;
      }

      id = R.id.dialog_common_holder_view;
      View dialogCommonHolderView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonHolderView == null) {
        break missingId;
      }

      id = R.id.dialog_common_no_tips_view;
      CheckedTextView dialogCommonNoTipsView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonNoTipsView == null) {
        break missingId;
      }

      id = R.id.dialog_common_title_view;
      TextView dialogCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTitleView == null) {
        break missingId;
      }

      id = R.id.dialog_common_top_image_view;
      ImageView dialogCommonTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTopImageView == null) {
        break missingId;
      }

      // This is reached only after all seven lookups returned non-null. The root cast throws
      // ClassCastException if the tree's root is not a ConstraintLayout.
      return new DialogCommonUsualBinding((ConstraintLayout) rootView, dialogCommonCancelView,
          dialogCommonConfirmView, dialogCommonContentView, dialogCommonHolderView,
          dialogCommonNoTipsView, dialogCommonTitleView, dialogCommonTopImageView);
    }
    // getResourceName turns the failing id into its package:type/entry name. For example, it gives
    // package:id/dialog_common_no_tips_view when the CheckedTextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
