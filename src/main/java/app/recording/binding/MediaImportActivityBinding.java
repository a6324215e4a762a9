/*
 * Collects typed references to thirteen child views of the record_activity_media_import layout,
 * plus the LinearLayout at its root. Both inflate overloads create the tree and pass its root to
 * bind. bind looks up each child by ID in a fixed order and casts it to its declared type. It
 * constructs the binding only after every lookup has succeeded. The first lookup that finds
 * nothing ends the labeled block and becomes a NullPointerException naming that ID. A layout edit
 * that drops or renames any of these views therefore fails at binding time rather than when the
 * view is first used.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundEditText;
import com.zalnevan.jbui.widget.JBUILoadingView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.module.imported.widget.CategoryTabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MediaImportActivityBinding implements ViewBinding {

  /**
   * bind casts the view it receives to LinearLayout, so a root of any other class throws
   * ClassCastException before a binding exists.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CategoryTabWidget mediaImportCategoryTab;

  @NonNull
  public final JBUIAlphaImageView mediaImportCloseText;

  @NonNull
  public final LinearLayout mediaImportContentContainer;

  @NonNull
  public final ConstraintLayout mediaImportSearchContainer;

  @NonNull
  public final FrameLayout mediaImportSearchEmptyView;

  @NonNull
  public final RecyclerView mediaImportSearchResultView;

  @NonNull
  public final JBUIRoundEditText mediaImportSearchView;

  /**
   * Typed only as View, so bind stores whatever view carries this ID without a cast and accepts
   * any view class there.
   */
  @NonNull
  public final View mediaImportStatusBar;

  @NonNull
  public final JBUIAlphaImageView mediaImportTitleBack;

  @NonNull
  public final JBUILoadingView mediaImportTitleLoading;

  @NonNull
  public final JBUIAlphaImageView mediaImportTitleRefresh;

  @NonNull
  public final TextView mediaImportTitleView;

  @NonNull
  public final ViewPager2 mediaImportViewPager;

  public MediaImportActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CategoryTabWidget mediaImportCategoryTab,
      @NonNull JBUIAlphaImageView mediaImportCloseText,
      @NonNull LinearLayout mediaImportContentContainer,
      @NonNull ConstraintLayout mediaImportSearchContainer,
      @NonNull FrameLayout mediaImportSearchEmptyView,
      @NonNull RecyclerView mediaImportSearchResultView,
      @NonNull JBUIRoundEditText mediaImportSearchView, @NonNull View mediaImportStatusBar,
      @NonNull JBUIAlphaImageView mediaImportTitleBack,
      @NonNull JBUILoadingView mediaImportTitleLoading,
      @NonNull JBUIAlphaImageView mediaImportTitleRefresh, @NonNull TextView mediaImportTitleView,
      @NonNull ViewPager2 mediaImportViewPager) {
    this.rootView = rootView;
    this.mediaImportCategoryTab = mediaImportCategoryTab;
    this.mediaImportCloseText = mediaImportCloseText;
    this.mediaImportContentContainer = mediaImportContentContainer;
    this.mediaImportSearchContainer = mediaImportSearchContainer;
    this.mediaImportSearchEmptyView = mediaImportSearchEmptyView;
    this.mediaImportSearchResultView = mediaImportSearchResultView;
    this.mediaImportSearchView = mediaImportSearchView;
    this.mediaImportStatusBar = mediaImportStatusBar;
    this.mediaImportTitleBack = mediaImportTitleBack;
    this.mediaImportTitleLoading = mediaImportTitleLoading;
    this.mediaImportTitleRefresh = mediaImportTitleRefresh;
    this.mediaImportTitleView = mediaImportTitleView;
    this.mediaImportViewPager = mediaImportViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaImportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach means the root is inflated standalone. Its layout_ attributes
    // are not turned into layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaImportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always receives the inflated root. The parent
    // only supplies layout params, and addView below does the attaching, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.record_activity_media_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaImportActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.media_import_category_tab;
      // Each lookup casts to its field's type. A view of another class under this ID throws
      // ClassCastException rather than the missing-view error.
      CategoryTabWidget mediaImportCategoryTab = (CategoryTabWidget) ViewBindings.findChildViewById(rootView, id);
      if (mediaImportCategoryTab == null) {
        break missingId;
      }

      id = R.id.media_import_close_text;
      JBUIAlphaImageView mediaImportCloseText = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaImportCloseText == null) {
        break missingId;
      }

      id = R.id.media_import_content_container;
      LinearLayout mediaImportContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaImportContentContainer == null) {
        break missingId;
      }

      id = R.id.media_import_search_container;
      ConstraintLayout mediaImportSearchContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaImportSearchContainer == null) {
        break missingId;
      }

      id = R.id.media_import_search_empty_view;
      FrameLayout mediaImportSearchEmptyView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaImportSearchEmptyView == null) {
        break missingId;
      }

      id = R.id.media_import_search_result_view;
      RecyclerView mediaImportSearchResultView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mediaImportSearchResultView == null) {
        break missingId;
      }

      id = R.id.media_import_search_view;
      JBUIRoundEditText mediaImportSearchView = (JBUIRoundEditText) ViewBindings.findChildViewById(rootView, id);
      if (mediaImportSearchView == null) {
        break missingId;
      }

      id = R.id.media_import_status_bar;
      // No cast here, matching the View-typed field.
      View mediaImportStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mediaImportStatusBar == null) {
        break missingId;
      }

      id = R.id.media_import_title_back;
      JBUIAlphaImageView mediaImportTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaImportTitleBack == null) {
        break missingId;
      }

      id = R.id.media_import_title_loading;
      // A JBUILoadingView under this ID is required even if the screen only shows it during
      // loading, because bind treats every child alike.
      JBUILoadingView mediaImportTitleLoading = (JBUILoadingView) ViewBindings.findChildViewById(rootView, id);
      if (mediaImportTitleLoading == null) {
        break missingId;
      }

      id = R.id.media_import_title_refresh;
      JBUIAlphaImageView mediaImportTitleRefresh = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaImportTitleRefresh == null) {
        break missingId;
      }

      id = R.id.media_import_title_view;
      TextView mediaImportTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mediaImportTitleView == null) {
        break missingId;
      }

      id = R.id.media_import_view_pager;
      ViewPager2 mediaImportViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mediaImportViewPager == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null views, in the same order as the
      // constructor's parameters.
      return new MediaImportActivityBinding((LinearLayout) rootView, mediaImportCategoryTab,
          mediaImportCloseText, mediaImportContentContainer, mediaImportSearchContainer,
          mediaImportSearchEmptyView, mediaImportSearchResultView, mediaImportSearchView,
          mediaImportStatusBar, mediaImportTitleBack, mediaImportTitleLoading,
          mediaImportTitleRefresh, mediaImportTitleView, mediaImportViewPager);
    }
    // Example: if only media_import_title_loading is absent, the first nine lookups succeed and
    // the tenth breaks out with id holding that ID. The exception message then ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
