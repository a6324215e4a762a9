/*
 * Holds the views of the feedback_mine_activity screen: a title bar with back and title views, a
 * status holder, a RecyclerView and three state panels. Each panel is wrapped in its own binding:
 * FeedbackEmptyDataBinding, FeedbackNoNetworkBinding or FeedbackLoadingBinding. bind finds each
 * child by id in order. The panels are found as plain Views and passed to their own bind, so a
 * failure inside a panel surfaces as that panel's exception rather than this one. inflate creates
 * the layout detached and hands its root to bind.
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

public final class FeedbackMineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested bindings give direct access to each panel's children without further lookups.
   */
  @NonNull
  public final FeedbackEmptyDataBinding mineDataEmpty;

  @NonNull
  public final FeedbackNoNetworkBinding mineNoNetwork;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View feedbackMineStatusHolder;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final FeedbackLoadingBinding viewLoading;

  public FeedbackMineBinding(@NonNull LinearLayout rootView,
      @NonNull FeedbackEmptyDataBinding feedbackMineDataEmpty,
      @NonNull FeedbackNoNetworkBinding feedbackMineNoNetwork,
      @NonNull RecyclerView feedbackMineRecyclerView, @NonNull View feedbackMineStatusHolder,
      @NonNull ImageView feedbackMineTitleBack, @NonNull TextView feedbackMineTitleView,
      @NonNull FeedbackLoadingBinding feedbackMineViewLoading) {
    this.rootView = rootView;
    this.mineDataEmpty = feedbackMineDataEmpty;
    this.mineNoNetwork = feedbackMineNoNetwork;
    this.recyclerView = feedbackMineRecyclerView;
    this.feedbackMineStatusHolder = feedbackMineStatusHolder;
    this.titleBack = feedbackMineTitleBack;
    this.titleView = feedbackMineTitleView;
    this.viewLoading = feedbackMineViewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_mine_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackMineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name whichever one is missing.
    int id;
    missingId: {
      // The order only affects reporting: the empty-data panel is checked first, so if several ids
      // are missing, it is the one named.
      id = R.id.feedback_mine_data_empty;
      View feedbackMineDataEmpty = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineDataEmpty == null) {
        break missingId;
      }
      // The nested bind checks the panel's two children and casts its root to RelativeLayout. The
      // view with this id must pass both checks, or bind throws before the remaining lookups run.
      FeedbackEmptyDataBinding binding_feedbackMineDataEmpty = FeedbackEmptyDataBinding.bind(feedbackMineDataEmpty);

      id = R.id.feedback_mine_no_network;
      View feedbackMineNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineNoNetwork == null) {
        break missingId;
      }
      // FeedbackNoNetworkBinding.bind is given the found view in the same way, and any exception
      // it throws ends this bind too.
      FeedbackNoNetworkBinding binding_feedbackMineNoNetwork = FeedbackNoNetworkBinding.bind(feedbackMineNoNetwork);

      id = R.id.feedback_mine_recycler_view;
      RecyclerView feedbackMineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineRecyclerView == null) {
        break missingId;
      }

      id = R.id.feedback_mine_status_holder;
      View feedbackMineStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineStatusHolder == null) {
        break missingId;
      }

      id = R.id.feedback_mine_title_back;
      ImageView feedbackMineTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineTitleBack == null) {
        break missingId;
      }

      id = R.id.feedback_mine_title_view;
      TextView feedbackMineTitleView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineTitleView == null) {
        break missingId;
      }

      id = R.id.feedback_mine_view_loading;
      View feedbackMineViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineViewLoading == null) {
        break missingId;
      }
      // FeedbackLoadingBinding.bind only null-checks and casts, so this view must be a
      // RelativeLayout.
      FeedbackLoadingBinding binding_feedbackMineViewLoading = FeedbackLoadingBinding.bind(feedbackMineViewLoading);

      // The root is cast to LinearLayout. The three panels are passed as bindings and the other
      // four children as views.
      return new FeedbackMineBinding((LinearLayout) rootView, binding_feedbackMineDataEmpty,
          binding_feedbackMineNoNetwork, feedbackMineRecyclerView, feedbackMineStatusHolder,
          feedbackMineTitleBack, feedbackMineTitleView, binding_feedbackMineViewLoading);
    }
    // This is reached only by a break, when id holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
