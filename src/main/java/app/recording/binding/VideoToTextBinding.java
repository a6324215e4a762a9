/*
 * Binds the record_activity_video_to_text layout, a LinearLayout root holding thirteen required
 * children. These include a RecyclerView, custom empty and loading views, and a
 * JBUIRoundConstraintLayout with several text views. inflate creates the tree, optionally adds it
 * to parent, and calls bind. bind resolves the thirteen ids in alphabetical field order and either
 * returns a binding or throws naming the first id it could not find. Because every field is
 * required, a layout variant missing any one of these ids cannot be bound by this class.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class VideoToTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView crownView;

  /**
   * Comes from vtot_empty_view and must be exactly RecordCommonEmptyView or a subclass. A plain
   * View with that id fails when it is assigned to this type.
   */
  @NonNull
  public final RecordCommonEmptyView emptyView;

  @NonNull
  public final JBUIAlphaTextView importView;

  /**
   * Resolved from vtot_loading_view. Like the empty view, it is held here so callers can switch
   * between them and the list.
   */
  @NonNull
  public final RecordCommonLoadingView loadingView;

  @NonNull
  public final TextView noVipDesc1View;

  @NonNull
  public final TextView noVipDesc2View;

  @NonNull
  public final TextView noVipLeftTime;

  /**
   * A layout looked up by its own id. Its children noVipDesc1View, noVipDesc2View and
   * noVipLeftTime are also resolved directly from the root rather than through this container.
   */
  @NonNull
  public final JBUIRoundConstraintLayout novipTipsContainer;

  @NonNull
  public final JBUIAlphaImageView openvipView;

  /**
   * Resolved from vtot_recycler_view. The binding does not set its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so any view class with id vtot_status_bar satisfies bind.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  /**
   * Argument order matches the field order and the order bind uses. A caller passing views
   * positionally must keep them in this sequence, since several adjacent parameters share the
   * TextView or JBUIAlphaImageView type and would compile if swapped.
   */
  public VideoToTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView vtotCrownView,
      @NonNull RecordCommonEmptyView vtotEmptyView,
      @NonNull JBUIAlphaTextView vtotImportView,
      @NonNull RecordCommonLoadingView vtotLoadingView,
      @NonNull TextView vtotNoVipDesc1View, @NonNull TextView vtotNoVipDesc2View,
      @NonNull TextView vtotNoVipLeftTime,
      @NonNull JBUIRoundConstraintLayout vtotNovipTipsContainer,
      @NonNull JBUIAlphaImageView vtotOpenvipView, @NonNull RecyclerView vtotRecyclerView,
      @NonNull View vtotStatusBar, @NonNull JBUIAlphaImageView vtotTitleBack,
      @NonNull TextView vtotTitleView) {
    this.rootView = rootView;
    this.crownView = vtotCrownView;
    this.emptyView = vtotEmptyView;
    this.importView = vtotImportView;
    this.loadingView = vtotLoadingView;
    this.noVipDesc1View = vtotNoVipDesc1View;
    this.noVipDesc2View = vtotNoVipDesc2View;
    this.noVipLeftTime = vtotNoVipLeftTime;
    this.novipTipsContainer = vtotNovipTipsContainer;
    this.openvipView = vtotOpenvipView;
    this.recyclerView = vtotRecyclerView;
    this.statusBar = vtotStatusBar;
    this.titleBack = vtotTitleBack;
    this.titleView = vtotTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoToTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching happens through addView below, only when requested. That
    // call needs parent to be non-null.
    View root = inflater.inflate(R.layout.record_activity_video_to_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoToTextBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Thirteen lookups run in sequence and stop at the first null. For example, if vtot_crown_view
    // exists but vtot_empty_view does not, the remaining eleven ids are never searched and the
    // message names vtot_empty_view.
    missingId: {
      id = R.id.vtot_crown_view;
      ImageView crownView = ViewBindings.findChildViewById(rootView, id);
      if (crownView == null) {
        break missingId;
      }

      id = R.id.vtot_empty_view;
      RecordCommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.vtot_import_view;
      JBUIAlphaTextView importView = ViewBindings.findChildViewById(rootView, id);
      if (importView == null) {
        break missingId;
      }

      id = R.id.vtot_loading_view;
      RecordCommonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.vtot_no_vip_desc1_view;
      TextView noVipDesc1View = ViewBindings.findChildViewById(rootView, id);
      if (noVipDesc1View == null) {
        break missingId;
      }

      id = R.id.vtot_no_vip_desc2_view;
      TextView noVipDesc2View = ViewBindings.findChildViewById(rootView, id);
      if (noVipDesc2View == null) {
        break missingId;
      }

      id = R.id.vtot_no_vip_left_time;
      TextView noVipLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (noVipLeftTime == null) {
        break missingId;
      }

      // The container is checked after the three text views it may hold, so a missing text view is
      // reported before a missing container.
      id = R.id.vtot_novip_tips_container;
      JBUIRoundConstraintLayout novipTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (novipTipsContainer == null) {
        break missingId;
      }

      id = R.id.vtot_openvip_view;
      JBUIAlphaImageView openvipView = ViewBindings.findChildViewById(rootView, id);
      if (openvipView == null) {
        break missingId;
      }

      id = R.id.vtot_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vtot_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.vtot_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.vtot_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Only reached once all thirteen views are non-null. The cast to LinearLayout throws
      // ClassCastException if the layout root is another type.
      return new VideoToTextBinding((LinearLayout) rootView, crownView, emptyView, importView,
          loadingView, noVipDesc1View, noVipDesc2View, noVipLeftTime, novipTipsContainer,
          openvipView, recyclerView, statusBar, titleBack, titleView);
    }
    // id holds the value assigned just before the failing break, so the name printed is always the
    // one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
