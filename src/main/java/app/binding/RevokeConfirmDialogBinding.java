/*
 * Gives typed access to the revoke confirmation dialog layout. The layout has a round constraint
 * root, cancel and confirm round text views, title and description text views, and an sms code
 * row: a round linear container, an alpha text button and an edit field. The inflate overloads
 * produce the tree and pass it to bind. bind resolves all seven children in a fixed order and
 * builds the holder only if every one is present. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.uc.R;

public final class RevokeConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView jbuserRevokeConfirmCancelView;

  @NonNull
  public final JBUIRoundTextView jbuserRevokeConfirmConfirmView;

  @NonNull
  public final TextView jbuserRevokeConfirmDescView;

  /**
   * Named smscodeButton, though bind fills it from the view under the smscode button id; the
   * constructor parameter keeps the longer name.
   */
  @NonNull
  public final JBUIAlphaTextView smscodeButton;

  @NonNull
  public final JBUIRoundLinearLayout jbuserRevokeConfirmSmscodeContainer;

  /**
   * Named smscodeEditText, though it is filled from the view under the smscode edittext id.
   */
  @NonNull
  public final AppCompatEditText smscodeEditText;

  @NonNull
  public final TextView jbuserRevokeConfirmTitleView;

  public RevokeConfirmDialogBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull JBUIRoundTextView jbuserRevokeConfirmCancelView,
      @NonNull JBUIRoundTextView jbuserRevokeConfirmConfirmView,
      @NonNull TextView jbuserRevokeConfirmDescView,
      @NonNull JBUIAlphaTextView jbuserRevokeConfirmSmscodeButton,
      @NonNull JBUIRoundLinearLayout jbuserRevokeConfirmSmscodeContainer,
      @NonNull AppCompatEditText jbuserRevokeConfirmSmscodeEdittext,
      @NonNull TextView jbuserRevokeConfirmTitleView) {
    this.rootView = rootView;
    this.jbuserRevokeConfirmCancelView = jbuserRevokeConfirmCancelView;
    this.jbuserRevokeConfirmConfirmView = jbuserRevokeConfirmConfirmView;
    this.jbuserRevokeConfirmDescView = jbuserRevokeConfirmDescView;
    // The two sms fields are the only ones whose names differ from their parameters; keep this
    // mapping in step if either field is renamed.
    this.smscodeButton = jbuserRevokeConfirmSmscodeButton;
    this.jbuserRevokeConfirmSmscodeContainer = jbuserRevokeConfirmSmscodeContainer;
    this.smscodeEditText = jbuserRevokeConfirmSmscodeEdittext;
    this.jbuserRevokeConfirmTitleView = jbuserRevokeConfirmTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RevokeConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevokeConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout params; with attach false it returns the
    // layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.jbuser_dialog_revoke_confirm, parent, false);
    // Attaching with a null parent throws a NullPointerException from addView, so callers passing
    // true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevokeConfirmDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with id still holding its resource id.
    int id;
    // The order matters only for error reporting. For example, with the container and the edit
    // field both absent, the button passes, the container lookup fails first, and the container id
    // is named.
    missingId: {
      id = R.id.jbuser_revoke_confirm_cancel_view;
      JBUIRoundTextView jbuserRevokeConfirmCancelView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeConfirmCancelView == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_confirm_view;
      JBUIRoundTextView jbuserRevokeConfirmConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeConfirmConfirmView == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_desc_view;
      TextView jbuserRevokeConfirmDescView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeConfirmDescView == null) {
        break missingId;
      }

      // The button, container and edit field are each looked up from the root, so their nesting
      // inside the sms row does not affect whether they are found.
      id = R.id.jbuser_revoke_confirm_smscode_button;
      JBUIAlphaTextView jbuserRevokeConfirmSmscodeButton = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeConfirmSmscodeButton == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_smscode_container;
      JBUIRoundLinearLayout jbuserRevokeConfirmSmscodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeConfirmSmscodeContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_smscode_edittext;
      AppCompatEditText jbuserRevokeConfirmSmscodeEdittext = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeConfirmSmscodeEdittext == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_title_view;
      TextView jbuserRevokeConfirmTitleView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeConfirmTitleView == null) {
        break missingId;
      }

      // The cast requires a round constraint layout root; any other root type throws a
      // ClassCastException once all seven lookups have passed.
      return new RevokeConfirmDialogBinding((JBUIRoundConstraintLayout) rootView,
          jbuserRevokeConfirmCancelView, jbuserRevokeConfirmConfirmView, jbuserRevokeConfirmDescView,
          jbuserRevokeConfirmSmscodeButton, jbuserRevokeConfirmSmscodeContainer,
          jbuserRevokeConfirmSmscodeEdittext, jbuserRevokeConfirmTitleView);
    }
    // id holds the id of the step that broke out, which getResourceName turns into a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
