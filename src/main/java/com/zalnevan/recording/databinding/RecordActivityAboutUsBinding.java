/*
 * Binds the about-us screen layout to typed fields for its status bar, back image, title, four
 * JBUIAlphaLinearLayout containers and a divider. inflate builds the tree and delegates to bind.
 * bind looks up all eight children by id in field order and throws a NullPointerException naming
 * the first one it cannot find. The root must be a LinearLayout.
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

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;
import com.zalnevan.recording.R;

/**
 * Fields are final and filled only through the constructor, so a binding either has every view or
 * is never created.
 */
public final class RecordActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIAlphaLinearLayout aboutusFiledirContainer;

  @NonNull
  public final View aboutusFiledirDivider;

  @NonNull
  public final JBUIAlphaLinearLayout aboutusPermissionContainer;

  @NonNull
  public final JBUIAlphaLinearLayout aboutusProtocolContainer;

  @NonNull
  public final JBUIAlphaLinearLayout aboutusSecretContainer;

  @NonNull
  public final View aboutusStatusBar;

  @NonNull
  public final JBUIAlphaImageView aboutusTitleBack;

  @NonNull
  public final TextView aboutusTitleView;

  public RecordActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIAlphaLinearLayout aboutusFiledirContainer, @NonNull View aboutusFiledirDivider,
      @NonNull JBUIAlphaLinearLayout aboutusPermissionContainer,
      @NonNull JBUIAlphaLinearLayout aboutusProtocolContainer,
      @NonNull JBUIAlphaLinearLayout aboutusSecretContainer, @NonNull View aboutusStatusBar,
      @NonNull JBUIAlphaImageView aboutusTitleBack, @NonNull TextView aboutusTitleView) {
    this.rootView = rootView;
    this.aboutusFiledirContainer = aboutusFiledirContainer;
    this.aboutusFiledirDivider = aboutusFiledirDivider;
    this.aboutusPermissionContainer = aboutusPermissionContainer;
    this.aboutusProtocolContainer = aboutusProtocolContainer;
    this.aboutusSecretContainer = aboutusSecretContainer;
    this.aboutusStatusBar = aboutusStatusBar;
    this.aboutusTitleBack = aboutusTitleBack;
    this.aboutusTitleView = aboutusTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes have no container to build params from, and the
    // view stays detached until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attach is false so the returned view is the layout root
    // itself; with attachToParent true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.record_activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and each overwrites id first, so a break leaves id at the failing
    // lookup. For example, if the protocol container is absent, the filedir container, divider and
    // permission container succeed, and the exception names the protocol container's resource.
    missingId: {
      id = R.id.aboutus_filedir_container;
      // The assignment to a typed local checks the class, so a view with this id but of another
      // type throws ClassCastException instead of reaching the missing-id path.
      JBUIAlphaLinearLayout aboutusFiledirContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutusFiledirContainer == null) {
        break missingId;
      }

      id = R.id.aboutus_filedir_divider;
      // The divider is bound as a plain View, so only its presence is checked, not its class.
      View aboutusFiledirDivider = ViewBindings.findChildViewById(rootView, id);
      if (aboutusFiledirDivider == null) {
        break missingId;
      }

      id = R.id.aboutus_permission_container;
      JBUIAlphaLinearLayout aboutusPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutusPermissionContainer == null) {
        break missingId;
      }

      id = R.id.aboutus_protocol_container;
      JBUIAlphaLinearLayout aboutusProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutusProtocolContainer == null) {
        break missingId;
      }

      id = R.id.aboutus_secret_container;
      JBUIAlphaLinearLayout aboutusSecretContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutusSecretContainer == null) {
        break missingId;
      }

      id = R.id.aboutus_status_bar;
      View aboutusStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (aboutusStatusBar == null) {
        break missingId;
      }

      id = R.id.aboutus_title_back;
      JBUIAlphaImageView aboutusTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutusTitleBack == null) {
        break missingId;
      }

      id = R.id.aboutus_title_view;
      TextView aboutusTitleView = ViewBindings.findChildViewById(rootView, id);
      if (aboutusTitleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new RecordActivityAboutUsBinding((LinearLayout) rootView, aboutusFiledirContainer,
          aboutusFiledirDivider, aboutusPermissionContainer, aboutusProtocolContainer,
          aboutusSecretContainer, aboutusStatusBar, aboutusTitleBack, aboutusTitleView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points at the layout entry to look for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
