/*
 * Inflates the record_view_video_player layout and wraps its ConstraintLayout root with no child
 * fields, so bind performs no lookups and inflate only adds the optional attach step.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.recording.R;

public final class VideoPlayerViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public VideoPlayerViewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_view_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerViewBinding bind(@NonNull View rootView) {
    // Explicit null check despite @NonNull: a null rootView fails here with message "rootView",
    // while a root that is not a ConstraintLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VideoPlayerViewBinding((ConstraintLayout) rootView);
  }
}
