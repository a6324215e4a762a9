/*
 * Wraps the audio-format screen layout: a LinearLayout root and seven child views, among them a
 * list, empty and loading views, a title text and a back button, all held as final fields. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks up each child by
 * resource ID in a fixed order. It either passes all of them to the constructor or throws, naming
 * the first ID it could not find. The binding holds only references; the views stay owned by the
 * hierarchy that inflated them.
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
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonEmptyView;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class AudioFormatActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecordCommonEmptyView audioFormatEmptyView;

  @NonNull
  public final JBUIAlphaTextView audioFormatImportView;

  @NonNull
  public final RecordCommonLoadingView audioFormatLoadingView;

  @NonNull
  public final RecyclerView audioFormatRecyclerView;

  @NonNull
  public final View audioFormatStatusBar;

  @NonNull
  public final JBUIAlphaImageView audioFormatTitleBack;

  @NonNull
  public final TextView audioFormatTitleView;

  public AudioFormatActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecordCommonEmptyView audioFormatEmptyView,
      @NonNull JBUIAlphaTextView audioFormatImportView,
      @NonNull RecordCommonLoadingView audioFormatLoadingView,
      @NonNull RecyclerView audioFormatRecyclerView, @NonNull View audioFormatStatusBar,
      @NonNull JBUIAlphaImageView audioFormatTitleBack, @NonNull TextView audioFormatTitleView) {
    this.rootView = rootView;
    this.audioFormatEmptyView = audioFormatEmptyView;
    this.audioFormatImportView = audioFormatImportView;
    this.audioFormatLoadingView = audioFormatLoadingView;
    this.audioFormatRecyclerView = audioFormatRecyclerView;
    this.audioFormatStatusBar = audioFormatStatusBar;
    this.audioFormatTitleBack = audioFormatTitleBack;
    this.audioFormatTitleView = audioFormatTitleView;
  }

  /**
   * Narrows the return type to LinearLayout so callers can use layout-specific methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioFormatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and stays detached, for the caller
    // to attach later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFormatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the parent only supplies layout params and the inflater returns the
    // layout's own root; with true it would return the parent, and bind would search the wrong
    // view.
    View root = inflater.inflate(R.layout.record_activity_audio_fuc_format, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFormatActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup returns null and control breaks out, it still
    // holds the ID of the first view that was missing.
    int id;
    // Labeled block used as an early exit: any null lookup jumps past the constructor call to the
    // error path below, so later views are not searched once one is absent.
    missingId: {
      id = R.id.audio_format_empty_view;
      RecordCommonEmptyView audioFormatEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (audioFormatEmptyView == null) {
        break missingId;
      }

      id = R.id.audio_format_import_view;
      JBUIAlphaTextView audioFormatImportView = ViewBindings.findChildViewById(rootView, id);
      if (audioFormatImportView == null) {
        break missingId;
      }

      id = R.id.audio_format_loading_view;
      RecordCommonLoadingView audioFormatLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (audioFormatLoadingView == null) {
        break missingId;
      }

      id = R.id.audio_format_recycler_view;
      RecyclerView audioFormatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioFormatRecyclerView == null) {
        break missingId;
      }

      id = R.id.audio_format_status_bar;
      View audioFormatStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (audioFormatStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_format_title_back;
      JBUIAlphaImageView audioFormatTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (audioFormatTitleBack == null) {
        break missingId;
      }

      id = R.id.audio_format_title_view;
      TextView audioFormatTitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioFormatTitleView == null) {
        break missingId;
      }

      // The layout root must really be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new AudioFormatActivityBinding((LinearLayout) rootView, audioFormatEmptyView,
          audioFormatImportView, audioFormatLoadingView, audioFormatRecyclerView,
          audioFormatStatusBar, audioFormatTitleBack, audioFormatTitleView);
    }
    // Turns the numeric ID into its full resource name, such as
    // package:id/audio_format_empty_view, so the message points at the exact layout entry that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
