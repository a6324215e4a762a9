/*
 * Inflates the record_fragment_home_tool layout and exposes its LinearLayout root and six
 * descendant views as final fields, three of them RecordHomeToolsView instances. Both inflate
 * overloads go through bind. bind checks the ids in a fixed order and builds the binding only
 * after all six are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.recording.R;
import com.zalnevan.recording.home.module.tool.widget.RecordHomeToolsView;

public final class RecordFragmentHomeToolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView homeToolsTitleView;

  @NonNull
  public final View statusViewHolder;

  @NonNull
  public final RecordHomeToolsView toolsAudioToolsView;

  @NonNull
  public final RecordHomeToolsView toolsOtherToolsView;

  @NonNull
  public final RecordHomeToolsView toolsRecordTextView;

  @NonNull
  public final JBUIAlphaConstraintLayout toolsTopBannerView;

  /**
   * The parameter toolStatusViewHolder is stored in the field statusViewHolder, and bind fills it
   * from R.id.tool_status_view_holder, so parameter, field and id have three different names and a
   * search for one will not find the others.
   */
  public RecordFragmentHomeToolBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeToolsTitleView, @NonNull View toolStatusViewHolder,
      @NonNull RecordHomeToolsView toolsAudioToolsView,
      @NonNull RecordHomeToolsView toolsOtherToolsView,
      @NonNull RecordHomeToolsView toolsRecordTextView,
      @NonNull JBUIAlphaConstraintLayout toolsTopBannerView) {
    this.rootView = rootView;
    this.homeToolsTitleView = homeToolsTitleView;
    this.statusViewHolder = toolStatusViewHolder;
    this.toolsAudioToolsView = toolsAudioToolsView;
    this.toolsOtherToolsView = toolsOtherToolsView;
    this.toolsRecordTextView = toolsRecordTextView;
    this.toolsTopBannerView = toolsTopBannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordFragmentHomeToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordFragmentHomeToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout's own LinearLayout root, which bind and
    // its cast need. Attaching, when asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.record_fragment_home_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordFragmentHomeToolBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A failed lookup breaks out with id set to that view. For example, a missing
    // tools_other_tools_view stops at the fourth check, and the message names it, not any later
    // id.
    missingId: {
      id = R.id.home_tools_title_view;
      TextView homeToolsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (homeToolsTitleView == null) {
        break missingId;
      }

      id = R.id.tool_status_view_holder;
      View statusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = R.id.tools_audio_tools_view;
      // The assignment to RecordHomeToolsView casts the generic result, so a view of another class
      // under this id throws ClassCastException instead of the missing-view error; the two lookups
      // after it behave the same way.
      RecordHomeToolsView toolsAudioToolsView = ViewBindings.findChildViewById(rootView, id);
      if (toolsAudioToolsView == null) {
        break missingId;
      }

      id = R.id.tools_other_tools_view;
      RecordHomeToolsView toolsOtherToolsView = ViewBindings.findChildViewById(rootView, id);
      if (toolsOtherToolsView == null) {
        break missingId;
      }

      id = R.id.tools_record_text_view;
      RecordHomeToolsView toolsRecordTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolsRecordTextView == null) {
        break missingId;
      }

      id = R.id.tools_top_banner_view;
      JBUIAlphaConstraintLayout toolsTopBannerView = ViewBindings.findChildViewById(rootView, id);
      if (toolsTopBannerView == null) {
        break missingId;
      }

      return new RecordFragmentHomeToolBinding((LinearLayout) rootView, homeToolsTitleView,
          statusViewHolder, toolsAudioToolsView, toolsOtherToolsView, toolsRecordTextView,
          toolsTopBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
