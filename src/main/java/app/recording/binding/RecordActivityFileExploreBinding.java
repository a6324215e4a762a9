/*
 * Binds the record_activity_file_explore layout, whose root is a LinearLayout, to seven typed
 * child-view fields. The inflate overloads build the tree and pass it to bind. Bind resolves each
 * id in turn and builds the binding only if every one is present; otherwise it throws, naming the
 * first id that is absent.
 */
package app.recording.binding;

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

/**
 * Each field is final and set once, so holding a binding keeps references to one specific inflated
 * tree.
 */
public final class RecordActivityFileExploreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecordCommonEmptyView fileExploreEmptyView;

  @NonNull
  public final RecyclerView fileExploreIndicatorView;

  @NonNull
  public final RecyclerView fileExploreRecyclerView;

  @NonNull
  public final JBUIRoundTextView fileExploreRootDirectory;

  /**
   * Typed only as View, so any view class with this id satisfies bind; only the id's absence makes
   * it fail.
   */
  @NonNull
  public final View fileExploreStatusBar;

  @NonNull
  public final JBUIAlphaImageView fileExploreTitleBack;

  @NonNull
  public final TextView fileExploreTitleView;

  /**
   * Takes the views by position. The two RecyclerView parameters are adjacent, so swapping them
   * would still compile and bind each field to the wrong list.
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
    // A null parent means layout_ attributes on the root element are dropped, and the tree is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityFileExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned view is the layout root itself. The parent
    // argument only shapes the root's layout params.
    View root = inflater.inflate(R.layout.record_activity_file_explore, parent, false);
    // Calls addView on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityFileExploreBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.file_explore_empty_view;
      // The lookup casts to the variable's type. A view with this id but a different class throws
      // ClassCastException here, not the missing-id exception below.
      RecordCommonEmptyView fileExploreEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (fileExploreEmptyView == null) {
        break missingId;
      }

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
      // Accepts any View, so this check can fail only when no view has the id.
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

      // The argument order must match the constructor's parameters. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new RecordActivityFileExploreBinding((LinearLayout) rootView, fileExploreEmptyView,
          fileExploreIndicatorView, fileExploreRecyclerView, fileExploreRootDirectory,
          fileExploreStatusBar, fileExploreTitleBack, fileExploreTitleView);
    }
    // Only reachable by a break. id still holds the first id that failed; with both the title back
    // and title view missing, for example, the title back's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
