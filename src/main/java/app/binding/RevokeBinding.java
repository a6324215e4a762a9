/*
 * Holds the revoke layout's root LinearLayout and eight child views, including a RecyclerView, in
 * final public fields. inflate inflates the layout, optionally attaches it to a parent, and passes
 * the root to bind. bind looks up each child by resource id in a fixed order and constructs the
 * object only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first id missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.uc.R;

public final class RevokeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView confirmButton;

  @NonNull
  public final RecyclerView reasonRecyclerView;

  @NonNull
  public final ConstraintLayout statusViewHolder;

  /**
   * tipsView1 and tipsView2 are separate views with separate ids. The constructor and bind keep
   * them in this 1-then-2 order.
   */
  @NonNull
  public final TextView tipsView1;

  @NonNull
  public final TextView tipsView2;

  @NonNull
  public final JBUIAlphaImageView titleBackView;

  @NonNull
  public final TextView titleTitleView;

  /**
   * Filled from the id looked up last in bind, so it is missing-checked only after every other
   * view was found.
   */
  @NonNull
  public final TextView riskTipView;

  public RevokeBinding(@NonNull LinearLayout rootView, @NonNull JBUIRoundTextView confirmButton,
      @NonNull RecyclerView reasonRecyclerView, @NonNull ConstraintLayout statusViewHolder,
      @NonNull TextView tipsView1, @NonNull TextView tipsView2,
      @NonNull JBUIAlphaImageView titleBackView, @NonNull TextView titleTitleView,
      @NonNull TextView riskTipView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.reasonRecyclerView = reasonRecyclerView;
    this.statusViewHolder = statusViewHolder;
    this.tipsView1 = tipsView1;
    this.tipsView2 = tipsView2;
    this.titleBackView = titleBackView;
    this.titleTitleView = titleTitleView;
    this.riskTipView = riskTipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RevokeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. Attaching getRoot() is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevokeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false. A parent, if given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.jbuser_activity_revoke, parent, false);
    // attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevokeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id still holding its resource id.
    int id;
    missingId: {
      id = R.id.jbuser_revoke_confirm_button;
      JBUIRoundTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_reason_recycler_view;
      // Cast to RecyclerView on assignment. A different view class under this id throws
      // ClassCastException.
      RecyclerView reasonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reasonRecyclerView == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_status_view_holder;
      ConstraintLayout statusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_tips_view1;
      TextView tipsView1 = ViewBindings.findChildViewById(rootView, id);
      if (tipsView1 == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_tips_view2;
      TextView tipsView2 = ViewBindings.findChildViewById(rootView, id);
      if (tipsView2 == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_title_back_view;
      JBUIAlphaImageView titleBackView = ViewBindings.findChildViewById(rootView, id);
      if (titleBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_title_title_view;
      TextView titleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (titleTitleView == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_tv_risk_tip;
      TextView riskTipView = ViewBindings.findChildViewById(rootView, id);
      if (riskTipView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws. The six TextView arguments must keep
      // the constructor's order, or they would compile while binding the wrong views.
      return new RevokeBinding((LinearLayout) rootView, confirmButton, reasonRecyclerView,
          statusViewHolder, tipsView1, tipsView2, titleBackView, titleTitleView, riskTipView);
    }
    // Example: if tipsView2 is the first view not found, id holds its id. The message ends with
    // that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
