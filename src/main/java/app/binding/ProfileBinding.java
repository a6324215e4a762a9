/*
 * Holds the profile layout's root LinearLayout and twelve child views in final public fields.
 * inflate inflates the layout, attaches it to a parent only on request, and then passes the root
 * to bind. bind looks up each child by resource id in a fixed order. It constructs the object only
 * when all twelve are present, and otherwise throws a NullPointerException that names the first id
 * not found. getRoot exposes the root as a LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.uc.R;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIAlphaLinearLayout avatarContainer;

  /**
   * Plain ImageView type, so any ImageView subclass under this id is accepted by bind.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView avatarText;

  @NonNull
  public final JBUIAlphaTextView logoutContainer;

  @NonNull
  public final JBUIAlphaConstraintLayout revokeContainer;

  @NonNull
  public final ConstraintLayout statusViewHolder;

  @NonNull
  public final JBUIAlphaImageView titleBackView;

  @NonNull
  public final TextView titleTitleView;

  /**
   * Typed as plain ConstraintLayout, unlike usernameContainer. The layout view under this id only
   * has to be some ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout useridContainer;

  @NonNull
  public final TextView useridTextView;

  /**
   * Typed as JBUIAlphaConstraintLayout, so the view under this id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final JBUIAlphaConstraintLayout usernameContainer;

  @NonNull
  public final TextView usernameTextView;

  /**
   * Stores the given references with no null or type checks. bind performs those checks before it
   * calls this constructor.
   */
  public ProfileBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIAlphaLinearLayout avatarContainer, @NonNull ImageView avatarImage,
      @NonNull TextView avatarText, @NonNull JBUIAlphaTextView logoutContainer,
      @NonNull JBUIAlphaConstraintLayout revokeContainer,
      @NonNull ConstraintLayout statusViewHolder, @NonNull JBUIAlphaImageView titleBackView,
      @NonNull TextView titleTitleView, @NonNull ConstraintLayout useridContainer,
      @NonNull TextView useridTextView, @NonNull JBUIAlphaConstraintLayout usernameContainer,
      @NonNull TextView usernameTextView) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.avatarImage = avatarImage;
    this.avatarText = avatarText;
    this.logoutContainer = logoutContainer;
    this.revokeContainer = revokeContainer;
    this.statusViewHolder = statusViewHolder;
    this.titleBackView = titleBackView;
    this.titleTitleView = titleTitleView;
    this.useridContainer = useridContainer;
    this.useridTextView = useridTextView;
    this.usernameContainer = usernameContainer;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. The caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. A given parent only shapes the inflated root's layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.jbuser_activity_profile, parent, false);
    // With attachToParent set, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id still holding its resource id.
    int id;
    missingId: {
      // Lookups run in this order, and the first null leaves the block. Views after a missing one
      // are not checked.
      id = R.id.jbuser_profile_avatar_container;
      // The result is cast to JBUIAlphaLinearLayout on assignment, so a view with this id but
      // another class throws ClassCastException instead of the missing-view error.
      JBUIAlphaLinearLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_avatar_text;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_logout_container;
      JBUIAlphaTextView logoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoutContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_revoke_container;
      JBUIAlphaConstraintLayout revokeContainer = ViewBindings.findChildViewById(rootView, id);
      if (revokeContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_status_view_holder;
      ConstraintLayout statusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_title_back_view;
      JBUIAlphaImageView titleBackView = ViewBindings.findChildViewById(rootView, id);
      if (titleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_title_title_view;
      TextView titleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (titleTitleView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_userid_container;
      ConstraintLayout useridContainer = ViewBindings.findChildViewById(rootView, id);
      if (useridContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_userid_text_view;
      TextView useridTextView = ViewBindings.findChildViewById(rootView, id);
      if (useridTextView == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_username_container;
      JBUIAlphaConstraintLayout usernameContainer = ViewBindings.findChildViewById(rootView, id);
      if (usernameContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_username_text_view;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws. The arguments follow the
      // constructor's parameter order, and several are TextView, so swapping two would compile and
      // bind the wrong views.
      return new ProfileBinding((LinearLayout) rootView, avatarContainer, avatarImage, avatarText,
          logoutContainer, revokeContainer, statusViewHolder, titleBackView, titleTitleView,
          useridContainer, useridTextView, usernameContainer, usernameTextView);
    }
    // Example: if the avatar views and logoutContainer are found but revokeContainer is missing,
    // id holds the revoke container's id. The message names that resource as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
