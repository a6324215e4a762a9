/*
 * Gives typed field access to the views of the record_activity_audio_to_text layout, so callers
 * don't look them up by id. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. After construction the fields never change, and
 * getRoot returns the LinearLayout at the top of the tree, which is the view a caller attaches or
 * sets as content.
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

public final class RecordActivityAudioToTextBinding implements ViewBinding {
  /**
   * The view that bind received; every other field is a view found beneath it by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecordCommonEmptyView emptyView;

  @NonNull
  public final JBUIAlphaTextView importView;

  @NonNull
  public final RecordCommonLoadingView loadingView;

  @NonNull
  public final JBUIRoundConstraintLayout novipTipsContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView noVipCrownView;

  @NonNull
  public final TextView noVipDesc1View;

  @NonNull
  public final TextView noVipDesc2View;

  @NonNull
  public final TextView noVipLeftTime;

  @NonNull
  public final JBUIAlphaImageView noVipOpenvipView;

  /**
   * Stores each argument as given, with no checks, so the fields are known to be non-null only
   * when the arguments come from bind's successful lookups.
   */
  public RecordActivityAudioToTextBinding(@NonNull LinearLayout rootView,
      @NonNull RecordCommonEmptyView emptyView, @NonNull JBUIAlphaTextView importView,
      @NonNull RecordCommonLoadingView loadingView,
      @NonNull JBUIRoundConstraintLayout novipTipsContainer, @NonNull RecyclerView recyclerView,
      @NonNull View statusBar, @NonNull JBUIAlphaImageView titleBack, @NonNull TextView titleView,
      @NonNull ImageView noVipCrownView, @NonNull TextView noVipDesc1View,
      @NonNull TextView noVipDesc2View, @NonNull TextView noVipLeftTime,
      @NonNull JBUIAlphaImageView noVipOpenvipView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.importView = importView;
    this.loadingView = loadingView;
    this.novipTipsContainer = novipTipsContainer;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.titleBack = titleBack;
    this.titleView = titleView;
    this.noVipCrownView = noVipCrownView;
    this.noVipDesc1View = noVipDesc1View;
    this.noVipDesc2View = noVipDesc2View;
    this.noVipLeftTime = noVipLeftTime;
    this.noVipOpenvipView = noVipOpenvipView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static RecordActivityAudioToTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater uses parent only to build
    // layout params and the attach is done explicitly below.
    View root = inflater.inflate(R.layout.record_activity_audio_to_text, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it; a
    // null parent then throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the root is already a child of parent.
    return RecordActivityAudioToTextBinding
     .bind(root);
  }

  /**
   * Resolves thirteen child views in the order below and stops at the first one that is absent, so
   * only one missing id is ever reported per call.
   */
  @NonNull
  public static RecordActivityAudioToTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Every break skips the return and falls through to the throw after the block, with id still
    // holding the lookup that failed; for example, if the empty view is found but
    // atotext_import_view is not, id equals R.id.atotext_import_view when the message is built.
    missingId: {
      id = R.id.atotext_empty_view;
      // ViewBindings.findChildViewById yields null when no view under rootView has this id, and
      // that null is what triggers the break.
      RecordCommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.atotext_import_view;
      JBUIAlphaTextView importView = ViewBindings.findChildViewById(rootView, id);
      if (importView == null) {
        break missingId;
      }

      id = R.id.atotext_loading_view;
      RecordCommonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.atotext_novip_tips_container;
      JBUIRoundConstraintLayout novipTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (novipTipsContainer == null) {
        break missingId;
      }

      id = R.id.atotext_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.atotext_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.atotext_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.atotext_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.no_vip_crown_view;
      ImageView noVipCrownView = ViewBindings.findChildViewById(rootView, id);
      if (noVipCrownView == null) {
        break missingId;
      }

      id = R.id.no_vip_desc1_view;
      TextView noVipDesc1View = ViewBindings.findChildViewById(rootView, id);
      if (noVipDesc1View == null) {
        break missingId;
      }

      id = R.id.no_vip_desc2_view;
      TextView noVipDesc2View = ViewBindings.findChildViewById(rootView, id);
      if (noVipDesc2View == null) {
        break missingId;
      }

      id = R.id.no_vip_left_time;
      TextView noVipLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (noVipLeftTime == null) {
        break missingId;
      }

      id = R.id.no_vip_openvip_view;
      JBUIAlphaImageView noVipOpenvipView = ViewBindings.findChildViewById(rootView, id);
      if (noVipOpenvipView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, but only after all thirteen lookups have succeeded.
      return new RecordActivityAudioToTextBinding((LinearLayout) rootView, emptyView, importView,
          loadingView, novipTipsContainer, recyclerView, statusBar, titleBack, titleView,
          noVipCrownView, noVipDesc1View, noVipDesc2View, noVipLeftTime, noVipOpenvipView);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry name, so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
