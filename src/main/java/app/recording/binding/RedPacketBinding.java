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

import c.m0_2;
import c.o0_2;
import d1.b_2;
import d1.c_2;

/**
 * Holds the views of the red packet layout: an empty view, a list, a status bar and a title bar.
 */
public final class RedPacketBinding implements b_2 {
  @m0_2
  public final LinearLayout rootView;

  @m0_2
  public final RecordCommonEmptyView redPacketEmptyView;

  @m0_2
  public final RecyclerView redPacketRecyclerView;

  @m0_2
  public final View redPacketStatusBar;

  @m0_2
  public final JBUIAlphaImageView redPacketTitleBack;

  @m0_2
  public final TextView redPacketTitleView;

  public RedPacketBinding(@m0_2 LinearLayout rootView,
      @m0_2 RecordCommonEmptyView redPacketEmptyView,
      @m0_2 RecyclerView redPacketRecyclerView, @m0_2 View redPacketStatusBar,
      @m0_2 JBUIAlphaImageView redPacketTitleBack, @m0_2 TextView redPacketTitleView) {
    this.rootView = rootView;
    this.redPacketEmptyView = redPacketEmptyView;
    this.redPacketRecyclerView = redPacketRecyclerView;
    this.redPacketStatusBar = redPacketStatusBar;
    this.redPacketTitleBack = redPacketTitleBack;
    this.redPacketTitleView = redPacketTitleView;
  }

  @Override
  @m0_2
  public LinearLayout b() {
    return rootView;
  }

  @m0_2
  public static RedPacketBinding inflate(@m0_2 LayoutInflater inflater) {
    // No parent is passed, so attachToParent must stay false here.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static RedPacketBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root itself; attaching happens below
    // only on request.
    View root = inflater.inflate(R.layout.record_activity_red_packet, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static RedPacketBinding bind(@m0_2 View rootView) {
    // Leaves the block with the id of the first child view that is missing
    int id;
    // id is set before each lookup, so a break leaves it at the first view not found, in the order
    // listed.
    missingId: {
      id = R.id.red_packet_empty_view;
      RecordCommonEmptyView redPacketEmptyView = (RecordCommonEmptyView) c_2.a(rootView, id);
      if (redPacketEmptyView == null) {
        break missingId;
      }

      id = R.id.red_packet_recycler_view;
      RecyclerView redPacketRecyclerView = (RecyclerView) c_2.a(rootView, id);
      if (redPacketRecyclerView == null) {
        break missingId;
      }

      id = R.id.red_packet_status_bar;
      View redPacketStatusBar = c_2.a(rootView, id);
      if (redPacketStatusBar == null) {
        break missingId;
      }

      id = R.id.red_packet_title_back;
      JBUIAlphaImageView redPacketTitleBack = (JBUIAlphaImageView) c_2.a(rootView, id);
      if (redPacketTitleBack == null) {
        break missingId;
      }

      id = R.id.red_packet_title_view;
      TextView redPacketTitleView = (TextView) c_2.a(rootView, id);
      if (redPacketTitleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws.
      return new RedPacketBinding((LinearLayout) rootView, redPacketEmptyView,
          redPacketRecyclerView, redPacketStatusBar, redPacketTitleBack, redPacketTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here with its resource name rather than a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
