/*
 * Holds typed references to the views of the record_activity_my_order layout: a LinearLayout root,
 * a RecyclerView, an empty view, a loading view, a plain View named myOrderStatusBar, a back image
 * view and a title text view. inflate builds the layout and passes its root to bind, which finds
 * the six children by id and constructs the binding only when all are present. Otherwise it
 * throws, naming the first id it could not find.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

/**
 * Several public field names drop the myOrder prefix that their ids and constructor parameters
 * carry (contentView, emptyView, loadingView, titleBack), so callers must use the field names, not
 * the id names.
 */
public final class RecordActivityMyOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final RecordCommonEmptyView emptyView;

  @NonNull
  public final RecordCommonLoadingView loadingView;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View myOrderStatusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView myOrderTitleView;

  /**
   * Maps each myOrder-prefixed parameter to its shorter field. For example, myOrderTitleBack is
   * stored in titleBack, while myOrderStatusBar and myOrderTitleView keep their names.
   */
  public RecordActivityMyOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView myOrderContentView, @NonNull RecordCommonEmptyView myOrderEmptyView,
      @NonNull RecordCommonLoadingView myOrderLoadingView, @NonNull View myOrderStatusBar,
      @NonNull JBUIAlphaImageView myOrderTitleBack, @NonNull TextView myOrderTitleView) {
    this.rootView = rootView;
    this.contentView = myOrderContentView;
    this.emptyView = myOrderEmptyView;
    this.loadingView = myOrderLoadingView;
    this.myOrderStatusBar = myOrderStatusBar;
    this.titleBack = myOrderTitleBack;
    this.myOrderTitleView = myOrderTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root even when a parent
    // is given. With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.record_activity_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityMyOrderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    // The checks run in declaration order, so if the content view is missing nothing after it is
    // searched and my_order_content_view is reported.
    missingId: {
      id = R.id.my_order_content_view;
      RecyclerView myOrderContentView = ViewBindings.findChildViewById(rootView, id);
      if (myOrderContentView == null) {
        break missingId;
      }

      id = R.id.my_order_empty_view;
      RecordCommonEmptyView myOrderEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (myOrderEmptyView == null) {
        break missingId;
      }

      id = R.id.my_order_loading_view;
      RecordCommonLoadingView myOrderLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (myOrderLoadingView == null) {
        break missingId;
      }

      id = R.id.my_order_status_bar;
      View myOrderStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (myOrderStatusBar == null) {
        break missingId;
      }

      id = R.id.my_order_title_back;
      JBUIAlphaImageView myOrderTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTitleBack == null) {
        break missingId;
      }

      id = R.id.my_order_title_view;
      TextView myOrderTitleView = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTitleView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the given view is a LinearLayout.
      return new RecordActivityMyOrderBinding((LinearLayout) rootView, myOrderContentView,
          myOrderEmptyView, myOrderLoadingView, myOrderStatusBar, myOrderTitleBack,
          myOrderTitleView);
    }
    // The message carries the resource name, not the numeric id, so the missing entry can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
