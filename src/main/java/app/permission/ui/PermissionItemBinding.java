/*
 * View binding for the permission_item_permtip_view layout, whose LinearLayout root holds a
 * description and a title TextView. The inflate overloads delegate to bind, which requires both
 * children and throws a NullPointerException naming the first one missing.
 */
package app.permission.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnevan.permission.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PermissionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView titleView;

  public PermissionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView descView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.descView = descView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.permission_item_permtip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionItemBinding bind(@NonNull View rootView) {
    int id;
    // The description is looked up before the title, so if both are absent the exception names the
    // description id.
    missingId: {
      id = R.id.permission_item_desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.permission_item_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new PermissionItemBinding((LinearLayout) rootView, descView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
