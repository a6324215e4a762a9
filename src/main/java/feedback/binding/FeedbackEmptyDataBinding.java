/*
 * Holds the image and text views of the empty-data placeholder, whose root is a RelativeLayout.
 * inflate builds it from R.layout.feedback_view_data_empty and hands the new root to bind. bind
 * can also be called on a placeholder that already sits inside a larger layout, as
 * FeedbackMineBinding does for its empty-data slot. Both child views must be present, or bind
 * throws an exception naming the missing id.
 */
package feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnevan.feedback.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackEmptyDataBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView feedbackEmptyDataImageView;

  @NonNull
  public final TextView feedbackEmptyDataTextView;

  public FeedbackEmptyDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView feedbackEmptyDataImageView, @NonNull TextView feedbackEmptyDataTextView) {
    this.rootView = rootView;
    this.feedbackEmptyDataImageView = feedbackEmptyDataImageView;
    this.feedbackEmptyDataTextView = feedbackEmptyDataTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up layout params from parent
    // without being added to it; addView below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.feedback_view_data_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackEmptyDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name whichever one is missing.
    int id;
    missingId: {
      id = R.id.feedback_empty_data_image_view;
      ImageView feedbackEmptyDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmptyDataImageView == null) {
        break missingId;
      }

      id = R.id.feedback_empty_data_text_view;
      TextView feedbackEmptyDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEmptyDataTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. When the placeholder is nested, the view found by id is
      // what gets cast here, so that view must be a RelativeLayout too.
      return new FeedbackEmptyDataBinding((RelativeLayout) rootView, feedbackEmptyDataImageView,
          feedbackEmptyDataTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
