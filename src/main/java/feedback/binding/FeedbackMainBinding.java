/*
 * Holds the views of the main feedback screen: a title bar with back and title views, a view bound
 * as mineView, a status holder and a RecyclerView. inflate creates R.layout.feedback_main_activity
 * detached and passes the root to bind. bind finds all five children by id in order and throws an
 * exception naming the first one that is missing. The root must be a LinearLayout.
 */
package feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnevan.feedback.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field names drop the feedbackMain prefix that the ids and constructor parameters carry, so
   * feedback_main_mine_view is stored in mineView and feedback_main_title_back in titleBack.
   */
  @NonNull
  public final TextView mineView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is typed as a plain View, so bind accepts any view type that has this id.
   */
  @NonNull
  public final View feedbackMainStatusHolder;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleView;

  public FeedbackMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackMainMineView, @NonNull RecyclerView feedbackMainRecyclerView,
      @NonNull View feedbackMainStatusHolder, @NonNull ImageView feedbackMainTitleBack,
      @NonNull TextView feedbackMainTitleView) {
    this.rootView = rootView;
    this.mineView = feedbackMainMineView;
    this.recyclerView = feedbackMainRecyclerView;
    this.feedbackMainStatusHolder = feedbackMainStatusHolder;
    this.titleBack = feedbackMainTitleBack;
    this.titleView = feedbackMainTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent only supplying layout params; addView below
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name whichever one is missing.
    int id;
    missingId: {
      id = R.id.feedback_main_mine_view;
      TextView feedbackMainMineView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMainMineView == null) {
        break missingId;
      }

      id = R.id.feedback_main_recycler_view;
      RecyclerView feedbackMainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMainRecyclerView == null) {
        break missingId;
      }

      id = R.id.feedback_main_status_holder;
      View feedbackMainStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMainStatusHolder == null) {
        break missingId;
      }

      id = R.id.feedback_main_title_back;
      ImageView feedbackMainTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMainTitleBack == null) {
        break missingId;
      }

      id = R.id.feedback_main_title_view;
      TextView feedbackMainTitleView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMainTitleView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so any other root type fails with
      // ClassCastException even after every lookup has succeeded.
      return new FeedbackMainBinding((LinearLayout) rootView, feedbackMainMineView,
          feedbackMainRecyclerView, feedbackMainStatusHolder, feedbackMainTitleBack,
          feedbackMainTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
