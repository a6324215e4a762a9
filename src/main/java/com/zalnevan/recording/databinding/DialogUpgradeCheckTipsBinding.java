/*
 * Binds the dialog_upgrade_check_tips layout, whose root is a plain LinearLayout, to fields for a
 * progress bar, cancel and confirm views, content and description text views, a control layout,
 * and a progress layout with its own progress text view. The inflate overloads build the layout
 * and pass its root to bind. bind resolves eight ids in order and throws a NullPointerException
 * naming the first absent one. Only a complete set reaches the constructor, so every field of an
 * instance is non-null.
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

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.jbui.widget.JBUIProgressView;
import com.zalnevan.recording.R;

public final class DialogUpgradeCheckTipsBinding implements ViewBinding {
  /**
   * Root of the layout, typed as LinearLayout here rather than the round layouts the tips dialogs
   * above use; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from update_dialog_progress_bar, the only id in this binding that starts with
   * update_dialog_ rather than upgrade_dialog_; bind looks it up under that exact name.
   */
  @NonNull
  public final JBUIProgressView progressBar;

  @NonNull
  public final JBUIRoundTextView cancelView;

  @NonNull
  public final JBUIRoundTextView confirmView;

  @NonNull
  public final TextView contentView;

  /**
   * The control and progress layouts are separate containers, so callers can show or hide each as
   * a whole through these fields.
   */
  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final TextView descView;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressView;

  /**
   * Stores the views unchecked. Three parameters are LinearLayout, or that type for the root, and
   * four are TextView, so a swapped argument of the same type would compile but bind the wrong
   * view; keep this order matched to the call in bind.
   */
  public DialogUpgradeCheckTipsBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIProgressView updateDialogProgressBar,
      @NonNull JBUIRoundTextView upgradeDialogCancelView,
      @NonNull JBUIRoundTextView upgradeDialogConfirmView,
      @NonNull TextView upgradeDialogContentView, @NonNull LinearLayout upgradeDialogControlLayout,
      @NonNull TextView upgradeDialogDescView, @NonNull LinearLayout upgradeDialogProgressLayout,
      @NonNull TextView upgradeDialogProgressView) {
    this.rootView = rootView;
    this.progressBar = updateDialogProgressBar;
    this.cancelView = upgradeDialogCancelView;
    this.confirmView = upgradeDialogConfirmView;
    this.contentView = upgradeDialogContentView;
    this.controlLayout = upgradeDialogControlLayout;
    this.descView = upgradeDialogDescView;
    this.progressLayout = upgradeDialogProgressLayout;
    this.progressView = upgradeDialogProgressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeCheckTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeCheckTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root rather than parent, so bind
    // receives the right view; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_upgrade_check_tips, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeCheckTipsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    // For example, if all views but upgrade_dialog_desc_view exist, five lookups succeed, the
    // sixth breaks with id equal to R.id.upgrade_dialog_desc_view, and the two progress ids are
    // never checked.
    missingId: {
      id = R.id.update_dialog_progress_bar;
      JBUIProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.upgrade_dialog_cancel_view;
      JBUIRoundTextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.upgrade_dialog_confirm_view;
      JBUIRoundTextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.upgrade_dialog_content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.upgrade_dialog_control_layout;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_dialog_desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.upgrade_dialog_progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_dialog_progress_view;
      TextView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout or one of its
      // subclasses.
      return new DialogUpgradeCheckTipsBinding((LinearLayout) rootView, progressBar, cancelView,
          confirmView, contentView, controlLayout, descView, progressLayout, progressView);
    }
    // getResourceName turns the id into package:type/entry form so the message names the missing
    // view; it throws its own exception if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
