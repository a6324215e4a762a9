/*
 * Binds the record_activity_problems layout, whose LinearLayout root holds eight required views.
 * These are a content TextView, a NestedScrollView, empty and loading views of this module's
 * common widget types, an export text view, a status-bar view, a title back button and a title.
 * inflate creates the tree and calls bind. bind resolves each id, throws on the first one absent,
 * and otherwise passes all views to the constructor, so every field is set once and never null.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class RecordActivityProblemsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * problemsContentText and problemsContentView are separate lookups. bind requires both, so
   * neither id can leave the layout while these fields exist.
   */
  @NonNull
  public final TextView problemsContentText;

  @NonNull
  public final NestedScrollView problemsContentView;

  @NonNull
  public final RecordCommonEmptyView problemsEmptyView;

  /**
   * Typed as JBUIAlphaTextView. A plain TextView at this id makes bind throw ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final JBUIAlphaTextView problemsExportLogger;

  @NonNull
  public final RecordCommonLoadingView problemsLoadingView;

  @NonNull
  public final View problemsStatusBar;

  @NonNull
  public final JBUIAlphaImageView problemsTitleBack;

  @NonNull
  public final TextView problemsTitleView;

  /**
   * Assigns fields in parameter order. Arguments of matching types such as the two TextViews could
   * be swapped silently by a direct caller, while bind passes them by name.
   */
  public RecordActivityProblemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView problemsContentText, @NonNull NestedScrollView problemsContentView,
      @NonNull RecordCommonEmptyView problemsEmptyView,
      @NonNull JBUIAlphaTextView problemsExportLogger,
      @NonNull RecordCommonLoadingView problemsLoadingView, @NonNull View problemsStatusBar,
      @NonNull JBUIAlphaImageView problemsTitleBack, @NonNull TextView problemsTitleView) {
    this.rootView = rootView;
    this.problemsContentText = problemsContentText;
    this.problemsContentView = problemsContentView;
    this.problemsEmptyView = problemsEmptyView;
    this.problemsExportLogger = problemsExportLogger;
    this.problemsLoadingView = problemsLoadingView;
    this.problemsStatusBar = problemsStatusBar;
    this.problemsTitleBack = problemsTitleBack;
    this.problemsTitleView = problemsTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, the type bind cast it to.
    return rootView;
  }

  @NonNull
  public static RecordActivityProblemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityProblemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout params. The explicit addView below
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.record_activity_problems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityProblemsBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before searching, so a break leaves id naming the first missing
    // view in this order.
    missingId: {
      id = R.id.problems_content_text;
      TextView problemsContentText = ViewBindings.findChildViewById(rootView, id);
      if (problemsContentText == null) {
        break missingId;
      }

      id = R.id.problems_content_view;
      // A NestedScrollView is required here. A different scroll container at this id fails with
      // ClassCastException.
      NestedScrollView problemsContentView = ViewBindings.findChildViewById(rootView, id);
      if (problemsContentView == null) {
        break missingId;
      }

      id = R.id.problems_empty_view;
      RecordCommonEmptyView problemsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (problemsEmptyView == null) {
        break missingId;
      }

      id = R.id.problems_export_logger;
      JBUIAlphaTextView problemsExportLogger = ViewBindings.findChildViewById(rootView, id);
      if (problemsExportLogger == null) {
        break missingId;
      }

      id = R.id.problems_loading_view;
      RecordCommonLoadingView problemsLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (problemsLoadingView == null) {
        break missingId;
      }

      id = R.id.problems_status_bar;
      View problemsStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (problemsStatusBar == null) {
        break missingId;
      }

      id = R.id.problems_title_back;
      JBUIAlphaImageView problemsTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (problemsTitleBack == null) {
        break missingId;
      }

      id = R.id.problems_title_view;
      TextView problemsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (problemsTitleView == null) {
        break missingId;
      }

      // Reached only after all eight views were found.
      return new RecordActivityProblemsBinding((LinearLayout) rootView, problemsContentText,
          problemsContentView, problemsEmptyView, problemsExportLogger, problemsLoadingView,
          problemsStatusBar, problemsTitleBack, problemsTitleView);
    }
    // Example: with problems_export_logger absent, id holds that id, and the message reads
    // "Missing required view with ID: " followed by its package:id/problems_export_logger name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
