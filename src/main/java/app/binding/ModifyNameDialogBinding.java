/*
 * Gives typed access to the rename dialog layout: a round constraint root, cancel and confirm
 * round text views, a round frame container, a clearable edit field and a title text view. inflate
 * builds the tree from the layout and always hands it to bind. bind looks up the five children in
 * a fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that id. The holder is built only when every lookup succeeds, so no field is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundFrameLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.uc.R;
import com.zalnevan.uc.widget.JBUserClearEditText;

public final class ModifyNameDialogBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView jbuserProfileModifyCancelView;

  @NonNull
  public final JBUIRoundTextView jbuserProfileModifyConfirmView;

  @NonNull
  public final JBUIRoundFrameLayout jbuserProfileModifyEditContainer;

  /**
   * This field is named editText, but it holds the view found under the edit view id; the
   * constructor parameter below keeps the id-based name.
   */
  @NonNull
  public final JBUserClearEditText editText;

  @NonNull
  public final TextView jbuserProfileModifyTitleView;

  public ModifyNameDialogBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull JBUIRoundTextView jbuserProfileModifyCancelView,
      @NonNull JBUIRoundTextView jbuserProfileModifyConfirmView,
      @NonNull JBUIRoundFrameLayout jbuserProfileModifyEditContainer,
      @NonNull JBUserClearEditText jbuserProfileModifyEditView,
      @NonNull TextView jbuserProfileModifyTitleView) {
    this.rootView = rootView;
    this.jbuserProfileModifyCancelView = jbuserProfileModifyCancelView;
    this.jbuserProfileModifyConfirmView = jbuserProfileModifyConfirmView;
    this.jbuserProfileModifyEditContainer = jbuserProfileModifyEditContainer;
    // This is the one place where a parameter is stored under a different name, so any rename of
    // editText has to follow this line.
    this.editText = jbuserProfileModifyEditView;
    this.jbuserProfileModifyTitleView = jbuserProfileModifyTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root, not the parent; attaching, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.jbuser_dialog_modify_name, parent, false);
    // A true flag with a null parent fails inside addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyNameDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with id still holding its resource id.
    int id;
    missingId: {
      id = R.id.jbuser_profile_modify_cancel_view;
      JBUIRoundTextView jbuserProfileModifyCancelView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileModifyCancelView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_modify_confirm_view;
      JBUIRoundTextView jbuserProfileModifyConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileModifyConfirmView == null) {
        break missingId;
      }

      // The container is checked before the edit view, so if both are absent the error names the
      // container.
      id = R.id.jbuser_profile_modify_edit_container;
      JBUIRoundFrameLayout jbuserProfileModifyEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileModifyEditContainer == null) {
        break missingId;
      }

      // The edit field is looked up from the root, not from the container, so it is found even
      // though it may sit inside the container.
      id = R.id.jbuser_profile_modify_edit_view;
      JBUserClearEditText jbuserProfileModifyEditView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileModifyEditView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_modify_title_view;
      TextView jbuserProfileModifyTitleView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserProfileModifyTitleView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a round constraint layout; any other type throws
      // a ClassCastException here.
      return new ModifyNameDialogBinding((JBUIRoundConstraintLayout) rootView,
          jbuserProfileModifyCancelView, jbuserProfileModifyConfirmView,
          jbuserProfileModifyEditContainer, jbuserProfileModifyEditView,
          jbuserProfileModifyTitleView);
    }
    // id still holds the value set by the last step that ran. For example, if only the title is
    // missing, the four earlier lookups pass and the title id is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
