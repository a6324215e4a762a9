/*
 * Gives typed access to the image view and text view of the record_item_home_tools_view layout and
 * to its JBUIAlphaLinearLayout root. The inflate overloads create the tree and pass its root to
 * bind. bind resolves the image view first and then the text view, and returns a binding only when
 * both exist, throwing otherwise.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;
import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeToolsItemBinding implements ViewBinding {

  /**
   * Cast from the view handed to bind, so bind needs a root of this class or it throws
   * ClassCastException.
   */
  @NonNull
  public final JBUIAlphaLinearLayout rootView;

  @NonNull
  public final ImageView homeToolsImageView;

  @NonNull
  public final TextView homeToolsTextView;

  public HomeToolsItemBinding(@NonNull JBUIAlphaLinearLayout rootView,
      @NonNull ImageView homeToolsImageView, @NonNull TextView homeToolsTextView) {
    this.rootView = rootView;
    this.homeToolsImageView = homeToolsImageView;
    this.homeToolsTextView = homeToolsTextView;
  }

  @Override
  @NonNull
  public JBUIAlphaLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeToolsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the inflated root. Only addView
    // attaches it, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.record_item_home_tools_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.home_tools_image_view;
      ImageView homeToolsImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeToolsImageView == null) {
        break missingId;
      }

      id = R.id.home_tools_text_view;
      TextView homeToolsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeToolsTextView == null) {
        break missingId;
      }

      return new HomeToolsItemBinding((JBUIAlphaLinearLayout) rootView, homeToolsImageView,
          homeToolsTextView);
    }
    // Converts the numeric ID to its resource name in package:type/entry form. For example, a
    // missing text view yields a message ending in the entry home_tools_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
