/*
 * Binds the three required child views of the record_item_privilege_view layout to final fields:
 * two TextViews and an ImageView under a ConstraintLayout root. inflate creates the tree and hands
 * it to bind. bind checks each id in turn before calling the constructor, and throws naming the
 * first id it cannot find.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrivilegeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameView;

  /**
   * Parameter names carry a privilege prefix that the fields drop: privilegeContentView goes to
   * contentView, privilegeImageView to imageView and privilegeNameView to nameView. These match
   * the ids privilege_content_view, privilege_image_view and privilege_name_view in bind.
   */
  public PrivilegeItemBinding(@NonNull ConstraintLayout rootView,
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
  public static PrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivilegeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null, since
    // addView below is called on it directly.
    View root = inflater.inflate(R.layout.record_item_privilege_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivilegeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing
    int id;
    missingId: {
      // Order decides the report: with the content view present but the image and name views both
      // absent, the id left at block exit is privilege_image_view.
      id = R.id.privilege_content_view;
      TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.privilege_image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.privilege_name_view;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new PrivilegeItemBinding((ConstraintLayout) rootView, contentView, imageView,
          nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
