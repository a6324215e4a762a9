/*
 * Holds typed references to the views of the record_activity_audio_fuc_denoise layout: a
 * LinearLayout root and seven children, among them a RecyclerView, empty and loading widgets, and
 * an import text view. It has the same fields as the fuc-cut binding but reads them from
 * audio_denoise ids. inflate creates the layout and optionally attaches it, then bind looks up
 * each child under the root in a fixed order. bind returns a binding only when all seven children
 * were found, and otherwise throws naming the first missing id.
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

public final class RecordActivityAudioFucDenoiseBinding implements ViewBinding {
  /**
   * Root of the layout. The cast in bind requires the layout's top element to be a LinearLayout.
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
   * Bare RecyclerView reference; this class gives it no adapter or layout manager.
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
   * Copies each argument into its field unchecked. Parameters carry the audioDenoise prefix of the
   * ids, which the field names drop.
   */
  public RecordActivityAudioFucDenoiseBinding(@NonNull LinearLayout rootView,
      @NonNull RecordCommonEmptyView audioDenoiseEmptyView,
      @NonNull JBUIAlphaTextView audioDenoiseImportView,
      @NonNull RecordCommonLoadingView audioDenoiseLoadingView,
      @NonNull RecyclerView audioDenoiseRecyclerView, @NonNull View audioDenoiseStatusBar,
      @NonNull JBUIAlphaImageView audioDenoiseTitleBack, @NonNull TextView audioDenoiseTitleView) {
    this.rootView = rootView;
    this.emptyView = audioDenoiseEmptyView;
    this.importView = audioDenoiseImportView;
    this.loadingView = audioDenoiseLoadingView;
    this.recyclerView = audioDenoiseRecyclerView;
    this.statusBar = audioDenoiseStatusBar;
    this.titleBack = audioDenoiseTitleBack;
    this.titleView = audioDenoiseTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower LinearLayout return type.
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioFucDenoiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are generated for the root and it is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioFucDenoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false gives the root LayoutParams matching the parent.
    // Attaching is decided by the caller's flag below.
    View root = inflater.inflate(R.layout.record_activity_audio_fuc_denoise, parent, false);
    // Requires parent to be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure to find a child surfaces from bind as an exception out of this call.
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioFucDenoiseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each null result breaks to the throw below with id holding the failed value.
    // The return inside needs all seven lookups to succeed.
    missingId: {
      id = R.id.audio_denoise_empty_view;
      // findChildViewById is generic, so the assignment casts to RecordCommonEmptyView. A
      // mismatched class in the layout throws ClassCastException rather than yielding null.
      RecordCommonEmptyView audioDenoiseEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (audioDenoiseEmptyView == null) {
        break missingId;
      }

      id = R.id.audio_denoise_import_view;
      JBUIAlphaTextView audioDenoiseImportView = ViewBindings.findChildViewById(rootView, id);
      if (audioDenoiseImportView == null) {
        break missingId;
      }

      id = R.id.audio_denoise_loading_view;
      RecordCommonLoadingView audioDenoiseLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (audioDenoiseLoadingView == null) {
        break missingId;
      }

      id = R.id.audio_denoise_recycler_view;
      RecyclerView audioDenoiseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioDenoiseRecyclerView == null) {
        break missingId;
      }

      id = R.id.audio_denoise_status_bar;
      // Typed as plain View, so any view class with this id is accepted.
      View audioDenoiseStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (audioDenoiseStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_denoise_title_back;
      JBUIAlphaImageView audioDenoiseTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (audioDenoiseTitleBack == null) {
        break missingId;
      }

      id = R.id.audio_denoise_title_view;
      // Final lookup. With more than one id missing, only the first in this order is named.
      TextView audioDenoiseTitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioDenoiseTitleView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. This is reached only after all seven children were found.
      return new RecordActivityAudioFucDenoiseBinding((LinearLayout) rootView, audioDenoiseEmptyView,
          audioDenoiseImportView, audioDenoiseLoadingView, audioDenoiseRecyclerView,
          audioDenoiseStatusBar, audioDenoiseTitleBack, audioDenoiseTitleView);
    }
    // getResourceName turns the int id into package:type/entry form. For example, a layout lacking
    // audio_denoise_loading_view but holding the two views before it yields a name ending in
    // id/audio_denoise_loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported with NullPointerException, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
