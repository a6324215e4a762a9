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
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecordCommonEmptyView obneVelEmptyView;

  @NonNull
  public final JBUIAlphaTextView obneVelImportView;

  @NonNull
  public final RecordCommonLoadingView obneVelLoadingView;

  @NonNull
  public final RecyclerView obneVelRecyclerView;

  @NonNull
  public final View obneVelStatusBar;

  @NonNull
  public final JBUIAlphaImageView obneVelTitleBack;

  @NonNull
  public final TextView obneVelTitleView;

  public AudioSplitActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull RecordCommonEmptyView obneVelEmptyView,
      @NonNull JBUIAlphaTextView obneVelImportView,
      @NonNull RecordCommonLoadingView obneVelLoadingView,
      @NonNull RecyclerView obneVelRecyclerView,
      @NonNull View obneVelStatusBar,
      @NonNull JBUIAlphaImageView obneVelTitleBack,
      @NonNull TextView obneVelTitleView) {
    this.rootView = rootView;
    this.obneVelEmptyView = obneVelEmptyView;
    this.obneVelImportView = obneVelImportView;
    this.obneVelLoadingView = obneVelLoadingView;
    this.obneVelRecyclerView = obneVelRecyclerView;
    this.obneVelStatusBar = obneVelStatusBar;
    this.obneVelTitleBack = obneVelTitleBack;
    this.obneVelTitleView = obneVelTitleView;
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

  @NonNull
  public static AudioSplitActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each view must be present; the first absent id stops the checks and is reported below, so
    // later missing views go unnamed.
    missingId: {
      id = R.id.audio_split_empty_view;
      RecordCommonEmptyView obneVelEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelEmptyView == null) {
        break missingId;
      }

      id = R.id.audio_split_import_view;
      JBUIAlphaTextView obneVelImportView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelImportView == null) {
        break missingId;
      }

      id = R.id.audio_split_loading_view;
      RecordCommonLoadingView obneVelLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelLoadingView == null) {
        break missingId;
      }

      id = R.id.audio_split_recycler_view;
      RecyclerView obneVelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelRecyclerView == null) {
        break missingId;
      }

      id = R.id.audio_split_status_bar;
      // The status bar placeholder is a plain View, so any view type under this id satisfies the
      // lookup.
      View obneVelStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (obneVelStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_split_title_back;
      JBUIAlphaImageView obneVelTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (obneVelTitleBack == null) {
        break missingId;
      }

      id = R.id.audio_split_title_view;
      TextView obneVelTitleView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelTitleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException rather than
      // the missing-view error.
      return new AudioSplitActivityBinding((LinearLayout) rootView, obneVelEmptyView,
          obneVelImportView, obneVelLoadingView, obneVelRecyclerView, obneVelStatusBar,
          obneVelTitleBack, obneVelTitleView);
    }
    // The error carries the full resource name of the first missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
