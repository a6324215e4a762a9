/*
 * Maps the seven child views of record_activity_file_explore to final fields, including two
 * RecyclerViews, a RecordCommonEmptyView and a JBUIRoundTextView. inflate passes the root to bind,
 * which searches for each child by ID in the order the fields are declared. It then casts the root
 * to LinearLayout and constructs the binding. If a child is not found, bind stops with a
 * NullPointerException naming that ID.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;

public final class RecordActivityFileExploreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 空视图
   */
  @NonNull
  public final RecordCommonEmptyView fileExploreEmptyView;

  /**
   * 指引器
   */
  @NonNull
  public final RecyclerView fileExploreIndicatorView;

  /**
   * 文件列表
   */
  @NonNull
  public final RecyclerView fileExploreRecyclerView;

  /**
   * 根目录
   */
  @NonNull
  public final JBUIRoundTextView fileExploreRootDirectory;

  /**
   * 顶部-状态栏
   */
  @NonNull
  public final View fileExploreStatusBar;

  @NonNull
  public final JBUIAlphaImageView fileExploreTitleBack;

  @NonNull
  public final TextView fileExploreTitleView;

  /**
   * Stores the given views as they are, with no null check; bind is the path that guarantees each
   * one was found.
   */
  public RecordActivityFileExploreBinding(@NonNull LinearLayout rootView,
      @NonNull RecordCommonEmptyView fileExploreEmptyView,
      @NonNull RecyclerView fileExploreIndicatorView,
      @NonNull RecyclerView fileExploreRecyclerView,
      @NonNull JBUIRoundTextView fileExploreRootDirectory, @NonNull View fileExploreStatusBar,
      @NonNull JBUIAlphaImageView fileExploreTitleBack, @NonNull TextView fileExploreTitleView) {
    this.rootView = rootView;
    this.fileExploreEmptyView = fileExploreEmptyView;
    this.fileExploreIndicatorView = fileExploreIndicatorView;
    this.fileExploreRecyclerView = fileExploreRecyclerView;
    this.fileExploreRootDirectory = fileExploreRootDirectory;
    this.fileExploreStatusBar = fileExploreStatusBar;
    this.fileExploreTitleBack = fileExploreTitleBack;
    this.fileExploreTitleView = fileExploreTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityFileExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityFileExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned rather than parent; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.record_activity_file_explore, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityFileExploreBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // For example, if only file_explore_root_directory is missing, three lookups succeed, then the
    // break leaves id at R.id.file_explore_root_directory, and the status bar and title views are
    // never looked up.
    missingId: {
      id = R.id.file_explore_empty_view;
      RecordCommonEmptyView fileExploreEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (fileExploreEmptyView == null) {
        break missingId;
      }

      // fileExploreIndicatorView and fileExploreRecyclerView are both RecyclerView, so if the
      // layout swapped their two IDs, bind would still succeed; only the ID decides which field
      // gets which list.
      id = R.id.file_explore_indicator_view;
      RecyclerView fileExploreIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (fileExploreIndicatorView == null) {
        break missingId;
      }

      id = R.id.file_explore_recycler_view;
      RecyclerView fileExploreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fileExploreRecyclerView == null) {
        break missingId;
      }

      id = R.id.file_explore_root_directory;
      JBUIRoundTextView fileExploreRootDirectory = ViewBindings.findChildViewById(rootView, id);
      if (fileExploreRootDirectory == null) {
        break missingId;
      }

      id = R.id.file_explore_status_bar;
      View fileExploreStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fileExploreStatusBar == null) {
        break missingId;
      }

      id = R.id.file_explore_title_back;
      JBUIAlphaImageView fileExploreTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (fileExploreTitleBack == null) {
        break missingId;
      }

      id = R.id.file_explore_title_view;
      TextView fileExploreTitleView = ViewBindings.findChildViewById(rootView, id);
      if (fileExploreTitleView == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new RecordActivityFileExploreBinding((LinearLayout) rootView, fileExploreEmptyView,
          fileExploreIndicatorView, fileExploreRecyclerView, fileExploreRootDirectory,
          fileExploreStatusBar, fileExploreTitleBack, fileExploreTitleView);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
