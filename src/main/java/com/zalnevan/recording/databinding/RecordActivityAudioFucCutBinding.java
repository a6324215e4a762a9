/*
 * Holds typed references to the views of the record_activity_audio_fuc_cut layout: a LinearLayout
 * root and seven children, among them a RecyclerView, empty and loading widgets, and an import
 * text view. inflate builds the layout and optionally attaches it, then bind finds every child
 * under the root before building the object. If any id is missing, bind throws naming it. Several
 * ids here (audio_cut_status_bar, audio_cut_title_back, audio_cut_title_view) also appear in the
 * do-cut binding. Each binding searches only under its own root, so the shared names do not mix
 * their views.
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

public final class RecordActivityAudioFucCutBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecordCommonEmptyView emptyView;

  @NonNull
  public final JBUIAlphaTextView importView;

  @NonNull
  public final RecordCommonLoadingView loadingView;

  /**
   * A plain RecyclerView reference; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  /**
   * Assigns each argument to its field as given. Parameters keep the audioCut prefix of the ids,
   * and fields drop it.
   */
  public RecordActivityAudioFucCutBinding(@NonNull LinearLayout rootView,
      @NonNull RecordCommonEmptyView audioCutEmptyView, @NonNull JBUIAlphaTextView audioCutImportView,
      @NonNull RecordCommonLoadingView audioCutLoadingView, @NonNull RecyclerView audioCutRecyclerView,
      @NonNull View audioCutStatusBar, @NonNull JBUIAlphaImageView audioCutTitleBack,
      @NonNull TextView audioCutTitleView) {
    this.rootView = rootView;
    this.emptyView = audioCutEmptyView;
    this.importView = audioCutImportView;
    this.loadingView = audioCutLoadingView;
    this.recyclerView = audioCutRecyclerView;
    this.statusBar = audioCutStatusBar;
    this.titleBack = audioCutTitleBack;
    this.titleView = audioCutTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioFucCutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioFucCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be built for it. Attaching happens in the next
    // step, if requested.
    View root = inflater.inflate(R.layout.record_activity_audio_fuc_cut, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioFucCutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks to the throw with id still holding the failing value.
    // Only a full set of seven views reaches the return.
    missingId: {
      id = R.id.audio_cut_empty_view;
      // The generic result is cast to RecordCommonEmptyView at this assignment, so a layout
      // element of another class throws ClassCastException.
      RecordCommonEmptyView audioCutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutEmptyView == null) {
        break missingId;
      }

      id = R.id.audio_cut_import_view;
      JBUIAlphaTextView audioCutImportView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutImportView == null) {
        break missingId;
      }

      id = R.id.audio_cut_loading_view;
      RecordCommonLoadingView audioCutLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutLoadingView == null) {
        break missingId;
      }

      id = R.id.audio_cut_recycler_view;
      RecyclerView audioCutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutRecyclerView == null) {
        break missingId;
      }

      id = R.id.audio_cut_status_bar;
      View audioCutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (audioCutStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_cut_title_back;
      JBUIAlphaImageView audioCutTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (audioCutTitleBack == null) {
        break missingId;
      }

      // Last lookup. If several ids are missing, the earliest in this order is the one reported.
      id = R.id.audio_cut_title_view;
      TextView audioCutTitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutTitleView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after every child was found.
      return new RecordActivityAudioFucCutBinding((LinearLayout) rootView, audioCutEmptyView,
          audioCutImportView, audioCutLoadingView, audioCutRecyclerView, audioCutStatusBar,
          audioCutTitleBack, audioCutTitleView);
    }
    // getResourceName turns the failing int id into a package:type/entry name, such as one ending
    // in id/audio_cut_recycler_view, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives an exception, never a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
