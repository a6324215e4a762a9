/*
 * Binds one language choice row: a check image, a language image and a name text inside
 * record_item_language_select_view. The inflate overloads build the row and hand it to bind, which
 * looks up the three children in order and builds the binding only when all are present, throwing
 * with the first missing id otherwise.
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

public final class RecordItemLanguageSelectViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameView;

  /**
   * Arguments are assigned by position as check, image, name; the first two are both ImageView, so
   * passing them in the other order would still compile but swap the fields.
   */
  public RecordItemLanguageSelectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView languageSelectCheckView, @NonNull ImageView languageSelectImageView,
      @NonNull TextView languageSelectNameView) {
    this.rootView = rootView;
    this.checkView = languageSelectCheckView;
    this.imageView = languageSelectImageView;
    this.nameView = languageSelectNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemLanguageSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemLanguageSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the row itself for bind; the parent only
    // supplies LayoutParams, and attaching below requires it to be non-null.
    View root = inflater.inflate(R.layout.record_item_language_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemLanguageSelectViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // Order is check, image, name; e.g. if the check view is present but the image is not, id
    // stays language_select_image_view and the name lookup is skipped.
    missingId: {
      id = R.id.language_select_check_view;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.language_select_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.language_select_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Local views go in the same order as the constructor parameters; the cast requires a
      // ConstraintLayout root.
      return new RecordItemLanguageSelectViewBinding((ConstraintLayout) rootView, checkView,
          imageView, nameView);
    }
    // Only reached after a break, so id is the first absent view, expanded to its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
