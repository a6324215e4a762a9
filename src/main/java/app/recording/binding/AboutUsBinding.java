package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;
import com.zalnevan.recording.R;

import c.m0_2;
import c.o0_2;
import d1.b_2;
import d1.c_2;

/**
 * Holds the views of the about-us layout, looked up once so callers need not search by id again.
 * Every field is final and set only by the constructor.
 */
public final class AboutUsBinding implements b_2 {
  @m0_2
  public final LinearLayout rootView;

  @m0_2
  public final JBUIAlphaLinearLayout aboutusFiledirContainer;

  @m0_2
  public final View aboutusFiledirDivider;

  @m0_2
  public final TextView aboutusIcpRecord;

  @m0_2
  public final JBUIAlphaLinearLayout aboutusPermissionContainer;

  @m0_2
  public final JBUIAlphaLinearLayout aboutusProtocolContainer;

  @m0_2
  public final JBUIAlphaLinearLayout aboutusSecretContainer;

  @m0_2
  public final View aboutusStatusBar;

  @m0_2
  public final JBUIAlphaImageView aboutusTitleBack;

  @m0_2
  public final TextView aboutusTitleView;

  public AboutUsBinding(@m0_2 LinearLayout rootView,
      @m0_2 JBUIAlphaLinearLayout aboutusFiledirContainer,
      @m0_2 View aboutusFiledirDivider, @m0_2 TextView aboutusIcpRecord,
      @m0_2 JBUIAlphaLinearLayout aboutusPermissionContainer,
      @m0_2 JBUIAlphaLinearLayout aboutusProtocolContainer,
      @m0_2 JBUIAlphaLinearLayout aboutusSecretContainer, @m0_2 View aboutusStatusBar,
      @m0_2 JBUIAlphaImageView aboutusTitleBack, @m0_2 TextView aboutusTitleView) {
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
  @m0_2
  public LinearLayout b() {
    return rootView;
  }

  @m0_2
  public static AboutUsBinding inflate(@m0_2 LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static AboutUsBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false so the root is returned, not the parent; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.record_activity_about_us, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static AboutUsBinding bind(@m0_2 View rootView) {
    // Leaves the block with the id of the first child view that is missing
    int id;
    // Each lookup sets id before the null check, so on break it holds the first missing view's id;
    // the lookup order sets which id is reported.
    missingId: {
      id = R.id.aboutus_filedir_container;
      JBUIAlphaLinearLayout aboutusFiledirContainer =
          (JBUIAlphaLinearLayout) c_2.a(rootView, id);
      if (aboutusFiledirContainer == null) {
        break missingId;
      }

      id = R.id.aboutus_filedir_divider;
      View aboutusFiledirDivider = c_2.a(rootView, id);
      if (aboutusFiledirDivider == null) {
        break missingId;
      }

      id = R.id.aboutus_icp_record;
      TextView aboutusIcpRecord = (TextView) c_2.a(rootView, id);
      if (aboutusIcpRecord == null) {
        break missingId;
      }

      id = R.id.aboutus_permission_container;
      JBUIAlphaLinearLayout aboutusPermissionContainer =
          (JBUIAlphaLinearLayout) c_2.a(rootView, id);
      if (aboutusPermissionContainer == null) {
        break missingId;
      }

      id = R.id.aboutus_protocol_container;
      JBUIAlphaLinearLayout aboutusProtocolContainer =
          (JBUIAlphaLinearLayout) c_2.a(rootView, id);
      if (aboutusProtocolContainer == null) {
        break missingId;
      }

      id = R.id.aboutus_secret_container;
      JBUIAlphaLinearLayout aboutusSecretContainer =
          (JBUIAlphaLinearLayout) c_2.a(rootView, id);
      if (aboutusSecretContainer == null) {
        break missingId;
      }

      id = R.id.aboutus_status_bar;
      View aboutusStatusBar = c_2.a(rootView, id);
      if (aboutusStatusBar == null) {
        break missingId;
      }

      id = R.id.aboutus_title_back;
      JBUIAlphaImageView aboutusTitleBack = (JBUIAlphaImageView) c_2.a(rootView, id);
      if (aboutusTitleBack == null) {
        break missingId;
      }

      id = R.id.aboutus_title_view;
      TextView aboutusTitleView = (TextView) c_2.a(rootView, id);
      if (aboutusTitleView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AboutUsBinding((LinearLayout) rootView, aboutusFiledirContainer,
          aboutusFiledirDivider, aboutusIcpRecord, aboutusPermissionContainer,
          aboutusProtocolContainer, aboutusSecretContainer, aboutusStatusBar, aboutusTitleBack,
          aboutusTitleView);
    }
    // Reached only through a break, so id names a view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
