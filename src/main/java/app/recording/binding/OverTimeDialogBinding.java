/*
 * Binds the dialog_record_over_time layout: a ConstraintLayout root with images, text views, two
 * JBUIRoundTextView buttons and a Guideline. inflate creates the tree and defers to bind. bind
 * checks seven ids one after another, stopping at the first view it cannot find, and otherwise
 * passes all seven to the constructor. The constructor only copies references, so each field
 * points into the tree that bind was given.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class OverTimeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final JBUIRoundTextView continueView;

  /**
   * The Guideline is required like the visible children, so removing srot_guide_line from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final JBUIRoundTextView saveView;

  @NonNull
  public final TextView titleView;

  /**
   * Each srot-prefixed parameter is stored in the field of the same name without the prefix, for
   * example srotSaveView into saveView.
   */
  public OverTimeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView srotBgView,
      @NonNull ImageView srotCloseView, @NonNull TextView srotContentView,
      @NonNull JBUIRoundTextView srotContinueView, @NonNull Guideline srotGuideLine,
      @NonNull JBUIRoundTextView srotSaveView, @NonNull TextView srotTitleView) {
    this.rootView = rootView;
    this.bgView = srotBgView;
    this.closeView = srotCloseView;
    this.contentView = srotContentView;
    this.continueView = srotContinueView;
    this.guideLine = srotGuideLine;
    this.saveView = srotSaveView;
    this.titleView = srotTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching, leaving the caller to
    // place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params here. Adding to it is deferred to the
    // attachToParent check, which requires parent to be non-null when true.
    View root = inflater.inflate(R.layout.dialog_record_over_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverTimeDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // The id variable holds the last id assigned before a break. For example, if bg, close and
    // content are found but srot_continue_view is not, id still equals srot_continue_view when the
    // break reaches the throw.
    missingId: {
      id = R.id.srot_bg_view;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.srot_close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.srot_content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.srot_continue_view;
      JBUIRoundTextView continueView = ViewBindings.findChildViewById(rootView, id);
      if (continueView == null) {
        break missingId;
      }

      id = R.id.srot_guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.srot_save_view;
      JBUIRoundTextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.srot_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null. The root cast to ConstraintLayout
      // can still throw ClassCastException.
      return new OverTimeDialogBinding((ConstraintLayout) rootView, bgView, closeView, contentView,
          continueView, guideLine, saveView, titleView);
    }
    // Resolves the failing int id to its resource name so the message states which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
