package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.recording.R;

import c.m0_2;
import c.o0_2;
import d1.b_2;
import d1.c_2;

/**
 * Holds the three views of one privilege item. Field names drop the privilege prefix, but bind
 * still looks them up by the prefixed ids.
 */
public final class PrivilegeItemBinding implements b_2 {
  @m0_2
  public final ConstraintLayout rootView;

  @m0_2
  public final TextView contentView;

  @m0_2
  public final ImageView imageView;

  @m0_2
  public final TextView nameView;

  public PrivilegeItemBinding(@m0_2 ConstraintLayout rootView,
      @m0_2 TextView privilegeContentView, @m0_2 ImageView privilegeImageView,
      @m0_2 TextView privilegeNameView) {
    this.rootView = rootView;
    this.contentView = privilegeContentView;
    this.imageView = privilegeImageView;
    this.nameView = privilegeNameView;
  }

  @Override
  @m0_2
  public ConstraintLayout b() {
    return rootView;
  }

  @m0_2
  public static PrivilegeItemBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static PrivilegeItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the item root; in a list the parent must stay
    // unattached here.
    View root = inflater.inflate(R.layout.record_item_privilege_view, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static PrivilegeItemBinding bind(@m0_2 View rootView) {
    // Leaves the block with the id of the first child view that is missing
    int id;
    // id is updated before each lookup, so a break reports the first missing view in order.
    missingId: {
      id = R.id.privilege_content_view;
      TextView contentView = (TextView) c_2.a(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.privilege_image_view;
      ImageView imageView = (ImageView) c_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.privilege_name_view;
      TextView nameView = (TextView) c_2.a(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Expects the item root to be a ConstraintLayout; anything else throws here.
      return new PrivilegeItemBinding((ConstraintLayout) rootView, contentView, imageView,
          nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
