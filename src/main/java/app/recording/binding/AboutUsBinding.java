/*
 * Gathers the required child views of the record_activity_about_us layout into one object with a
 * final, typed field for each, so callers reach them without further lookups or casts. Either
 * inflate overload creates the view tree and hands it to bind. bind looks up every child and then
 * calls the constructor, and it can also be used alone on a tree inflated elsewhere. bind returns
 * only when every lookup succeeds; otherwise it throws.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;
import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AboutUsBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts it to LinearLayout and getRoot returns it with that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIAlphaLinearLayout aboutusFiledirContainer;

  @NonNull
  public final View aboutusFiledirDivider;

  @NonNull
  public final TextView aboutusIcpRecord;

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

  /**
   * Only stores the references, without any lookup or check; bind is the path that confirms each
   * view exists first.
   */
  public AboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIAlphaLinearLayout aboutusFiledirContainer,
      @NonNull View aboutusFiledirDivider, @NonNull TextView aboutusIcpRecord,
      @NonNull JBUIAlphaLinearLayout aboutusPermissionContainer,
      @NonNull JBUIAlphaLinearLayout aboutusProtocolContainer,
      @NonNull JBUIAlphaLinearLayout aboutusSecretContainer, @NonNull View aboutusStatusBar,
      @NonNull JBUIAlphaImageView aboutusTitleBack, @NonNull TextView aboutusTitleView) {
    this.rootView = rootView;
    this.aboutusFiledirContainer = aboutusFiledirContainer;
    this.aboutusFiledirDivider = aboutusFiledirDivider;
    this.aboutusIcpRecord = aboutusIcpRecord;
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
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params; false stops the
    // inflater from attaching, and the attach is done below instead.
    View root = inflater.inflate(R.layout.record_activity_about_us, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly and a
    // null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported:
      // with the container present but both the divider and the title view absent, the message
      // names aboutus_filedir_divider.
      id = R.id.aboutus_filedir_container;
      // The cast throws ClassCastException if a view holds this id but has another type; only a
      // missing view reaches the error below.
      JBUIAlphaLinearLayout aboutusFiledirContainer =
          (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutusFiledirContainer == null) {
        break missingId;
      }

      id = R.id.aboutus_filedir_divider;
      View aboutusFiledirDivider = ViewBindings.findChildViewById(rootView, id);
      if (aboutusFiledirDivider == null) {
        break missingId;
      }

      id = R.id.aboutus_icp_record;
      TextView aboutusIcpRecord = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutusIcpRecord == null) {
        break missingId;
      }

      id = R.id.aboutus_permission_container;
      JBUIAlphaLinearLayout aboutusPermissionContainer =
          (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutusPermissionContainer == null) {
        break missingId;
      }

      id = R.id.aboutus_protocol_container;
      JBUIAlphaLinearLayout aboutusProtocolContainer =
          (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutusProtocolContainer == null) {
        break missingId;
      }

      id = R.id.aboutus_secret_container;
      JBUIAlphaLinearLayout aboutusSecretContainer =
          (JBUIAlphaLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aboutusSecretContainer == null) {
        break missingId;
      }

      id = R.id.aboutus_status_bar;
      View aboutusStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (aboutusStatusBar == null) {
        break missingId;
      }

      id = R.id.aboutus_title_back;
      JBUIAlphaImageView aboutusTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (aboutusTitleBack == null) {
        break missingId;
      }

      id = R.id.aboutus_title_view;
      TextView aboutusTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutusTitleView == null) {
        break missingId;
      }

      // Needs the layout's top view to be a LinearLayout, or this cast throws ClassCastException
      // after all lookups have passed.
      return new AboutUsBinding((LinearLayout) rootView, aboutusFiledirContainer,
          aboutusFiledirDivider, aboutusIcpRecord, aboutusPermissionContainer,
          aboutusProtocolContainer, aboutusSecretContainer, aboutusStatusBar, aboutusTitleBack,
          aboutusTitleView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
