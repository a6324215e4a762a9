/*
 * Inflates the record_activity_permission layout and resolves thirteen required descendants of its
 * LinearLayout root into final fields: two parallel sets of arrow, container, description, status
 * and title views, plus a status-bar view, a back image and a title text. Control runs from
 * inflate to bind to the constructor. bind checks each id in field order and gives up at the first
 * one it cannot find, so the constructor only receives a full set. Calling the constructor
 * directly skips every check, leaving the non-null annotations as the only guard.
 */
package app.recording.binding;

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

public final class PermissionBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, which getRoot hands back for adding to a window or
   * parent.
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
   * Declared as plain View, so any view type under permission_status_bar satisfies bind.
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

  @NonNull
  public final JBUIAlphaImageView permissionTitleBack;

  @NonNull
  public final TextView permissionTitleView;

  /**
   * Assigns fields without checking them; only bind guarantees that every argument was actually
   * found in the layout.
   */
  public PermissionBinding(@NonNull LinearLayout rootView,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the returned view is always the layout
    // root rather than the parent, which is what bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.record_activity_permission, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Thirteen lookups run in the same order as the fields, and the first null breaks out with id
    // still holding that lookup's id. For example, a layout lacking only permission_storage_desc
    // fails on the ninth check after eight successful finds.
    missingId: {
      id = R.id.permission_record_arrow;
      ImageView permissionRecordArrow = ViewBindings.findChildViewById(rootView, id);
      if (permissionRecordArrow == null) {
        break missingId;
      }

      id = R.id.permission_record_container;
      // The generic result is unchecked: if the view under this id is not a
      // JBUIAlphaConstraintLayout, the assignment throws ClassCastException rather than breaking
      // out as missing.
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

      // Reached only after all thirteen finds return non-null; the root cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new PermissionBinding((LinearLayout) rootView, permissionRecordArrow,
          permissionRecordContainer, permissionRecordDesc, permissionRecordStatus,
          permissionRecordTitle, permissionStatusBar, permissionStorageArrow,
          permissionStorageContainer, permissionStorageDesc, permissionStorageStatus,
          permissionStorageTitle, permissionTitleBack, permissionTitleView);
    }
    // getResourceName turns the numeric id into package:type/entry text, making the
    // NullPointerException message name the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
