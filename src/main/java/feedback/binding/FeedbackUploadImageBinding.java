/*
 * Holds the views of one image upload slot: an image, a close button and a ProgressLoadingView,
 * inside a FrameLayout root. It is used on its own through inflate and bind. It is also the type
 * of the four picture slots in FeedbackEditViewBinding, whose bind calls this bind on each slot
 * view. bind finds the three children by id and throws an exception naming the first absent one.
 */
package feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnevan.feedback.R;
import com.zalnevan.feedback.widget.ProgressLoadingView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackUploadImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView feedbackUploadImageClose;

  @NonNull
  public final ImageView feedbackUploadImageImage;

  /**
   * The lookup is typed, so a view with this id of a class other than ProgressLoadingView fails
   * with ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final ProgressLoadingView feedbackUploadImageProgress;

  public FeedbackUploadImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView feedbackUploadImageClose, @NonNull ImageView feedbackUploadImageImage,
      @NonNull ProgressLoadingView feedbackUploadImageProgress) {
    this.rootView = rootView;
    this.feedbackUploadImageClose = feedbackUploadImageClose;
    this.feedbackUploadImageImage = feedbackUploadImageImage;
    this.feedbackUploadImageProgress = feedbackUploadImageProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Attaching happens by hand below, only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.feedback_upload_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackUploadImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name whichever one is missing.
    int id;
    // The ids are checked as close, image, then progress, which decides which id is named if more
    // than one is missing.
    missingId: {
      id = R.id.feedback_upload_image_close;
      ImageView feedbackUploadImageClose = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUploadImageClose == null) {
        break missingId;
      }

      id = R.id.feedback_upload_image_image;
      ImageView feedbackUploadImageImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUploadImageImage == null) {
        break missingId;
      }

      id = R.id.feedback_upload_image_progress;
      ProgressLoadingView feedbackUploadImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (feedbackUploadImageProgress == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a slot view of another type fails even when all three
      // children are present.
      return new FeedbackUploadImageBinding((FrameLayout) rootView, feedbackUploadImageClose,
          feedbackUploadImageImage, feedbackUploadImageProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
