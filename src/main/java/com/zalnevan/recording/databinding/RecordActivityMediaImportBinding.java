/*
 * Wraps the thirteen child views of the record_activity_media_import layout. Among them are a
 * CategoryTabWidget, a ViewPager2, a search edit view with a RecyclerView for results and a
 * separate empty view, and a loading view. Callers get an instance either from an inflate
 * overload, which inflates the layout and delegates to bind, or from bind directly with an
 * inflated root. bind resolves each view by id in a fixed order and constructs the binding only
 * when all are present, so every field is non-null once an instance exists. The field names drop
 * the media_import prefix that the ids and constructor parameters carry.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundEditText;
import com.zalnevan.jbui.widget.JBUILoadingView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.module.imported.widget.CategoryTabWidget;

public final class RecordActivityMediaImportBinding implements ViewBinding {
  /**
   * The layout root; contentContainer is a separate LinearLayout found by id, not this view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CategoryTabWidget categoryTab;

  @NonNull
  public final JBUIAlphaImageView closeText;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ConstraintLayout searchContainer;

  /**
   * The binding only holds references and sets no visibility, so choosing between this view and
   * searchResultView is left to the code using the binding.
   */
  @NonNull
  public final FrameLayout searchEmptyView;

  @NonNull
  public final RecyclerView searchResultView;

  @NonNull
  public final JBUIRoundEditText searchView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final JBUILoadingView titleLoading;

  @NonNull
  public final JBUIAlphaImageView titleRefresh;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow the order of bind's lookups. Several share a type (three JBUIAlphaImageView,
   * and two LinearLayout counting the root), so a swapped argument would still compile.
   */
  public RecordActivityMediaImportBinding(@NonNull LinearLayout rootView,
      @NonNull CategoryTabWidget mediaImportCategoryTab, @NonNull JBUIAlphaImageView mediaImportCloseText,
      @NonNull LinearLayout mediaImportContentContainer, @NonNull ConstraintLayout mediaImportSearchContainer,
      @NonNull FrameLayout mediaImportSearchEmptyView, @NonNull RecyclerView mediaImportSearchResultView,
      @NonNull JBUIRoundEditText mediaImportSearchView, @NonNull View mediaImportStatusBar,
      @NonNull JBUIAlphaImageView mediaImportTitleBack, @NonNull JBUILoadingView mediaImportTitleLoading,
      @NonNull JBUIAlphaImageView mediaImportTitleRefresh, @NonNull TextView mediaImportTitleView,
      @NonNull ViewPager2 mediaImportViewPager) {
    this.rootView = rootView;
    this.categoryTab = mediaImportCategoryTab;
    this.closeText = mediaImportCloseText;
    this.contentContainer = mediaImportContentContainer;
    this.searchContainer = mediaImportSearchContainer;
    this.searchEmptyView = mediaImportSearchEmptyView;
    this.searchResultView = mediaImportSearchResultView;
    this.searchView = mediaImportSearchView;
    this.statusBar = mediaImportStatusBar;
    this.titleBack = mediaImportTitleBack;
    this.titleLoading = mediaImportTitleLoading;
    this.titleRefresh = mediaImportTitleRefresh;
    this.titleView = mediaImportTitleView;
    this.viewPager = mediaImportViewPager;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityMediaImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityMediaImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root itself, and a parent,
    // when present, only supplies layout params.
    View root = inflater.inflate(R.layout.record_activity_media_import, parent, false);
    // Attaching by hand keeps the binding rooted at the layout, and this path needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityMediaImportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field-name order and stop at the first null via break. With two views
    // missing, only the earlier one is reported, for example media_import_search_container rather
    // than media_import_view_pager.
    missingId: {
      id = R.id.media_import_category_tab;
      CategoryTabWidget categoryTab = ViewBindings.findChildViewById(rootView, id);
      if (categoryTab == null) {
        break missingId;
      }

      id = R.id.media_import_close_text;
      JBUIAlphaImageView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.media_import_content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.media_import_search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.media_import_search_empty_view;
      FrameLayout searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }

      id = R.id.media_import_search_result_view;
      RecyclerView searchResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultView == null) {
        break missingId;
      }

      id = R.id.media_import_search_view;
      JBUIRoundEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.media_import_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.media_import_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.media_import_title_loading;
      JBUILoadingView titleLoading = ViewBindings.findChildViewById(rootView, id);
      if (titleLoading == null) {
        break missingId;
      }

      id = R.id.media_import_title_refresh;
      JBUIAlphaImageView titleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (titleRefresh == null) {
        break missingId;
      }

      id = R.id.media_import_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.media_import_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when the inflated root has
      // another type, even after all thirteen lookups have passed.
      return new RecordActivityMediaImportBinding((LinearLayout) rootView, categoryTab, closeText,
          contentContainer, searchContainer, searchEmptyView, searchResultView, searchView,
          statusBar, titleBack, titleLoading, titleRefresh, titleView, viewPager);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into the full resource
    // name. For example, when only media_import_title_loading is absent, the message carries that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
