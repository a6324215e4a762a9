/*
 * Gives typed access to the root LinearLayout and thirteen child views of the
 * record_activity_video_to_audio layout. The one-argument inflate delegates to the three-argument
 * form. That form inflates the layout, optionally adds it to a parent, and then calls bind. bind
 * resolves each child ID in a fixed order and builds the binding only if all of them are found.
 * Otherwise it throws before any binding object exists, so a constructed instance never holds a
 * null view.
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

public final class RecordActivityVideoToAudioBinding implements ViewBinding {
  /**
   * Set from the view passed to bind rather than found by ID; getRoot returns this same instance.
   */
  @NonNull
  public final LinearLayout vtoaRootView;

  @NonNull
  public final ImageView vtoaCrownView;

  @NonNull
  public final RecordCommonEmptyView vtoaEmptyView;

  @NonNull
  public final JBUIAlphaTextView vtoaImportView;

  @NonNull
  public final RecordCommonLoadingView vtoaLoadingView;

  @NonNull
  public final TextView vtoaNoVipDesc1View;

  @NonNull
  public final TextView vtoaNoVipDesc2View;

  @NonNull
  public final TextView vtoaNoVipLeftTime;

  @NonNull
  public final JBUIRoundConstraintLayout vtoaNovipTipsContainer;

  @NonNull
  public final JBUIAlphaImageView vtoaOpenvipView;

  @NonNull
  public final RecyclerView vtoaRecyclerView;

  @NonNull
  public final View vtoaStatusBar;

  @NonNull
  public final JBUIAlphaImageView vtoaTitleBack;

  @NonNull
  public final TextView vtoaTitleView;

  /**
   * Parameters come in the same order that bind looks the views up. When a view is added to the
   * layout, it needs a field, a parameter, an assignment and a lookup, with the lookup placed
   * where it should be reported if several views are missing.
   */
  public RecordActivityVideoToAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vtoaCrownView, @NonNull RecordCommonEmptyView vtoaEmptyView,
      @NonNull JBUIAlphaTextView vtoaImportView, @NonNull RecordCommonLoadingView vtoaLoadingView,
      @NonNull TextView vtoaNoVipDesc1View, @NonNull TextView vtoaNoVipDesc2View,
      @NonNull TextView vtoaNoVipLeftTime,
      @NonNull JBUIRoundConstraintLayout vtoaNovipTipsContainer,
      @NonNull JBUIAlphaImageView vtoaOpenvipView, @NonNull RecyclerView vtoaRecyclerView,
      @NonNull View vtoaStatusBar, @NonNull JBUIAlphaImageView vtoaTitleBack,
      @NonNull TextView vtoaTitleView) {
    this.vtoaRootView = rootView;
    this.vtoaCrownView = vtoaCrownView;
    this.vtoaEmptyView = vtoaEmptyView;
    this.vtoaImportView = vtoaImportView;
    this.vtoaLoadingView = vtoaLoadingView;
    this.vtoaNoVipDesc1View = vtoaNoVipDesc1View;
    this.vtoaNoVipDesc2View = vtoaNoVipDesc2View;
    this.vtoaNoVipLeftTime = vtoaNoVipLeftTime;
    this.vtoaNovipTipsContainer = vtoaNovipTipsContainer;
    this.vtoaOpenvipView = vtoaOpenvipView;
    this.vtoaRecyclerView = vtoaRecyclerView;
    this.vtoaStatusBar = vtoaStatusBar;
    this.vtoaTitleBack = vtoaTitleBack;
    this.vtoaTitleView = vtoaTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return vtoaRootView;
  }

  @NonNull
  public static RecordActivityVideoToAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no layout parameters from a container; the caller decides
    // where to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityVideoToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root instead of parent,
    // which bind needs. The parent, when given, only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.record_activity_video_to_audio, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityVideoToAudioBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried.
    // The only normal exit is the return at the end, so the statements after the block form the
    // failure path.
    missingId: {
      id = R.id.vtoa_crown_view;
      // The generic result is cast to ImageView at this assignment. A view that has this ID but a
      // different class throws ClassCastException instead of being reported as missing.
      ImageView vtoaCrownView = ViewBindings.findChildViewById(rootView, id);
      if (vtoaCrownView == null) {
        break missingId;
      }

      id = R.id.vtoa_empty_view;
      RecordCommonEmptyView vtoaEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vtoaEmptyView == null) {
        break missingId;
      }

      id = R.id.vtoa_import_view;
      JBUIAlphaTextView vtoaImportView = ViewBindings.findChildViewById(rootView, id);
      if (vtoaImportView == null) {
        break missingId;
      }

      id = R.id.vtoa_loading_view;
      RecordCommonLoadingView vtoaLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vtoaLoadingView == null) {
        break missingId;
      }

      id = R.id.vtoa_no_vip_desc1_view;
      TextView vtoaNoVipDesc1View = ViewBindings.findChildViewById(rootView, id);
      if (vtoaNoVipDesc1View == null) {
        break missingId;
      }

      id = R.id.vtoa_no_vip_desc2_view;
      TextView vtoaNoVipDesc2View = ViewBindings.findChildViewById(rootView, id);
      if (vtoaNoVipDesc2View == null) {
        break missingId;
      }

      id = R.id.vtoa_no_vip_left_time;
      TextView vtoaNoVipLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (vtoaNoVipLeftTime == null) {
        break missingId;
      }

      id = R.id.vtoa_novip_tips_container;
      JBUIRoundConstraintLayout vtoaNovipTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vtoaNovipTipsContainer == null) {
        break missingId;
      }

      id = R.id.vtoa_openvip_view;
      JBUIAlphaImageView vtoaOpenvipView = ViewBindings.findChildViewById(rootView, id);
      if (vtoaOpenvipView == null) {
        break missingId;
      }

      id = R.id.vtoa_recycler_view;
      RecyclerView vtoaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vtoaRecyclerView == null) {
        break missingId;
      }

      id = R.id.vtoa_status_bar;
      View vtoaStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vtoaStatusBar == null) {
        break missingId;
      }

      id = R.id.vtoa_title_back;
      JBUIAlphaImageView vtoaTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (vtoaTitleBack == null) {
        break missingId;
      }

      id = R.id.vtoa_title_view;
      TextView vtoaTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vtoaTitleView == null) {
        break missingId;
      }

      // Only reached after all thirteen lookups are non-null. The root must itself be a
      // LinearLayout, or this cast throws ClassCastException.
      return new RecordActivityVideoToAudioBinding((LinearLayout) rootView, vtoaCrownView,
          vtoaEmptyView, vtoaImportView, vtoaLoadingView, vtoaNoVipDesc1View, vtoaNoVipDesc2View,
          vtoaNoVipLeftTime, vtoaNovipTipsContainer, vtoaOpenvipView, vtoaRecyclerView,
          vtoaStatusBar, vtoaTitleBack, vtoaTitleView);
    }
    // The message uses the resource's full name in package:type/entry form. For example, if
    // vtoa_crown_view and vtoa_title_view are both absent, the crown view's name is reported
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
