/*
 * Holds typed references to the nine views of the record_activity_t_template layout: a
 * LinearLayout root and content view, an empty view, a loading view, a TabLayout, a ViewPager2,
 * title text, a back image and statusBar. inflate builds the layout and hands the root to bind.
 * bind resolves the eight children by id in a fixed order and then wraps the root. The binding
 * keeps no state beyond these final references and does no work on them. Any missing child makes
 * bind throw a NullPointerException naming that id, so dropping or renaming one of these ids in
 * the layout only shows up when bind runs.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class RecordActivityTTemplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final RecordCommonEmptyView emptyView;

  @NonNull
  public final RecordCommonLoadingView loadingView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabView;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager2 viewPager;

  public RecordActivityTTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull RecordCommonEmptyView emptyView,
      @NonNull RecordCommonLoadingView loadingView, @NonNull View statusBar,
      @NonNull TabLayout tabView, @NonNull JBUIAlphaImageView titleBack,
      @NonNull TextView titleView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.statusBar = statusBar;
    this.tabView = tabView;
    this.titleBack = titleBack;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityTTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root stays detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityTTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so parent only sets layout
    // params. In that case parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.record_activity_t_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityTTemplateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Eight lookups run in declaration order. If both ttemplate_tab_view and ttemplate_view_pager
    // are missing, only the tab view's id reaches the exception message.
    missingId: {
      id = R.id.ttemplate_content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ttemplate_empty_view;
      // findChildViewById returns a generic type, so the class check happens at this assignment. A
      // view of another class at this id throws ClassCastException here rather than returning
      // null.
      RecordCommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ttemplate_loading_view;
      RecordCommonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ttemplate_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.ttemplate_tab_view;
      TabLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.ttemplate_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.ttemplate_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.ttemplate_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException after all
      // eight children were found.
      return new RecordActivityTTemplateBinding((LinearLayout) rootView, contentView, emptyView,
          loadingView, statusBar, tabView, titleBack, titleView, viewPager);
    }
    // id still holds the value set just before the failed check, which is what makes the reported
    // name match the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
