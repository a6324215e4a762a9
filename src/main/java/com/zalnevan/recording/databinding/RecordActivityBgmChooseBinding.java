/*
 * Gives typed access through final fields to the eight child views of record_activity_bgm_choose,
 * among them a TabLayout and a ViewPager2. Calls run from inflate to bind to the constructor. bind
 * finds each child under the root by ID, casts the root to LinearLayout and builds the binding, or
 * throws with the name of the first child it could not find.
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
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class RecordActivityBgmChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 内容展示
   */
  @NonNull
  public final LinearLayout bgmChooseContentView;

  /**
   * 禁用
   */
  @NonNull
  public final JBUIAlphaTextView bgmChooseDisableView;

  /**
   * 加载中
   */
  @NonNull
  public final RecordCommonLoadingView bgmChooseLoadingView;

  /**
   * 顶部-状态栏
   */
  @NonNull
  public final View bgmChooseStatusBar;

  /**
   * Tab栏
   */
  @NonNull
  public final TabLayout bgmChooseTabView;

  @NonNull
  public final JBUIAlphaImageView bgmChooseTitleBack;

  @NonNull
  public final TextView bgmChooseTitleView;

  /**
   * The TabLayout and this ViewPager2 are only looked up here, and nothing in this class links
   * them, so pairing tabs with pages is left to the caller.
   */
  @NonNull
  public final ViewPager2 bgmChooseViewPager;

  public RecordActivityBgmChooseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgmChooseContentView, @NonNull JBUIAlphaTextView bgmChooseDisableView,
      @NonNull RecordCommonLoadingView bgmChooseLoadingView, @NonNull View bgmChooseStatusBar,
      @NonNull TabLayout bgmChooseTabView, @NonNull JBUIAlphaImageView bgmChooseTitleBack,
      @NonNull TextView bgmChooseTitleView, @NonNull ViewPager2 bgmChooseViewPager) {
    this.rootView = rootView;
    this.bgmChooseContentView = bgmChooseContentView;
    this.bgmChooseDisableView = bgmChooseDisableView;
    this.bgmChooseLoadingView = bgmChooseLoadingView;
    this.bgmChooseStatusBar = bgmChooseStatusBar;
    this.bgmChooseTabView = bgmChooseTabView;
    this.bgmChooseTitleBack = bgmChooseTitleBack;
    this.bgmChooseTitleView = bgmChooseTitleView;
    this.bgmChooseViewPager = bgmChooseViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityBgmChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityBgmChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout's own root, which bind needs,
    // while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.record_activity_bgm_choose, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityBgmChooseBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // If bgm_choose_tab_view is absent, the four lookups before it succeed, and the break leaves
    // id at R.id.bgm_choose_tab_view. The three views after it are never searched.
    missingId: {
      id = R.id.bgm_choose_content_view;
      LinearLayout bgmChooseContentView = ViewBindings.findChildViewById(rootView, id);
      if (bgmChooseContentView == null) {
        break missingId;
      }

      id = R.id.bgm_choose_disable_view;
      JBUIAlphaTextView bgmChooseDisableView = ViewBindings.findChildViewById(rootView, id);
      if (bgmChooseDisableView == null) {
        break missingId;
      }

      id = R.id.bgm_choose_loading_view;
      // Each result gets its declared type through a checked cast, so a view with the right ID but
      // another class fails with ClassCastException rather than the missing-ID message.
      RecordCommonLoadingView bgmChooseLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (bgmChooseLoadingView == null) {
        break missingId;
      }

      id = R.id.bgm_choose_status_bar;
      View bgmChooseStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (bgmChooseStatusBar == null) {
        break missingId;
      }

      id = R.id.bgm_choose_tab_view;
      TabLayout bgmChooseTabView = ViewBindings.findChildViewById(rootView, id);
      if (bgmChooseTabView == null) {
        break missingId;
      }

      id = R.id.bgm_choose_title_back;
      JBUIAlphaImageView bgmChooseTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (bgmChooseTitleBack == null) {
        break missingId;
      }

      id = R.id.bgm_choose_title_view;
      TextView bgmChooseTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bgmChooseTitleView == null) {
        break missingId;
      }

      id = R.id.bgm_choose_view_pager;
      ViewPager2 bgmChooseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bgmChooseViewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new RecordActivityBgmChooseBinding((LinearLayout) rootView, bgmChooseContentView,
          bgmChooseDisableView, bgmChooseLoadingView, bgmChooseStatusBar, bgmChooseTabView,
          bgmChooseTitleBack, bgmChooseTitleView, bgmChooseViewPager);
    }
    // Converts the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
