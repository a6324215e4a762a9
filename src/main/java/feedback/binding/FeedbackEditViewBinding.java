/*
 * Holds typed references to the feedback entry form: a text field, a commit view, a contact block
 * with title, number and copy views, and an images block with four picture slots. Each picture
 * slot is a nested FeedbackUploadImageBinding. Unlike the row bindings, inflate adds the layout's
 * views straight into the given parent and then binds the parent itself, so the parent becomes
 * rootView. bind first looks up the eight plain views and then the four picture slots, binding
 * each slot through FeedbackUploadImageBinding.bind before moving on to the next.
 */
package feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalnevan.feedback.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackEditViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView feedbackEditViewCommitView;

  @NonNull
  public final LinearLayout feedbackEditViewContactContainer;

  @NonNull
  public final TextView feedbackEditViewContactCopy;

  @NonNull
  public final TextView feedbackEditViewContactNumber;

  @NonNull
  public final TextView feedbackEditViewContactTitle;

  @NonNull
  public final EditText feedbackEditViewEditText;

  @NonNull
  public final LinearLayout feedbackEditViewImagesContainer;

  @NonNull
  public final TextView feedbackEditViewImagesTitle;

  /**
   * Each picture slot is held as a full binding rather than a View, which gives direct access to
   * that slot's close, image and progress views.
   */
  @NonNull
  public final FeedbackUploadImageBinding feedbackEditViewPicture1;

  @NonNull
  public final FeedbackUploadImageBinding feedbackEditViewPicture2;

  @NonNull
  public final FeedbackUploadImageBinding feedbackEditViewPicture3;

  @NonNull
  public final FeedbackUploadImageBinding feedbackEditViewPicture4;

  public FeedbackEditViewBinding(@NonNull View rootView,
      @NonNull TextView feedbackEditViewCommitView,
      @NonNull LinearLayout feedbackEditViewContactContainer,
      @NonNull TextView feedbackEditViewContactCopy,
      @NonNull TextView feedbackEditViewContactNumber,
      @NonNull TextView feedbackEditViewContactTitle, @NonNull EditText feedbackEditViewEditText,
      @NonNull LinearLayout feedbackEditViewImagesContainer,
      @NonNull TextView feedbackEditViewImagesTitle,
      @NonNull FeedbackUploadImageBinding feedbackEditViewPicture1,
      @NonNull FeedbackUploadImageBinding feedbackEditViewPicture2,
      @NonNull FeedbackUploadImageBinding feedbackEditViewPicture3,
      @NonNull FeedbackUploadImageBinding feedbackEditViewPicture4) {
    this.rootView = rootView;
    this.feedbackEditViewCommitView = feedbackEditViewCommitView;
    this.feedbackEditViewContactContainer = feedbackEditViewContactContainer;
    this.feedbackEditViewContactCopy = feedbackEditViewContactCopy;
    this.feedbackEditViewContactNumber = feedbackEditViewContactNumber;
    this.feedbackEditViewContactTitle = feedbackEditViewContactTitle;
    this.feedbackEditViewEditText = feedbackEditViewEditText;
    this.feedbackEditViewImagesContainer = feedbackEditViewImagesContainer;
    this.feedbackEditViewImagesTitle = feedbackEditViewImagesTitle;
    this.feedbackEditViewPicture1 = feedbackEditViewPicture1;
    this.feedbackEditViewPicture2 = feedbackEditViewPicture2;
    this.feedbackEditViewPicture3 = feedbackEditViewPicture3;
    this.feedbackEditViewPicture4 = feedbackEditViewPicture4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because it is both where the views are added and where the lookups
    // start, so a null parent is reported at once, by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the form's views become children of parent.
    // Its return value is not kept, and the next line binds from parent instead.
    inflater.inflate(R.layout.feedback_edit_view_layout, parent);
    // Because binding starts from parent, rootView and getRoot return the caller's parent, not a
    // view created here.
    return bind(parent);
  }

  @NonNull
  public static FeedbackEditViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name whichever one is missing.
    int id;
    // The ids are checked in field order, and the first absent one is the one the exception names.
    missingId: {
      id = R.id.feedback_edit_view_commit_view;
      TextView feedbackEditViewCommitView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditViewCommitView == null) {
        break missingId;
      }

      id = R.id.feedback_edit_view_contact_container;
      LinearLayout feedbackEditViewContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditViewContactContainer == null) {
        break missingId;
      }

      id = R.id.feedback_edit_view_contact_copy;
      TextView feedbackEditViewContactCopy = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditViewContactCopy == null) {
        break missingId;
      }

      id = R.id.feedback_edit_view_contact_number;
      TextView feedbackEditViewContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditViewContactNumber == null) {
        break missingId;
      }

      id = R.id.feedback_edit_view_contact_title;
      TextView feedbackEditViewContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditViewContactTitle == null) {
        break missingId;
      }

      id = R.id.feedback_edit_view_edit_text;
      EditText feedbackEditViewEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditViewEditText == null) {
        break missingId;
      }

      id = R.id.feedback_edit_view_images_container;
      LinearLayout feedbackEditViewImagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditViewImagesContainer == null) {
        break missingId;
      }

      id = R.id.feedback_edit_view_images_title;
      TextView feedbackEditViewImagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditViewImagesTitle == null) {
        break missingId;
      }

      // Each picture slot is first found as a plain View and only then handed to the nested bind,
      // which checks that slot's own children.
      id = R.id.feedback_edit_view_picture_1;
      View feedbackEditViewPicture1 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditViewPicture1 == null) {
        break missingId;
      }
      // If a slot lacks its close, image or progress child, the nested bind throws its own
      // exception naming that id. That exception passes straight out of this method without
      // reaching the error path below.
      FeedbackUploadImageBinding binding_feedbackEditViewPicture1 = FeedbackUploadImageBinding.bind(feedbackEditViewPicture1);

      id = R.id.feedback_edit_view_picture_2;
      View feedbackEditViewPicture2 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditViewPicture2 == null) {
        break missingId;
      }
      FeedbackUploadImageBinding binding_feedbackEditViewPicture2 = FeedbackUploadImageBinding.bind(feedbackEditViewPicture2);

      id = R.id.feedback_edit_view_picture_3;
      View feedbackEditViewPicture3 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditViewPicture3 == null) {
        break missingId;
      }
      FeedbackUploadImageBinding binding_feedbackEditViewPicture3 = FeedbackUploadImageBinding.bind(feedbackEditViewPicture3);

      id = R.id.feedback_edit_view_picture_4;
      View feedbackEditViewPicture4 = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditViewPicture4 == null) {
        break missingId;
      }
      FeedbackUploadImageBinding binding_feedbackEditViewPicture4 = FeedbackUploadImageBinding.bind(feedbackEditViewPicture4);

      // No cast is applied to rootView, so any view type is accepted as the root, matching the
      // View type of the field.
      return new FeedbackEditViewBinding(rootView, feedbackEditViewCommitView,
          feedbackEditViewContactContainer, feedbackEditViewContactCopy,
          feedbackEditViewContactNumber, feedbackEditViewContactTitle, feedbackEditViewEditText,
          feedbackEditViewImagesContainer, feedbackEditViewImagesTitle,
          binding_feedbackEditViewPicture1, binding_feedbackEditViewPicture2,
          binding_feedbackEditViewPicture3, binding_feedbackEditViewPicture4);
    }
    // This is reached only by a break, when id still holds the last id tried, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
