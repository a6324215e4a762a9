/*
 * Holds the text view of the load-more footer. inflate adds the footer's views straight into the
 * given parent and binds from that parent, so rootView is the caller's parent rather than a view
 * made here. bind then requires the text view to be found under that root, or it throws an
 * exception naming its id.
 */
package feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnevan.feedback.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackLoadMoreBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView feedbackLoadMoreTextView;

  public FeedbackLoadMoreBinding(@NonNull View rootView,
      @NonNull TextView feedbackLoadMoreTextView) {
    this.rootView = rootView;
    this.feedbackLoadMoreTextView = feedbackLoadMoreTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is dropped because the binding
    // is built from parent.
    inflater.inflate(R.layout.feedback_load_more_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedbackLoadMoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name it if it is missing.
    int id;
    missingId: {
      id = R.id.feedback_load_more_text_view;
      TextView feedbackLoadMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLoadMoreTextView == null) {
        break missingId;
      }

      // No cast is applied, so any view type can serve as the root.
      return new FeedbackLoadMoreBinding(rootView, feedbackLoadMoreTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
