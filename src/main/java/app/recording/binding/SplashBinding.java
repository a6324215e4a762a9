/*
 * Binds the splash activity layout, a ConstraintLayout root holding a FrameLayout fragment
 * container and a logo image. inflate creates the tree and passes its root to bind. bind finds
 * both children by id and throws a NullPointerException naming the first one that is absent.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView logoView;

  /**
   * Only stores references; nothing is looked up or checked.
   */
  public SplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aspireSplashFragmentContainer, @NonNull ImageView aspireSplashLogoView) {
    this.rootView = rootView;
    this.fragmentContainer = aspireSplashFragmentContainer;
    this.logoView = aspireSplashLogoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Builds the root against the optional parent's layout params without attaching it;
    // attachToParent true with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.record_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // The container lookup runs before the logo lookup, which decides which id is reported when
    // both are missing.
    missingId: {
      id = R.id.aspire_splash_fragment_container;
      FrameLayout aspireSplashFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (aspireSplashFragmentContainer == null) {
        break missingId;
      }

      id = R.id.aspire_splash_logo_view;
      ImageView aspireSplashLogoView = ViewBindings.findChildViewById(rootView, id);
      if (aspireSplashLogoView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout causes a ClassCastException here.
      return new SplashBinding((ConstraintLayout) rootView, aspireSplashFragmentContainer,
          aspireSplashLogoView);
    }
    // The name is resolved through the root's Resources; an id unknown to them makes
    // getResourceName throw its own not-found exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
