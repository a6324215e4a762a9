/*
 * View binding for the permission_dialog_permission layout, with a ConstraintLayout root and six
 * required children: two round text buttons, content and title text, a holder view and a top
 * image. Both inflate overloads end in bind. bind looks up each child in turn and stops at the
 * first one missing, throwing a NullPointerException that names that id.
 */
package app.permission.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.permission.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PermissionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView cancelView;

  @NonNull
  public final JBUIRoundTextView confirmView;

  @NonNull
  public final TextView contentView;

  /**
   * Bound as a plain View, so no widget-specific methods are available through this field.
   */
  @NonNull
  public final View holderView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView topImageView;

  public PermissionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView cancelView, @NonNull JBUIRoundTextView confirmView,
      @NonNull TextView contentView, @NonNull View holderView, @NonNull TextView titleView,
      @NonNull ImageView topImageView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.contentView = contentView;
    this.holderView = holderView;
    this.titleView = titleView;
    this.topImageView = topImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.permission_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break reports exactly the first missing child.
    // For example, a missing confirm view ends here with id equal to jb_permission_confirm_view,
    // and the title and image lookups are never reached.
    missingId: {
      id = R.id.jb_permission_cancel_view;
      JBUIRoundTextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.jb_permission_confirm_view;
      JBUIRoundTextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.jb_permission_content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.jb_permission_holder_view;
      View holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.jb_permission_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.jb_permission_top_image_view;
      ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      // Reached only when all six children are found. The cast requires the layout root to be a
      // ConstraintLayout.
      return new PermissionDialogBinding((ConstraintLayout) rootView, cancelView, confirmView,
          contentView, holderView, titleView, topImageView);
    }
    // Resolves the failing id to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
