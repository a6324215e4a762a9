/*
 * Holds typed references to the views of one comment list row: the comment text and time, a block
 * of four image views, and a reply block with its own content, name and time. A row binding is
 * made in one of two ways. inflate creates the views from R.layout.feedback_content_list_item and
 * passes the new root to bind, or bind is called directly on a root that already exists. bind
 * looks up each child by id in a fixed order and throws an exception naming the first id it cannot
 * find, so it never returns a binding with a view missing.
 */
package feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnevan.feedback.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the views it
 * was built with; views that are re-inflated need a new bind call.
 */
public final class FeedbackCommentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView feedbackListItemCommentContent;

  @NonNull
  public final TextView feedbackListItemCommentTime;

  @NonNull
  public final LinearLayout feedbackListItemImageContainer;

  /**
   * The layout fixes the number of image slots at four, so showing more images per comment needs a
   * layout change plus new fields and lookups here.
   */
  @NonNull
  public final ImageView feedbackListItemImageView1;

  @NonNull
  public final ImageView feedbackListItemImageView2;

  @NonNull
  public final ImageView feedbackListItemImageView3;

  @NonNull
  public final ImageView feedbackListItemImageView4;

  @NonNull
  public final ConstraintLayout feedbackListItemReplyContainer;

  @NonNull
  public final TextView feedbackListItemReplyContent;

  @NonNull
  public final TextView feedbackListItemReplyName;

  @NonNull
  public final TextView feedbackListItemReplyTime;

  /**
   * The constructor stores the views as given and checks nothing; only bind guarantees that each
   * argument was actually found.
   */
  public FeedbackCommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackListItemCommentContent,
      @NonNull TextView feedbackListItemCommentTime,
      @NonNull LinearLayout feedbackListItemImageContainer,
      @NonNull ImageView feedbackListItemImageView1, @NonNull ImageView feedbackListItemImageView2,
      @NonNull ImageView feedbackListItemImageView3, @NonNull ImageView feedbackListItemImageView4,
      @NonNull ConstraintLayout feedbackListItemReplyContainer,
      @NonNull TextView feedbackListItemReplyContent, @NonNull TextView feedbackListItemReplyName,
      @NonNull TextView feedbackListItemReplyTime) {
    this.rootView = rootView;
    this.feedbackListItemCommentContent = feedbackListItemCommentContent;
    this.feedbackListItemCommentTime = feedbackListItemCommentTime;
    this.feedbackListItemImageContainer = feedbackListItemImageContainer;
    this.feedbackListItemImageView1 = feedbackListItemImageView1;
    this.feedbackListItemImageView2 = feedbackListItemImageView2;
    this.feedbackListItemImageView3 = feedbackListItemImageView3;
    this.feedbackListItemImageView4 = feedbackListItemImageView4;
    this.feedbackListItemReplyContainer = feedbackListItemReplyContainer;
    this.feedbackListItemReplyContent = feedbackListItemReplyContent;
    this.feedbackListItemReplyName = feedbackListItemReplyName;
    this.feedbackListItemReplyTime = feedbackListItemReplyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the layout_ attributes on the root are not turned into
    // layout params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params. Attaching is done by
    // hand below, which keeps root as the inflated view rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.feedback_content_list_item, parent, false);
    // When attachToParent is true, parent has to be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackCommentItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name whichever one is missing.
    int id;
    // A null lookup result breaks out to the error path below. Reaching the return means all
    // eleven child views were found.
    missingId: {
      id = R.id.feedback_list_item_comment_content;
      TextView feedbackListItemCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemCommentContent == null) {
        break missingId;
      }

      id = R.id.feedback_list_item_comment_time;
      TextView feedbackListItemCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemCommentTime == null) {
        break missingId;
      }

      id = R.id.feedback_list_item_image_container;
      LinearLayout feedbackListItemImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemImageContainer == null) {
        break missingId;
      }

      id = R.id.feedback_list_item_image_view1;
      ImageView feedbackListItemImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemImageView1 == null) {
        break missingId;
      }

      id = R.id.feedback_list_item_image_view2;
      ImageView feedbackListItemImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemImageView2 == null) {
        break missingId;
      }

      id = R.id.feedback_list_item_image_view3;
      ImageView feedbackListItemImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemImageView3 == null) {
        break missingId;
      }

      id = R.id.feedback_list_item_image_view4;
      ImageView feedbackListItemImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemImageView4 == null) {
        break missingId;
      }

      id = R.id.feedback_list_item_reply_container;
      ConstraintLayout feedbackListItemReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemReplyContainer == null) {
        break missingId;
      }

      id = R.id.feedback_list_item_reply_content;
      TextView feedbackListItemReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemReplyContent == null) {
        break missingId;
      }

      id = R.id.feedback_list_item_reply_name;
      TextView feedbackListItemReplyName = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemReplyName == null) {
        break missingId;
      }

      id = R.id.feedback_list_item_reply_time;
      TextView feedbackListItemReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (feedbackListItemReplyTime == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root. A root of any other type makes bind throw
      // ClassCastException even when every child was found.
      return new FeedbackCommentItemBinding((LinearLayout) rootView, feedbackListItemCommentContent,
          feedbackListItemCommentTime, feedbackListItemImageContainer, feedbackListItemImageView1,
          feedbackListItemImageView2, feedbackListItemImageView3, feedbackListItemImageView4,
          feedbackListItemReplyContainer, feedbackListItemReplyContent, feedbackListItemReplyName,
          feedbackListItemReplyTime);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing comment
    // time view is reported by its resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null makes a layout mismatch fail at bind time rather
    // than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
