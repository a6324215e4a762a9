/*
 * Gives typed access to one revoke reason row: a linear layout root with a checkbox image and a
 * reason text view. inflate creates the row from its layout and passes it to bind. bind finds both
 * children or throws a NullPointerException naming the missing id, so a returned holder has every
 * field set.
 */
package app.binding;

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

import com.zalnevan.uc.R;

public final class RevokeReasonItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView jbuserRevokeItemCheckbox;

  @NonNull
  public final TextView jbuserRevokeItemReason;

  public RevokeReasonItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView jbuserRevokeItemCheckbox, @NonNull TextView jbuserRevokeItemReason) {
    this.rootView = rootView;
    this.jbuserRevokeItemCheckbox = jbuserRevokeItemCheckbox;
    this.jbuserRevokeItemReason = jbuserRevokeItemReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RevokeReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevokeReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater uses the parent only for layout params and returns the row
    // root; bind would fail its cast if handed the parent.
    View root = inflater.inflate(R.layout.jbuser_item_view_revoke_reason, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevokeReasonItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with id still holding its resource id.
    int id;
    // The checkbox is looked up first, so if both children are absent the checkbox id is the one
    // reported.
    missingId: {
      id = R.id.jbuser_revoke_item_checkbox;
      ImageView jbuserRevokeItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeItemCheckbox == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_item_reason;
      TextView jbuserRevokeItemReason = ViewBindings.findChildViewById(rootView, id);
      if (jbuserRevokeItemReason == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws a ClassCastException here.
      return new RevokeReasonItemBinding((LinearLayout) rootView, jbuserRevokeItemCheckbox,
          jbuserRevokeItemReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
