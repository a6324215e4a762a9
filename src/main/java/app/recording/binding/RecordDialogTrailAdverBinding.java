/*
 * Holds typed references to the views of the record_dialog_trail_adver_view layout: a LinearLayout
 * root containing a ConstraintLayout top container and a JBUIRoundLinearLayout bottom container, a
 * close image view, an image view, a content text view, and cancel and confirm JBUIRoundTextViews.
 * inflate builds the layout and passes its root to bind. bind finds all seven children by id, in
 * alphabetical order of their ids, and only then calls the constructor, throwing if any id is not
 * found.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

/**
 * Fields are final and set once; their non-null state rests on bind having found every view before
 * construction.
 */
public final class RecordDialogTrailAdverBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIRoundLinearLayout trailTipsBottomContainer;

  @NonNull
  public final JBUIRoundTextView trailTipsCancelView;

  @NonNull
  public final ImageView trailTipsCloseView;

  @NonNull
  public final JBUIRoundTextView trailTipsConfirmView;

  @NonNull
  public final TextView trailTipsContentView;

  @NonNull
  public final ImageView trailTipsImageView;

  /**
   * Only its declared type is shown to bind; a view with this id of another class would fail the
   * assignment from findChildViewById at run time.
   */
  @NonNull
  public final ConstraintLayout trailTipsTopContainer;

  /**
   * Stores the views unchecked, so callers using this constructor directly take on bind's
   * guarantees themselves.
   */
  public RecordDialogTrailAdverBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIRoundLinearLayout trailTipsBottomContainer,
      @NonNull JBUIRoundTextView trailTipsCancelView, @NonNull ImageView trailTipsCloseView,
      @NonNull JBUIRoundTextView trailTipsConfirmView, @NonNull TextView trailTipsContentView,
      @NonNull ImageView trailTipsImageView, @NonNull ConstraintLayout trailTipsTopContainer) {
    this.rootView = rootView;
    this.trailTipsBottomContainer = trailTipsBottomContainer;
    this.trailTipsCancelView = trailTipsCancelView;
    this.trailTipsCloseView = trailTipsCloseView;
    this.trailTipsConfirmView = trailTipsConfirmView;
    this.trailTipsContentView = trailTipsContentView;
    this.trailTipsImageView = trailTipsImageView;
    this.trailTipsTopContainer = trailTipsTopContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordDialogTrailAdverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordDialogTrailAdverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root while still using parent for its
    // layout params; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.record_dialog_trail_adver_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordDialogTrailAdverBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    // The lookups stop at the first null. For example, if the close view and the image view are
    // both missing, only trail_tips_close_view is reported, since it is checked first.
    missingId: {
      id = R.id.trail_tips_bottom_container;
      JBUIRoundLinearLayout trailTipsBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (trailTipsBottomContainer == null) {
        break missingId;
      }

      id = R.id.trail_tips_cancel_view;
      JBUIRoundTextView trailTipsCancelView = ViewBindings.findChildViewById(rootView, id);
      if (trailTipsCancelView == null) {
        break missingId;
      }

      id = R.id.trail_tips_close_view;
      ImageView trailTipsCloseView = ViewBindings.findChildViewById(rootView, id);
      if (trailTipsCloseView == null) {
        break missingId;
      }

      id = R.id.trail_tips_confirm_view;
      JBUIRoundTextView trailTipsConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (trailTipsConfirmView == null) {
        break missingId;
      }

      id = R.id.trail_tips_content_view;
      TextView trailTipsContentView = ViewBindings.findChildViewById(rootView, id);
      if (trailTipsContentView == null) {
        break missingId;
      }

      id = R.id.trail_tips_image_view;
      ImageView trailTipsImageView = ViewBindings.findChildViewById(rootView, id);
      if (trailTipsImageView == null) {
        break missingId;
      }

      id = R.id.trail_tips_top_container;
      ConstraintLayout trailTipsTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (trailTipsTopContainer == null) {
        break missingId;
      }

      // The cast requires the given view to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new RecordDialogTrailAdverBinding((LinearLayout) rootView, trailTipsBottomContainer,
          trailTipsCancelView, trailTipsCloseView, trailTipsConfirmView, trailTipsContentView,
          trailTipsImageView, trailTipsTopContainer);
    }
    // Resolves the failing id to its package:type/entry name so the exception text identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
