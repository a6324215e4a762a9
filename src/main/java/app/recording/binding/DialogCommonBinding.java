/*
 * Holds typed references to the root and seven required children of the dialog_common_usual
 * layout, so callers avoid repeated lookups. Both inflate overloads inflate that layout and hand
 * its root to bind. bind fetches every child by ID and either builds the binding or throws
 * NullPointerException naming the first absent ID. All fields are final and set once in the
 * constructor, so a binding keeps pointing at the views found when bind ran.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommonBinding implements ViewBinding {
  /**
   * This is the object passed to bind, cast to ConstraintLayout there, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView dialogCommonCancelView;

  @NonNull
  public final JBUIRoundTextView dialogCommonConfirmView;

  @NonNull
  public final TextView dialogCommonContentView;

  @NonNull
  public final View dialogCommonHolderView;

  @NonNull
  public final CheckedTextView dialogCommonNoTipsView;

  @NonNull
  public final TextView dialogCommonTitleView;

  @NonNull
  public final ImageView dialogCommonTopImageView;

  public DialogCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView dialogCommonCancelView,
      @NonNull JBUIRoundTextView dialogCommonConfirmView,
      @NonNull TextView dialogCommonContentView, @NonNull View dialogCommonHolderView,
      @NonNull CheckedTextView dialogCommonNoTipsView, @NonNull TextView dialogCommonTitleView,
      @NonNull ImageView dialogCommonTopImageView) {
    this.rootView = rootView;
    this.dialogCommonCancelView = dialogCommonCancelView;
    this.dialogCommonConfirmView = dialogCommonConfirmView;
    this.dialogCommonContentView = dialogCommonContentView;
    this.dialogCommonHolderView = dialogCommonHolderView;
    this.dialogCommonNoTipsView = dialogCommonNoTipsView;
    this.dialogCommonTitleView = dialogCommonTitleView;
    this.dialogCommonTopImageView = dialogCommonTopImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. attachToRoot is
    // false so that inflate returns the layout's own root rather than the parent, which is the
    // view bind has to work on.
    View root = inflater.inflate(R.layout.dialog_common_usual, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it.
    // The add happens before bind, so bind sees the same hierarchy either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The lookups run in a fixed order, so when several children are absent the error names the
    // earliest one. For example, if both the content view and the title view are absent, the
    // message names dialog_common_content_view.
    missingId: {
      id = R.id.dialog_common_cancel_view;
      JBUIRoundTextView dialogCommonCancelView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonCancelView == null) {
        break missingId;
      }

      id = R.id.dialog_common_confirm_view;
      JBUIRoundTextView dialogCommonConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonConfirmView == null) {
        break missingId;
      }

      id = R.id.dialog_common_content_view;
      TextView dialogCommonContentView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContentView == null) {
        break missingId;
      }

      id = R.id.dialog_common_holder_view;
      View dialogCommonHolderView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonHolderView == null) {
        break missingId;
      }

      id = R.id.dialog_common_no_tips_view;
      CheckedTextView dialogCommonNoTipsView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonNoTipsView == null) {
        break missingId;
      }

      id = R.id.dialog_common_title_view;
      TextView dialogCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTitleView == null) {
        break missingId;
      }

      id = R.id.dialog_common_top_image_view;
      ImageView dialogCommonTopImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTopImageView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here. A root of another type that still has all
      // seven children fails with ClassCastException rather than the missing-view error.
      return new DialogCommonBinding((ConstraintLayout) rootView, dialogCommonCancelView,
          dialogCommonConfirmView, dialogCommonContentView, dialogCommonHolderView,
          dialogCommonNoTipsView, dialogCommonTitleView, dialogCommonTopImageView);
    }
    // id is declared outside the labelled block, so after a break it still holds the ID that
    // failed. getResourceName turns it into package:type/entry text for the message. The label and
    // this local can share a name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
