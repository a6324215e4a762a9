/*
 * Connects one inflated layout tree to typed, final references for its seven required child views
 * and its LinearLayout root. The one-argument inflate delegates to the three-argument one, which
 * inflates record_activity_audio_fuc_split, attaches the result only when asked and passes its
 * root to bind. bind looks each child up by id, and only when every lookup succeeds does it call
 * the constructor, which just stores what it is given. Instances share no state, and a finished
 * binding never changes because every field is final.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for record_activity_audio_fuc_split, the audio split screen: title bar, import action,
 * and a list with separate empty and loading views.
 */
public final class AudioSplitActivityBinding implements ViewBinding {
  /**
   * Same object that getRoot returns: bind casts the view it was given, so this is the top of the
   * inflated tree and never a parent it may have been added to.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecordCommonEmptyView audioSplitEmptyView;

  @NonNull
  public final JBUIAlphaTextView audioSplitImportView;

  @NonNull
  public final RecordCommonLoadingView audioSplitLoadingView;

  @NonNull
  public final RecyclerView audioSplitRecyclerView;

  @NonNull
  public final View audioSplitStatusBar;

  @NonNull
  public final JBUIAlphaImageView audioSplitTitleBack;

  @NonNull
  public final TextView audioSplitTitleView;

  /**
   * Parameters follow the order of the fields and of the lookups in bind, so bind passes its
   * locals straight through; nothing here checks for null despite the annotations.
   */
  public AudioSplitActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull RecordCommonEmptyView audioSplitEmptyView,
      @NonNull JBUIAlphaTextView audioSplitImportView,
      @NonNull RecordCommonLoadingView audioSplitLoadingView,
      @NonNull RecyclerView audioSplitRecyclerView,
      @NonNull View audioSplitStatusBar,
      @NonNull JBUIAlphaImageView audioSplitTitleBack,
      @NonNull TextView audioSplitTitleView) {
    this.rootView = rootView;
    this.audioSplitEmptyView = audioSplitEmptyView;
    this.audioSplitImportView = audioSplitImportView;
    this.audioSplitLoadingView = audioSplitLoadingView;
    this.audioSplitRecyclerView = audioSplitRecyclerView;
    this.audioSplitStatusBar = audioSplitStatusBar;
    this.audioSplitTitleBack = audioSplitTitleBack;
    this.audioSplitTitleView = audioSplitTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioSplitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioSplitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent is applied separately so that
    // inflate returns the layout root itself.
    View root = inflater.inflate(R.layout.record_activity_audio_fuc_split, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView and their descendants but
   * never rootView itself, and returns null for a root that is not a ViewGroup, so such a root
   * fails at the first lookup.
   */
  @NonNull
  public static AudioSplitActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each view must be present; the first absent id stops the checks and is reported below, so
    // later missing views go unnamed.
    missingId: {
      // Lookups run in alphabetical order of the id names; with both audio_split_loading_view and
      // audio_split_title_view absent, only the loading view is reported, after two successful
      // lookups.
      id = R.id.audio_split_empty_view;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class under this id throws ClassCastException here rather than breaking out as missing.
      RecordCommonEmptyView audioSplitEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitEmptyView == null) {
        break missingId;
      }

      id = R.id.audio_split_import_view;
      JBUIAlphaTextView audioSplitImportView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitImportView == null) {
        break missingId;
      }

      id = R.id.audio_split_loading_view;
      RecordCommonLoadingView audioSplitLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitLoadingView == null) {
        break missingId;
      }

      id = R.id.audio_split_recycler_view;
      RecyclerView audioSplitRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitRecyclerView == null) {
        break missingId;
      }

      id = R.id.audio_split_status_bar;
      // The status bar placeholder is a plain View, so any view type under this id satisfies the
      // lookup.
      View audioSplitStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_split_title_back;
      JBUIAlphaImageView audioSplitTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitTitleBack == null) {
        break missingId;
      }

      id = R.id.audio_split_title_view;
      TextView audioSplitTitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitTitleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException rather than
      // the missing-view error.
      return new AudioSplitActivityBinding((LinearLayout) rootView, audioSplitEmptyView,
          audioSplitImportView, audioSplitLoadingView, audioSplitRecyclerView, audioSplitStatusBar,
          audioSplitTitleBack, audioSplitTitleView);
    }
    // The error carries the full resource name of the first missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus a name in the form package:id/audio_split_empty_view;
    // the exception is thrown instead of returning a null or partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
