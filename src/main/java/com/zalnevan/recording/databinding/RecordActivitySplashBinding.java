/*
 * Holds typed references to the two required views of the record_activity_splash layout under its
 * ConstraintLayout root. Inflating or binding both end in bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.zalnevan.recording.databinding;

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

public final class RecordActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aspireSplashFragmentContainer;

  @NonNull
  public final ImageView aspireSplashLogoView;

  public RecordActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aspireSplashFragmentContainer, @NonNull ImageView aspireSplashLogoView) {
    this.rootView = rootView;
    this.aspireSplashFragmentContainer = aspireSplashFragmentContainer;
    this.aspireSplashLogoView = aspireSplashLogoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.record_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks aspire_splash_fragment_container first, then aspire_splash_logo_view. If both are
   * absent, only the first appears in the message, because the first failed lookup ends the
   * search.
   */
  @NonNull
  public static RecordActivitySplashBinding bind(@NonNull View rootView) {
    int id;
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

      // A root that is not a ConstraintLayout fails this cast with ClassCastException after both
      // lookups succeed.
      return new RecordActivitySplashBinding((ConstraintLayout) rootView,
          aspireSplashFragmentContainer, aspireSplashLogoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
