/*
 * Binds the audio cut screen layout to typed fields. inflate builds the layout and passes its root
 * to bind, which looks up each required child by id. bind then either builds the binding or throws
 * with the name of the first absent view. The constructor only stores what bind found, so creating
 * the binding through inflate or bind is what keeps the fields non-null.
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

/**
 * Holds the views of the audio cut screen, looked up once by bind so callers reach them without
 * repeated id lookups. Every field is non-null once constructed.
 */
public final class AudioCutBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it, typed as LinearLayout.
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
   * Each field takes the child whose id has the audio_cut_ prefix; for example audioCutEmptyView,
   * found as audio_cut_empty_view, becomes emptyView. No nulls are checked here.
   */
  public AudioCutBinding(@NonNull LinearLayout rootView,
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

  /**
   * Satisfies ViewBinding.getRoot with the narrower LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static AudioCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioCutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand, so the root always exists
    // before bind runs and the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.record_activity_audio_fuc_cut, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh root means a layout that lacks any required id fails here, during
    // inflation.
    return bind(root);
  }

  @NonNull
  public static AudioCutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id pointing
    // at the first view that was not found.
    missingId: {
      // Views are checked in a fixed order: empty, import, loading, recycler, status bar, back,
      // title. If both the import view and the recycler view are absent, the message names
      // audio_cut_import_view.
      id = R.id.audio_cut_empty_view;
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

      // The RecyclerView is looked up like any other child; no adapter or layout manager is set
      // here.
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

      id = R.id.audio_cut_title_view;
      TextView audioCutTitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutTitleView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error below.
      return new AudioCutBinding((LinearLayout) rootView, audioCutEmptyView, audioCutImportView,
          audioCutLoadingView, audioCutRecyclerView, audioCutStatusBar, audioCutTitleBack,
          audioCutTitleView);
    }
    // This is reached only when a lookup returned null. The id is turned into its resource name so
    // the message names the view that is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The label missingId and this String share only a name, since Java keeps labels and variables
    // apart. getResourceName throws Resources.NotFoundException if the id is unknown to the
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
