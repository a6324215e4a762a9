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

/**
 * Holds the views of the audio cut file list screen: list, empty and loading views, import action
 * and title bar.
 */
public final class RecordActivityAudioFucCutBinding implements ViewBinding {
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

  public RecordActivityAudioFucCutBinding(@NonNull LinearLayout rootView,
      @NonNull RecordCommonEmptyView albeTiaEmptyView, @NonNull JBUIAlphaTextView albeTiaImportView,
      @NonNull RecordCommonLoadingView albeTiaLoadingView, @NonNull RecyclerView albeTiaRecyclerView,
      @NonNull View albeTiaStatusBar, @NonNull JBUIAlphaImageView albeTiaTitleBack,
      @NonNull TextView albeTiaTitleView) {
    this.rootView = rootView;
    this.emptyView = albeTiaEmptyView;
    this.importView = albeTiaImportView;
    this.loadingView = albeTiaLoadingView;
    this.recyclerView = albeTiaRecyclerView;
    this.statusBar = albeTiaStatusBar;
    this.titleBack = albeTiaTitleBack;
    this.titleView = albeTiaTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioFucCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioFucCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the view passed to bind is the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.record_activity_audio_fuc_cut, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioFucCutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block before any binding is built; id then holds the id
    // that failed.
    missingId: {
      id = R.id.audio_cut_empty_view;
      RecordCommonEmptyView albeTiaEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaEmptyView == null) {
        break missingId;
      }

      id = R.id.audio_cut_import_view;
      JBUIAlphaTextView albeTiaImportView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaImportView == null) {
        break missingId;
      }

      id = R.id.audio_cut_loading_view;
      RecordCommonLoadingView albeTiaLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaLoadingView == null) {
        break missingId;
      }

      id = R.id.audio_cut_recycler_view;
      RecyclerView albeTiaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaRecyclerView == null) {
        break missingId;
      }

      id = R.id.audio_cut_status_bar;
      View albeTiaStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_cut_title_back;
      JBUIAlphaImageView albeTiaTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaTitleBack == null) {
        break missingId;
      }

      id = R.id.audio_cut_title_view;
      TextView albeTiaTitleView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaTitleView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new RecordActivityAudioFucCutBinding((LinearLayout) rootView, albeTiaEmptyView,
          albeTiaImportView, albeTiaLoadingView, albeTiaRecyclerView, albeTiaStatusBar,
          albeTiaTitleBack, albeTiaTitleView);
    }
    // Reports only the first missing id, following the order of the lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
