/*
 * Gives typed, non-null access to the views of the record_activity_audio_fuc_format layout. Both
 * inflate methods end in bind, and a caller that already has an inflated root can call bind
 * directly. bind looks up seven child views by id in a fixed order. It builds the holder only when
 * all seven are found; otherwise it throws before any holder exists. All fields are final and set
 * once, so a holder stays tied to the one view tree it was bound from.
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
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class RecordActivityAudioFucFormatBinding implements ViewBinding {
  /**
   * Root of the layout, also returned by getRoot; bind succeeds only when the inflated root is a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecordCommonEmptyView emptyView;

  @NonNull
  public final JBUIAlphaTextView importView;

  @NonNull
  public final RecordCommonLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the views exactly as given and checks none of them; only bind guarantees that each one
   * was actually found in the tree.
   */
  public RecordActivityAudioFucFormatBinding(@NonNull LinearLayout rootView,
      @NonNull RecordCommonEmptyView emptyView, @NonNull JBUIAlphaTextView importView,
      @NonNull RecordCommonLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull View statusBar, @NonNull JBUIAlphaImageView titleBack,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.importView = importView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.titleBack = titleBack;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioFucFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioFucFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while attachToParent decides the attach step; when attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.record_activity_audio_fuc_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioFucFormatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit: a null lookup breaks out with id still holding
    // the failing id, so only the first missing view in this order is reported, e.g. with both
    // import and loading views absent the message names audio_format_import_view.
    missingId: {
      id = R.id.audio_format_empty_view;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has that id.
      RecordCommonEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.audio_format_import_view;
      JBUIAlphaTextView importView = ViewBindings.findChildViewById(rootView, id);
      if (importView == null) {
        break missingId;
      }

      id = R.id.audio_format_loading_view;
      RecordCommonLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.audio_format_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.audio_format_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.audio_format_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.audio_format_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a non-LinearLayout root fails here
      // with ClassCastException instead of the missing-view error.
      return new RecordActivityAudioFucFormatBinding((LinearLayout) rootView, emptyView, importView,
          loadingView, recyclerView, statusBar, titleBack, titleView);
    }
    // Reached only through a break, so id is the failing one; getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
