/*
 * Holds typed references to the views of the record_activity_permission layout, whose LinearLayout
 * root has ids in a permission_record_* group, a permission_storage_* group, and title and
 * status-bar items. Callers either inflate the layout with one of the inflate overloads or pass an
 * already inflated root to bind. Both paths end in bind, which looks up every required view by id
 * and builds the object through the constructor. All fields are final and set once, so a binding
 * stays tied to the view tree it was built from.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.recording.R;

public final class RecordActivityPermissionBinding implements ViewBinding {
  /**
   * This is the layout's root and what getRoot returns. bind casts the passed view to
   * LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView permissionRecordArrow;

  @NonNull
  public final JBUIAlphaConstraintLayout permissionRecordContainer;

  @NonNull
  public final TextView permissionRecordDesc;

  @NonNull
  public final TextView permissionRecordStatus;

  @NonNull
  public final TextView permissionRecordTitle;

  /**
   * Typed only as View, so bind accepts any view class at this id and callers get no
   * widget-specific methods.
   */
  @NonNull
  public final View permissionStatusBar;

  @NonNull
  public final ImageView permissionStorageArrow;

  @NonNull
  public final JBUIAlphaConstraintLayout permissionStorageContainer;

  @NonNull
  public final TextView permissionStorageDesc;

  @NonNull
  public final TextView permissionStorageStatus;

  @NonNull
  public final TextView permissionStorageTitle;

  /**
   * In bind, the generic lookup result is assigned to this exact type. A view of a different class
   * at this id therefore fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final JBUIAlphaImageView permissionTitleBack;

  @NonNull
  public final TextView permissionTitleView;

  /**
   * Stores the views exactly as given, with no lookup or null check. Code calling it directly must
   * supply views from one layout; bind guarantees every argument is non-null.
   */
  public RecordActivityPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView permissionRecordArrow,
      @NonNull JBUIAlphaConstraintLayout permissionRecordContainer,
      @NonNull TextView permissionRecordDesc, @NonNull TextView permissionRecordStatus,
      @NonNull TextView permissionRecordTitle, @NonNull View permissionStatusBar,
      @NonNull ImageView permissionStorageArrow,
      @NonNull JBUIAlphaConstraintLayout permissionStorageContainer,
      @NonNull TextView permissionStorageDesc, @NonNull TextView permissionStorageStatus,
      @NonNull TextView permissionStorageTitle, @NonNull JBUIAlphaImageView permissionTitleBack,
      @NonNull TextView permissionTitleView) {
    this.rootView = rootView;
    this.permissionRecordArrow = permissionRecordArrow;
    this.permissionRecordContainer = permissionRecordContainer;
    this.permissionRecordDesc = permissionRecordDesc;
    this.permissionRecordStatus = permissionRecordStatus;
    this.permissionRecordTitle = permissionRecordTitle;
    this.permissionStatusBar = permissionStatusBar;
    this.permissionStorageArrow = permissionStorageArrow;
    this.permissionStorageContainer = permissionStorageContainer;
    this.permissionStorageDesc = permissionStorageDesc;
    this.permissionStorageStatus = permissionStorageStatus;
    this.permissionStorageTitle = permissionStorageTitle;
    this.permissionTitleBack = permissionTitleBack;
    this.permissionTitleView = permissionTitleView;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container
   * and the view is left detached.
   */
  @NonNull
  public static RecordActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent with attachToRoot false, so parent only supplies layout params.
    // The add happens below only when attachToParent is set.
    View root = inflater.inflate(R.layout.record_activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id in a fixed order. The labeled block lets any missing view jump
   * straight to the shared error code after it.
   */
  @NonNull
  public static RecordActivityPermissionBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names exactly the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.permission_record_arrow;
      // findChildViewById searches below rootView and yields null when no view carries the id.
      ImageView permissionRecordArrow = ViewBindings.findChildViewById(rootView, id);
      if (permissionRecordArrow == null) {
        break missingId;
      }

      id = R.id.permission_record_container;
      JBUIAlphaConstraintLayout permissionRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionRecordContainer == null) {
        break missingId;
      }

      id = R.id.permission_record_desc;
      TextView permissionRecordDesc = ViewBindings.findChildViewById(rootView, id);
      if (permissionRecordDesc == null) {
        break missingId;
      }

      id = R.id.permission_record_status;
      TextView permissionRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (permissionRecordStatus == null) {
        break missingId;
      }

      id = R.id.permission_record_title;
      TextView permissionRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionRecordTitle == null) {
        break missingId;
      }

      id = R.id.permission_status_bar;
      View permissionStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (permissionStatusBar == null) {
        break missingId;
      }

      id = R.id.permission_storage_arrow;
      ImageView permissionStorageArrow = ViewBindings.findChildViewById(rootView, id);
      if (permissionStorageArrow == null) {
        break missingId;
      }

      id = R.id.permission_storage_container;
      JBUIAlphaConstraintLayout permissionStorageContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionStorageContainer == null) {
        break missingId;
      }

      id = R.id.permission_storage_desc;
      TextView permissionStorageDesc = ViewBindings.findChildViewById(rootView, id);
      if (permissionStorageDesc == null) {
        break missingId;
      }

      id = R.id.permission_storage_status;
      TextView permissionStorageStatus = ViewBindings.findChildViewById(rootView, id);
      if (permissionStorageStatus == null) {
        break missingId;
      }

      id = R.id.permission_storage_title;
      TextView permissionStorageTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionStorageTitle == null) {
        break missingId;
      }

      id = R.id.permission_title_back;
      JBUIAlphaImageView permissionTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitleBack == null) {
        break missingId;
      }

      id = R.id.permission_title_view;
      TextView permissionTitleView = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitleView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new RecordActivityPermissionBinding((LinearLayout) rootView, permissionRecordArrow,
          permissionRecordContainer, permissionRecordDesc, permissionRecordStatus,
          permissionRecordTitle, permissionStatusBar, permissionStorageArrow,
          permissionStorageContainer, permissionStorageDesc, permissionStorageStatus,
          permissionStorageTitle, permissionTitleBack, permissionTitleView);
    }
    // Example: if permission_record_arrow is found but permission_record_container is not, id
    // still holds the container's id. getResourceName turns it into a
    // package:id/permission_record_container name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required id fails here at bind time rather than leaving null in a
    // @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
