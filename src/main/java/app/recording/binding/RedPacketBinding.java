/*
 * Holds typed references to the five required child views of the record_activity_red_packet layout
 * under a LinearLayout root. These are a RecordCommonEmptyView, a RecyclerView, a plain View, a
 * JBUIAlphaImageView and a TextView. inflate creates the tree and passes it to bind. bind checks
 * each id in order and either builds the binding through the constructor or throws naming the
 * first missing id. The binding stores references only and does no work of its own.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RedPacketBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecordCommonEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View redPacketStatusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView redPacketTitleView;

  /**
   * Parameter names keep the redPacket prefix while three fields drop it: redPacketEmptyView
   * becomes emptyView, redPacketRecyclerView becomes recyclerView and redPacketTitleBack becomes
   * titleBack.
   */
  public RedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull RecordCommonEmptyView redPacketEmptyView,
      @NonNull RecyclerView redPacketRecyclerView, @NonNull View redPacketStatusBar,
      @NonNull JBUIAlphaImageView redPacketTitleBack, @NonNull TextView redPacketTitleView) {
    this.rootView = rootView;
    this.emptyView = redPacketEmptyView;
    this.recyclerView = redPacketRecyclerView;
    this.redPacketStatusBar = redPacketStatusBar;
    this.titleBack = redPacketTitleBack;
    this.redPacketTitleView = redPacketTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is left detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.record_activity_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing
    int id;
    missingId: {
      id = R.id.red_packet_empty_view;
      // Each cast throws ClassCastException if the view under the id has another type, for example
      // a plain View where RecordCommonEmptyView is expected; only a null result leads to the
      // missing-id error.
      RecordCommonEmptyView redPacketEmptyView = (RecordCommonEmptyView) ViewBindings.findChildViewById(rootView, id);
      if (redPacketEmptyView == null) {
        break missingId;
      }

      id = R.id.red_packet_recycler_view;
      RecyclerView redPacketRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (redPacketRecyclerView == null) {
        break missingId;
      }

      // Typed as plain View, so any kind of view with this id passes; only its presence is
      // checked.
      id = R.id.red_packet_status_bar;
      View redPacketStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (redPacketStatusBar == null) {
        break missingId;
      }

      id = R.id.red_packet_title_back;
      JBUIAlphaImageView redPacketTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (redPacketTitleBack == null) {
        break missingId;
      }

      id = R.id.red_packet_title_view;
      TextView redPacketTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (redPacketTitleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has passed.
      return new RedPacketBinding((LinearLayout) rootView, redPacketEmptyView,
          redPacketRecyclerView, redPacketStatusBar, redPacketTitleBack, redPacketTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
