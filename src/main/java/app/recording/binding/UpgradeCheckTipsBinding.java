/*
 * Binds the upgrade check tips dialog layout: a LinearLayout root holding two inner LinearLayouts
 * for progress and controls, a progress bar, a progress text, description and content texts, and
 * cancel and confirm texts. bind looks up all eight children by id, starting with the progress bar
 * and then the remaining ids in alphabetical order, and throws naming the first one missing.
 * inflate builds the layout and delegates to bind.
 */
package app.recording.binding;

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

public final class UpgradeCheckTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIProgressView updateDialogProgressBar;

  @NonNull
  public final JBUIRoundTextView upgradeDialogCancelView;

  @NonNull
  public final JBUIRoundTextView upgradeDialogConfirmView;

  @NonNull
  public final TextView upgradeDialogContentView;

  @NonNull
  public final LinearLayout upgradeDialogControlLayout;

  @NonNull
  public final TextView upgradeDialogDescView;

  @NonNull
  public final LinearLayout upgradeDialogProgressLayout;

  @NonNull
  public final TextView upgradeDialogProgressView;

  /**
   * Parameters follow the field order. The two LinearLayout arguments and the three TextView
   * arguments share types, so a swapped argument still compiles and is stored without any check.
   */
  public UpgradeCheckTipsBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIProgressView updateDialogProgressBar,
      @NonNull JBUIRoundTextView upgradeDialogCancelView,
      @NonNull JBUIRoundTextView upgradeDialogConfirmView,
      @NonNull TextView upgradeDialogContentView,
      @NonNull LinearLayout upgradeDialogControlLayout, @NonNull TextView upgradeDialogDescView,
      @NonNull LinearLayout upgradeDialogProgressLayout,
      @NonNull TextView upgradeDialogProgressView) {
    this.rootView = rootView;
    this.updateDialogProgressBar = updateDialogProgressBar;
    this.upgradeDialogCancelView = upgradeDialogCancelView;
    this.upgradeDialogConfirmView = upgradeDialogConfirmView;
    this.upgradeDialogContentView = upgradeDialogContentView;
    this.upgradeDialogControlLayout = upgradeDialogControlLayout;
    this.upgradeDialogDescView = upgradeDialogDescView;
    this.upgradeDialogProgressLayout = upgradeDialogProgressLayout;
    this.upgradeDialogProgressView = upgradeDialogProgressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root exactly as cast in bind, typed as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static UpgradeCheckTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeCheckTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added at the end of a
    // non-null parent, and the inflated root, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.dialog_upgrade_check_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeCheckTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The progress bar is checked first, so when it is missing no other child is looked up and
      // its id is the one reported.
      id = R.id.update_dialog_progress_bar;
      JBUIProgressView updateDialogProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogProgressBar == null) {
        break missingId;
      }

      id = R.id.upgrade_dialog_cancel_view;
      JBUIRoundTextView upgradeDialogCancelView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDialogCancelView == null) {
        break missingId;
      }

      id = R.id.upgrade_dialog_confirm_view;
      JBUIRoundTextView upgradeDialogConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDialogConfirmView == null) {
        break missingId;
      }

      id = R.id.upgrade_dialog_content_view;
      TextView upgradeDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDialogContentView == null) {
        break missingId;
      }

      id = R.id.upgrade_dialog_control_layout;
      LinearLayout upgradeDialogControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDialogControlLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_dialog_desc_view;
      TextView upgradeDialogDescView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDialogDescView == null) {
        break missingId;
      }

      id = R.id.upgrade_dialog_progress_layout;
      LinearLayout upgradeDialogProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDialogProgressLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_dialog_progress_view;
      TextView upgradeDialogProgressView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDialogProgressView == null) {
        break missingId;
      }

      // The root cast comes after all eight lookups, so a layout with every child present but a
      // root that is not a LinearLayout fails with ClassCastException rather than the missing-view
      // exception.
      return new UpgradeCheckTipsBinding((LinearLayout) rootView, updateDialogProgressBar,
          upgradeDialogCancelView, upgradeDialogConfirmView, upgradeDialogContentView,
          upgradeDialogControlLayout, upgradeDialogDescView, upgradeDialogProgressLayout,
          upgradeDialogProgressView);
    }
    // For example, with the progress bar, cancel and confirm views present but the content and
    // description views missing, the block exits at the content view and its name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
