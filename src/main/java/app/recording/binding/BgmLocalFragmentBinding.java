/*
 * Wraps the local background-music fragment layout, exposing its linear root, a category tab
 * widget and a ViewPager2. Callers get an instance either from inflate, which inflates the layout
 * and calls bind, or from bind directly on an existing root. bind requires both children and a
 * LinearLayout root.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnevan.recording.R;
import com.zalnevan.recording.module.imported.widget.CategoryTabWidget;

/**
 * Each instance holds one view tree; getRoot returns the same LinearLayout that bind received,
 * typed more narrowly than View.
 */
public final class BgmLocalFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CategoryTabWidget mediaImportCategoryTab;

  @NonNull
  public final ViewPager2 mediaImportViewPager;

  public BgmLocalFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CategoryTabWidget mediaImportCategoryTab,
      @NonNull ViewPager2 mediaImportViewPager) {
    this.rootView = rootView;
    this.mediaImportCategoryTab = mediaImportCategoryTab;
    this.mediaImportViewPager = mediaImportViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgmLocalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgmLocalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; adding the view to it
    // is done separately, so the inflated view, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.record_fragment_bgm_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgmLocalFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.media_import_category_tab;
      CategoryTabWidget mediaImportCategoryTab = ViewBindings.findChildViewById(rootView, id);
      if (mediaImportCategoryTab == null) {
        break missingId;
      }

      id = R.id.media_import_view_pager;
      // Reached only after the category tab is found, so a layout lacking both views reports the
      // tab's id.
      ViewPager2 mediaImportViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mediaImportViewPager == null) {
        break missingId;
      }

      return new BgmLocalFragmentBinding((LinearLayout) rootView, mediaImportCategoryTab,
          mediaImportViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
