/*
 * Wraps the denoise screen's inflated layout as typed final fields: a LinearLayout root with an
 * empty view, import view, loading view, list, status bar, back image and title. Callers either
 * let inflate build the view tree and hand it to bind, or call bind directly on a tree they
 * already hold. bind resolves each child by id in a fixed order and stops at the first one that is
 * absent. The binding only holds references, so its fields are valid for as long as that view tree
 * is.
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

public final class AudioDenoiseBinding implements ViewBinding {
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
   * Stores each view as given, without checks; bind is the path that ensures every argument was
   * actually found.
   */
  public AudioDenoiseBinding(@NonNull LinearLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static AudioDenoiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioDenoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // and return the layout root itself, leaving the add to the step below; attachToParent true
    // with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.record_activity_audio_fuc_denoise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root returned by inflate, not the parent.
    return bind(root);
  }

  @NonNull
  public static AudioDenoiseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a failed lookup leaves the labeled
    // block it still names the missing view.
    int id;
    // Any break out of this block skips the return and falls through to the error path below.
    missingId: {
      id = R.id.audio_denoise_empty_view;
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
      TextView audioDenoiseTitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioDenoiseTitleView == null) {
        break missingId;
      }

      // The cast assumes the root of the supplied tree is a LinearLayout; any other root type
      // throws ClassCastException here.
      return new AudioDenoiseBinding((LinearLayout) rootView, audioDenoiseEmptyView,
          audioDenoiseImportView, audioDenoiseLoadingView, audioDenoiseRecyclerView,
          audioDenoiseStatusBar, audioDenoiseTitleBack, audioDenoiseTitleView);
    }
    // getResourceName yields the full package:type/entry name of the id that failed; for example,
    // a missing import view is reported by its audio_denoise_import_view entry. Only this first
    // missing id appears, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
