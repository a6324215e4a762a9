/*
 * Gives typed access to the views of the red packet screen. inflate builds the tree from
 * R.layout.record_activity_red_packet and passes its root to bind, which finds the five required
 * children by id and hands them, with the root as a LinearLayout, to the constructor.
 */
package com.zalnevan.recording.databinding;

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

public final class RecordActivityRedPacketBinding implements ViewBinding{
  
  /**
   * The red packet layout root, returned unchanged by getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * 空视图
   */
  @NonNull
  public final RecordCommonEmptyView emptyView;

  /**
   * 红包列表
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * 状态栏
   */
  @NonNull
  public final View statusBarView;

  /**
   * Bound from id red_packet_title_back; titleTextView below comes from red_packet_title_view.
   */
  @NonNull
  public final JBUIAlphaImageView titleBackImageView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Assigns the given views with no lookup or runtime null check; bind is the path that verifies
   * each one exists.
   */
  public RecordActivityRedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull RecordCommonEmptyView redPacketEmptyView,
      @NonNull RecyclerView redPacketRecyclerView, @NonNull View redPacketStatusBar,
      @NonNull JBUIAlphaImageView redPacketTitleBack, @NonNull TextView redPacketTitleView) {
    this.rootLayout = rootView;
    this.emptyView = redPacketEmptyView;
    this.recyclerView = redPacketRecyclerView;
    this.statusBarView = redPacketStatusBar;
    this.titleBackImageView = redPacketTitleBack;
    this.titleTextView = redPacketTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecordActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins parent through addView only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.record_activity_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null lookup skips the return and reaches the throw, with id still holding
    // the red_packet id that was not found.
    missingId: {
      id = R.id.red_packet_empty_view;
      RecordCommonEmptyView redPacketEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketEmptyView == null) {
        break missingId;
      }

      id = R.id.red_packet_recycler_view;
      RecyclerView redPacketRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketRecyclerView == null) {
        break missingId;
      }

      id = R.id.red_packet_status_bar;
      View redPacketStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (redPacketStatusBar == null) {
        break missingId;
      }

      id = R.id.red_packet_title_back;
      JBUIAlphaImageView redPacketTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTitleBack == null) {
        break missingId;
      }

      id = R.id.red_packet_title_view;
      TextView redPacketTitleView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTitleView == null) {
        break missingId;
      }

      // Casting rootView after the five lookups means a non-LinearLayout root fails with
      // ClassCastException, not with the missing-view message.
      return new RecordActivityRedPacketBinding((LinearLayout) rootView, redPacketEmptyView,
          redPacketRecyclerView, redPacketStatusBar, redPacketTitleBack, redPacketTitleView);
    }
    // Converts the failing id to its full resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
