/*
 * Gives typed access to the root LinearLayout and thirteen child views of the
 * record_activity_video_to_text layout. Both inflate overloads end in bind. bind walks a fixed
 * list of child IDs and either returns a fully populated, immutable binding or throws naming the
 * first ID it could not find. bind can also wrap a view tree that was inflated elsewhere, provided
 * its root is a LinearLayout containing every listed ID.
 */
package com.zalnevan.recording.databinding;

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

public final class RecordActivityVideoToTextBinding implements ViewBinding {
  /**
   * Not looked up by ID: this is the view given to bind, cast to LinearLayout, and getRoot hands
   * it back.
   */
  @NonNull
  public final LinearLayout vtotRootView;

  @NonNull
  public final ImageView vtotCrownView;

  @NonNull
  public final RecordCommonEmptyView vtotEmptyView;

  @NonNull
  public final JBUIAlphaTextView vtotImportView;

  @NonNull
  public final RecordCommonLoadingView vtotLoadingView;

  @NonNull
  public final TextView vtotNoVipDesc1View;

  @NonNull
  public final TextView vtotNoVipDesc2View;

  @NonNull
  public final TextView vtotNoVipLeftTime;

  @NonNull
  public final JBUIRoundConstraintLayout vtotNovipTipsContainer;

  @NonNull
  public final JBUIAlphaImageView vtotOpenvipView;

  @NonNull
  public final RecyclerView vtotRecyclerView;

  @NonNull
  public final View vtotStatusBar;

  @NonNull
  public final JBUIAlphaImageView vtotTitleBack;

  @NonNull
  public final TextView vtotTitleView;

  /**
   * Parameter order matches bind's lookup order. Adding a view means adding a field, a parameter,
   * an assignment and a lookup.
   */
  public RecordActivityVideoToTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vtotCrownView, @NonNull RecordCommonEmptyView vtotEmptyView,
      @NonNull JBUIAlphaTextView vtotImportView, @NonNull RecordCommonLoadingView vtotLoadingView,
      @NonNull TextView vtotNoVipDesc1View, @NonNull TextView vtotNoVipDesc2View,
      @NonNull TextView vtotNoVipLeftTime,
      @NonNull JBUIRoundConstraintLayout vtotNovipTipsContainer,
      @NonNull JBUIAlphaImageView vtotOpenvipView, @NonNull RecyclerView vtotRecyclerView,
      @NonNull View vtotStatusBar, @NonNull JBUIAlphaImageView vtotTitleBack,
      @NonNull TextView vtotTitleView) {
    this.vtotRootView = rootView;
    this.vtotCrownView = vtotCrownView;
    this.vtotEmptyView = vtotEmptyView;
    this.vtotImportView = vtotImportView;
    this.vtotLoadingView = vtotLoadingView;
    this.vtotNoVipDesc1View = vtotNoVipDesc1View;
    this.vtotNoVipDesc2View = vtotNoVipDesc2View;
    this.vtotNoVipLeftTime = vtotNoVipLeftTime;
    this.vtotNovipTipsContainer = vtotNovipTipsContainer;
    this.vtotOpenvipView = vtotOpenvipView;
    this.vtotRecyclerView = vtotRecyclerView;
    this.vtotStatusBar = vtotStatusBar;
    this.vtotTitleBack = vtotTitleBack;
    this.vtotTitleView = vtotTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return vtotRootView;
  }

  @NonNull
  public static RecordActivityVideoToTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and has no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityVideoToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than parent. A
    // non-null parent still lends its layout parameters to that root.
    View root = inflater.inflate(R.layout.record_activity_video_to_text, parent, false);
    // Attaching happens only after inflation. The flag must not be true with a null parent, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityVideoToTextBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A break from any check skips the return and leaves id holding the ID that just failed. The
    // code below the block is reached only that way.
    missingId: {
      id = R.id.vtot_crown_view;
      // Assigning the generic result inserts a cast to ImageView. A view with this ID but another
      // class fails with ClassCastException rather than the missing-view message.
      ImageView vtotCrownView = ViewBindings.findChildViewById(rootView, id);
      if (vtotCrownView == null) {
        break missingId;
      }

      id = R.id.vtot_empty_view;
      RecordCommonEmptyView vtotEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vtotEmptyView == null) {
        break missingId;
      }

      id = R.id.vtot_import_view;
      JBUIAlphaTextView vtotImportView = ViewBindings.findChildViewById(rootView, id);
      if (vtotImportView == null) {
        break missingId;
      }

      id = R.id.vtot_loading_view;
      RecordCommonLoadingView vtotLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vtotLoadingView == null) {
        break missingId;
      }

      id = R.id.vtot_no_vip_desc1_view;
      TextView vtotNoVipDesc1View = ViewBindings.findChildViewById(rootView, id);
      if (vtotNoVipDesc1View == null) {
        break missingId;
      }

      id = R.id.vtot_no_vip_desc2_view;
      TextView vtotNoVipDesc2View = ViewBindings.findChildViewById(rootView, id);
      if (vtotNoVipDesc2View == null) {
        break missingId;
      }

      id = R.id.vtot_no_vip_left_time;
      TextView vtotNoVipLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (vtotNoVipLeftTime == null) {
        break missingId;
      }

      id = R.id.vtot_novip_tips_container;
      JBUIRoundConstraintLayout vtotNovipTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vtotNovipTipsContainer == null) {
        break missingId;
      }

      id = R.id.vtot_openvip_view;
      JBUIAlphaImageView vtotOpenvipView = ViewBindings.findChildViewById(rootView, id);
      if (vtotOpenvipView == null) {
        break missingId;
      }

      id = R.id.vtot_recycler_view;
      RecyclerView vtotRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vtotRecyclerView == null) {
        break missingId;
      }

      id = R.id.vtot_status_bar;
      View vtotStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vtotStatusBar == null) {
        break missingId;
      }

      id = R.id.vtot_title_back;
      JBUIAlphaImageView vtotTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (vtotTitleBack == null) {
        break missingId;
      }

      id = R.id.vtot_title_view;
      TextView vtotTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vtotTitleView == null) {
        break missingId;
      }

      // Every one of the thirteen lookups succeeded to get here. The root must be a LinearLayout,
      // or this cast throws ClassCastException.
      return new RecordActivityVideoToTextBinding((LinearLayout) rootView, vtotCrownView,
          vtotEmptyView, vtotImportView, vtotLoadingView, vtotNoVipDesc1View, vtotNoVipDesc2View,
          vtotNoVipLeftTime, vtotNovipTipsContainer, vtotOpenvipView, vtotRecyclerView, vtotStatusBar,
          vtotTitleBack, vtotTitleView);
    }
    // The reported name is the full package:type/entry resource name. If the recycler view and the
    // status bar were both absent, only the recycler view is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
