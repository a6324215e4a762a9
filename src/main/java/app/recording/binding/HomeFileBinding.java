/*
 * Holds typed references to the views of the home file layout so callers reach them without
 * repeated lookups. Callers get an instance either through inflate, which builds the layout and
 * then hands its root to bind, or by calling bind on a root view they already have. bind looks up
 * six required child views in a fixed order and stops at the first absent one, throwing with its
 * resource name. Only when all six are found does it build the object, whose fields are final.
 */
package app.recording.binding;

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

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;

public final class HomeFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View fileStatusViewHolder;

  @NonNull
  public final JBUIAlphaTextView homeFileImportView;

  @NonNull
  public final TextView homeFileTabHasTransView;

  @NonNull
  public final TextView homeFileTabNotTransView;

  @NonNull
  public final TextView homeFileTitleView;

  @NonNull
  public final ViewPager2 homeFileViewPager;

  /**
   * Arguments are stored without checks; bind is the path that guarantees each one is non-null, so
   * direct callers must uphold that themselves.
   */
  public HomeFileBinding(@NonNull LinearLayout rootView, @NonNull View fileStatusViewHolder,
      @NonNull JBUIAlphaTextView homeFileImportView, @NonNull TextView homeFileTabHasTransView,
      @NonNull TextView homeFileTabNotTransView, @NonNull TextView homeFileTitleView,
      @NonNull ViewPager2 homeFileViewPager) {
    this.rootView = rootView;
    this.fileStatusViewHolder = fileStatusViewHolder;
    this.homeFileImportView = homeFileImportView;
    this.homeFileTabHasTransView = homeFileTabHasTransView;
    this.homeFileTabNotTransView = homeFileTabNotTransView;
    this.homeFileTitleView = homeFileTitleView;
    this.homeFileViewPager = homeFileViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is attached nowhere and the caller must add it to
    // a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the binding decides attachment itself; a
    // given parent still lets the inflater build the root's layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.record_fragment_home_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup breaks out of this block on a null result, so the reported id is the first
    // missing one in this order: if both the title and pager views are absent, the title's id is
    // named.
    missingId: {
      id = R.id.file_status_view_holder;
      View fileStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (fileStatusViewHolder == null) {
        break missingId;
      }

      id = R.id.home_file_import_view;
      JBUIAlphaTextView homeFileImportView = ViewBindings.findChildViewById(rootView, id);
      if (homeFileImportView == null) {
        break missingId;
      }

      id = R.id.home_file_tab_has_trans_view;
      TextView homeFileTabHasTransView = ViewBindings.findChildViewById(rootView, id);
      if (homeFileTabHasTransView == null) {
        break missingId;
      }

      id = R.id.home_file_tab_not_trans_view;
      TextView homeFileTabNotTransView = ViewBindings.findChildViewById(rootView, id);
      if (homeFileTabNotTransView == null) {
        break missingId;
      }

      id = R.id.home_file_title_view;
      TextView homeFileTitleView = ViewBindings.findChildViewById(rootView, id);
      if (homeFileTitleView == null) {
        break missingId;
      }

      id = R.id.home_file_view_pager;
      ViewPager2 homeFileViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeFileViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new HomeFileBinding((LinearLayout) rootView, fileStatusViewHolder, homeFileImportView,
          homeFileTabHasTransView, homeFileTabNotTransView, homeFileTitleView, homeFileViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
