/*
 * Binds the Lottie guide layout by inflating it straight into a required parent and then binding
 * that parent. getRoot therefore returns the caller's container rather than a newly created view.
 * bind throws a NullPointerException naming the animation view's id if that child is missing.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnevan.recording.R;

import java.util.Objects;

public final class NoviceGuideLottieViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  public NoviceGuideLottieViewBinding(@NonNull View rootView,
      @NonNull LottieAnimationView noviceGuideLottieView) {
    this.rootView = rootView;
    this.lottieView = noviceGuideLottieView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceGuideLottieViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null here because the layout is added directly into it; requireNonNull
    // fails early with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent and returns parent, which is
    // why bind receives parent and not a separate root.
    inflater.inflate(R.layout.novice_guide_lottie_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NoviceGuideLottieViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId:
    {
      id = R.id.novice_guide_lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }
      // No cast is applied to rootView, so any view type can serve as the root as long as it
      // contains the animation view.
      return new NoviceGuideLottieViewBinding(rootView, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
