/*
 * Holds the login layout's root ConstraintLayout and eighteen child views in final public fields
 * for screen code to use directly. inflate inflates the layout, optionally adds it to a parent,
 * and always ends in bind. bind looks up the children one by one by resource id, in the order
 * written, and stops at the first one missing. Only when all eighteen are found does it call the
 * constructor. getRoot returns the root that bind was given, typed as ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.uc.R;
import com.zalnevan.uc.widget.JBUserClearEditText;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView loginButton;

  @NonNull
  public final LinearLayout otherLoginContainer;

  /**
   * Typed as plain View, so only View methods are available through this field, and any view class
   * under this id passes bind.
   */
  @NonNull
  public final View phoneEditLine;

  /**
   * The layout must use exactly this custom edit-text class (or a subclass) under its id, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final JBUserClearEditText phoneEditText;

  @NonNull
  public final AppCompatCheckBox protocolCheckbox;

  @NonNull
  public final LinearLayout protocolContainer;

  @NonNull
  public final TextView protocolView;

  @NonNull
  public final JBUIAlphaTextView smscodeButtonView;

  /**
   * Like phoneEditLine, this is typed as plain View, so only View methods are available through
   * it.
   */
  @NonNull
  public final View smscodeEditLine;

  @NonNull
  public final AppCompatEditText smscodeEditText;

  /**
   * This is a child found by its own id inside the root. It is not the rootView field, although
   * both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout statusViewHolder;

  @NonNull
  public final JBUIAlphaImageView titleBackView;

  @NonNull
  public final TextView titleTitleView;

  @NonNull
  public final JBUIAlphaTextView typeOnekeyView;

  @NonNull
  public final LinearLayout typeOtherContainer;

  @NonNull
  public final JBUIAlphaTextView typeWechatView;

  @NonNull
  public final TextView welcomeDesc;

  @NonNull
  public final TextView welcomeLogin;

  /**
   * Stores the references exactly as given, with no checks. Null checks happen only in bind, so a
   * direct caller can pass views that bind would have rejected.
   */
  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull JBUIRoundTextView loginButton,
      @NonNull LinearLayout otherLoginContainer, @NonNull View phoneEditLine,
      @NonNull JBUserClearEditText phoneEditText, @NonNull AppCompatCheckBox protocolCheckbox,
      @NonNull LinearLayout protocolContainer, @NonNull TextView protocolView,
      @NonNull JBUIAlphaTextView smscodeButtonView, @NonNull View smscodeEditLine,
      @NonNull AppCompatEditText smscodeEditText, @NonNull ConstraintLayout statusViewHolder,
      @NonNull JBUIAlphaImageView titleBackView, @NonNull TextView titleTitleView,
      @NonNull JBUIAlphaTextView typeOnekeyView, @NonNull LinearLayout typeOtherContainer,
      @NonNull JBUIAlphaTextView typeWechatView, @NonNull TextView welcomeDesc,
      @NonNull TextView welcomeLogin) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.otherLoginContainer = otherLoginContainer;
    this.phoneEditLine = phoneEditLine;
    this.phoneEditText = phoneEditText;
    this.protocolCheckbox = protocolCheckbox;
    this.protocolContainer = protocolContainer;
    this.protocolView = protocolView;
    this.smscodeButtonView = smscodeButtonView;
    this.smscodeEditLine = smscodeEditLine;
    this.smscodeEditText = smscodeEditText;
    this.statusViewHolder = statusViewHolder;
    this.titleBackView = titleBackView;
    this.titleTitleView = titleTitleView;
    this.typeOnekeyView = typeOnekeyView;
    this.typeOtherContainer = typeOtherContainer;
    this.typeWechatView = typeWechatView;
    this.welcomeDesc = welcomeDesc;
    this.welcomeLogin = welcomeLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given. The parent is used only for
    // layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.jbuser_activity_login, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so both paths produce the
    // same checks and the same binding.
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id still holding its resource id.
    int id;
    missingId: {
      // The order of these lookups decides which id is named when several views are missing. Only
      // the first gap is ever reported.
      id = R.id.jbuser_login_login_button;
      // findChildViewById searches the root's subtree. The result is cast to JBUIRoundTextView on
      // assignment, so a view of another class under this id throws ClassCastException.
      JBUIRoundTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.jbuser_login_other_login_container;
      LinearLayout otherLoginContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_login_phone_edit_line;
      View phoneEditLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditLine == null) {
        break missingId;
      }

      id = R.id.jbuser_login_phone_edit_text;
      JBUserClearEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_checkbox;
      AppCompatCheckBox protocolCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckbox == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_container;
      LinearLayout protocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (protocolContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_view;
      TextView protocolView = ViewBindings.findChildViewById(rootView, id);
      if (protocolView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_smscode_button_view;
      JBUIAlphaTextView smscodeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (smscodeButtonView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_smscode_edit_line;
      View smscodeEditLine = ViewBindings.findChildViewById(rootView, id);
      if (smscodeEditLine == null) {
        break missingId;
      }

      id = R.id.jbuser_login_smscode_edit_text;
      AppCompatEditText smscodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (smscodeEditText == null) {
        break missingId;
      }

      id = R.id.jbuser_login_status_view_holder;
      // Searched under rootView by its own id, so it must sit inside the root rather than be the
      // root.
      ConstraintLayout statusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_login_title_back_view;
      JBUIAlphaImageView titleBackView = ViewBindings.findChildViewById(rootView, id);
      if (titleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_title_title_view;
      TextView titleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (titleTitleView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_type_onekey_view;
      JBUIAlphaTextView typeOnekeyView = ViewBindings.findChildViewById(rootView, id);
      if (typeOnekeyView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_type_other_container;
      LinearLayout typeOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (typeOtherContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_login_type_wechat_view;
      JBUIAlphaTextView typeWechatView = ViewBindings.findChildViewById(rootView, id);
      if (typeWechatView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_welcome_desc;
      TextView welcomeDesc = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDesc == null) {
        break missingId;
      }

      id = R.id.jbuser_login_welcome_login;
      TextView welcomeLogin = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogin == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several share a type
      // (TextView, LinearLayout, JBUIAlphaTextView, View), so swapping two of them would still
      // compile but wire the wrong views. The root must be a ConstraintLayout, or the cast throws.
      return new LoginBinding((ConstraintLayout) rootView, loginButton, otherLoginContainer,
          phoneEditLine, phoneEditText, protocolCheckbox, protocolContainer, protocolView,
          smscodeButtonView, smscodeEditLine, smscodeEditText, statusViewHolder, titleBackView,
          titleTitleView, typeOnekeyView, typeOtherContainer, typeWechatView, welcomeDesc,
          welcomeLogin);
    }
    // Example: if every view through titleBackView is found but titleTitleView is missing, id
    // holds the title id. The exception text then ends with that resource's package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
