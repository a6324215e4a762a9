/*
 * Inflates or wraps the record_item_privilege_view layout and gives typed access to its
 * ConstraintLayout root, two TextViews and an ImageView. The inflate overloads delegate to bind,
 * which looks up each child by id and throws on the first one that is absent.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

public final class RecordItemPrivilegeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameView;

  /**
   * The constructor parameters carry a privilege prefix that the fields drop: privilegeContentView
   * becomes contentView, privilegeImageView becomes imageView and privilegeNameView becomes
   * nameView.
   */
  public RecordItemPrivilegeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView privilegeContentView, @NonNull ImageView privilegeImageView,
      @NonNull TextView privilegeNameView) {
    this.rootView = rootView;
    this.contentView = privilegeContentView;
    this.imageView = privilegeImageView;
    this.nameView = privilegeNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemPrivilegeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemPrivilegeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attach keeps the inflated view as the return value; attaching happens
    // separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.record_item_privilege_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemPrivilegeViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, image, then name; a null breaks past the return to the throw with id
    // naming the first absent view, so if both image and name are absent only privilege_image_view
    // is reported.
    missingId: {
      id = R.id.privilege_content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.privilege_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.privilege_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new RecordItemPrivilegeViewBinding((ConstraintLayout) rootView, contentView, imageView,
          nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
