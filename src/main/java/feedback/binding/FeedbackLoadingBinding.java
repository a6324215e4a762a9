/*
 * Wraps the root of the loading view, a RelativeLayout with no child views kept. bind does no id
 * lookups; it only null-checks and casts the root it is given.
 */
package feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnevan.feedback.R;

import androidx.viewbinding.ViewBinding;

public final class FeedbackLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public FeedbackLoadingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLoadingBinding bind(@NonNull View rootView) {
    // This null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException. That includes the
    // view FeedbackMineBinding finds for its loading slot.
    return new FeedbackLoadingBinding((RelativeLayout) rootView);
  }
}
