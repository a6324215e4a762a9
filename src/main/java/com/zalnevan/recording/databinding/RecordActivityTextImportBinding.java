/*
 * Holds typed references to the record_activity_text_import layout: a RecyclerView resultView, an
 * empty view, a RecordCommonLoadingView, a JBUILoadingView in the title area, titleBack, titleView
 * and statusBar, all under a LinearLayout root. inflate creates the layout and hands it to bind.
 * bind looks up the seven children by id in a fixed order and builds the binding. Every field is
 * final and non-null once bind returns, because any absent child ends bind with a
 * NullPointerException naming its id.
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
import com.zalnevan.jbui.widget.JBUILoadingView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class RecordActivityTextImportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecordCommonEmptyView emptyView;

  /**
   * loadingView and titleLoading have different classes, so each id must hold its own type for
   * bind to succeed.
   */
  @NonNull
  public final RecordCommonLoadingView loadingView;

  @NonNull
  public final RecyclerView resultView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  /**
   * Typed as the jbui widget JBUILoadingView, separate from loadingView above; both must exist in
   * the layout.
   */
  @NonNull
  public final JBUILoadingView titleLoading;

  @NonNull
  public final TextView titleView;

  public RecordActivityTextImportBinding(@NonNull LinearLayout rootView,
      @NonNull RecordCommonEmptyView emptyView, @NonNull RecordCommonLoadingView loadingView,
      @NonNull RecyclerView resultView, @NonNull View statusBar,
      @NonNull JBUIAlphaImageView titleBack, @NonNull JBUILoadingView titleLoading,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.resultView = resultView;
    this.statusBar = statusBar;
    this.titleBack = titleBack;
    this.titleLoading = titleLoading;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityTextImportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityTextImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent contributes only layout params, then addView attaches when
    // requested. A null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.record_activity_text_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityTextImportBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Seven lookups run in declaration order, so with both text_import_result_view and
    // text_import_title_view missing, the result view's id is reported.
    missingId: {
      id = R.id.text_import_empty_view;
      RecordCommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.text_import_loading_view;
      RecordCommonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.text_import_result_view;
      RecyclerView resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.text_import_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_import_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.text_import_title_loading;
      // The generic lookup is checked at this assignment, so a view of another class here throws
      // ClassCastException rather than counting as missing.
      JBUILoadingView titleLoading = ViewBindings.findChildViewById(rootView, id);
      if (titleLoading == null) {
        break missingId;
      }

      id = R.id.text_import_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all seven
      // children were found.
      return new RecordActivityTextImportBinding((LinearLayout) rootView, emptyView, loadingView,
          resultView, statusBar, titleBack, titleLoading, titleView);
    }
    // id still names the child whose check failed, so the message gives its full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
