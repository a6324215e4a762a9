package feedback.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binds the no-network view of the feedback screens (feedback_view_no_network); only the root is
 * kept and it must be a LinearLayout.
 */
public final class FeedbackNoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FeedbackNoNetworkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackNoNetworkBinding bind(@NonNull View rootView) {
    // Checked despite @NonNull, because Java callers can still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new FeedbackNoNetworkBinding((LinearLayout) rootView);
  }
}
