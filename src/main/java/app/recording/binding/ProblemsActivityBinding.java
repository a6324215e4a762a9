/*
 * Binds the problems screen layout: a LinearLayout root with a status bar view, a title back image
 * and title text, an export-logger text, a scroll container with its content text, and empty and
 * loading views. bind finds all eight children by id in alphabetical id order and builds the
 * binding only if each one exists. inflate creates the layout and routes through bind.
 */
package app.recording.binding;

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

/**
 * Each field's declared type must match the view at that id in the layout. findChildViewById is
 * generic, so a mismatch surfaces as ClassCastException when its result is assigned in bind.
 */
public final class ProblemsActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView problemsContentText;

  @NonNull
  public final NestedScrollView problemsContentView;

  @NonNull
  public final RecordCommonEmptyView problemsEmptyView;

  @NonNull
  public final JBUIAlphaTextView problemsExportLogger;

  @NonNull
  public final RecordCommonLoadingView problemsLoadingView;

  /**
   * Typed only as View, so any view class at this id satisfies bind.
   */
  @NonNull
  public final View problemsStatusBar;

  @NonNull
  public final JBUIAlphaImageView problemsTitleBack;

  @NonNull
  public final TextView problemsTitleView;

  /**
   * Nine parameters in the same order as the fields. Because all are stored unchecked, swapping
   * two TextViews, such as the content text and the title, still compiles and binds the wrong
   * views.
   */
  public ProblemsActivityBinding(@NonNull LinearLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static ProblemsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProblemsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params during inflation; the root is added to it
    // afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.record_activity_problems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProblemsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.problems_content_text;
      TextView problemsContentText = ViewBindings.findChildViewById(rootView, id);
      if (problemsContentText == null) {
        break missingId;
      }

      id = R.id.problems_content_view;
      // The content text and its scroll container are looked up separately, both from the root,
      // since findChildViewById searches the root's descendants rather than a single level.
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

      return new ProblemsActivityBinding((LinearLayout) rootView, problemsContentText,
          problemsContentView, problemsEmptyView, problemsExportLogger, problemsLoadingView,
          problemsStatusBar, problemsTitleBack, problemsTitleView);
    }
    // For example, if only the loading and title views are absent, the loading view comes first in
    // the sequence, and its resource name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
