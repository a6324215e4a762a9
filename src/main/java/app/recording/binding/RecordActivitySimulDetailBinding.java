/*
 * Wraps one inflated record_activity_simul_detail layout and holds typed references to its 15
 * named child views plus the LinearLayout root. Both inflate overloads end in bind, and bind is
 * the only method here that builds an instance. bind looks up every child by id before calling the
 * constructor, so every field of a returned object refers to a view that was found. If any id is
 * not found, bind throws NullPointerException instead of returning. Instances are immutable
 * holders and keep no state beyond these final references.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;

public final class RecordActivitySimulDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns; bind gets it by casting the view it was
   * given.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each view field from here down is bound from the id made of the field name with an
   * audio_detail_ prefix, for example backwardView from R.id.audio_detail_backward_view.
   */
  @NonNull
  public final ImageView backwardView;

  @NonNull
  public final EditText contentSrcView;

  @NonNull
  public final EditText contentTransView;

  @NonNull
  public final ImageView forwardView;

  @NonNull
  public final LinearLayout keyboardHiddenView;

  @NonNull
  public final AppCompatSeekBar playSeekbar;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final ImageView playView;

  @NonNull
  public final ImageView speedView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final JBUIAlphaTextView titleSave;

  @NonNull
  public final JBUIAlphaTextView titleView;

  @NonNull
  public final RecyclerView toolsView;

  @NonNull
  public final TextView totalTime;

  /**
   * Stores the arguments without any lookup or null check, so a caller using it directly must
   * supply the non-null views itself; bind passes its locals by position, so parameter order has
   * to match the order used there.
   */
  public RecordActivitySimulDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioDetailBackwardView, @NonNull EditText audioDetailContentSrcView,
      @NonNull EditText audioDetailContentTransView, @NonNull ImageView audioDetailForwardView,
      @NonNull LinearLayout audioDetailKeyboardHiddenView,
      @NonNull AppCompatSeekBar audioDetailPlaySeekbar, @NonNull TextView audioDetailPlayTime,
      @NonNull ImageView audioDetailPlayView, @NonNull ImageView audioDetailSpeedView,
      @NonNull View audioDetailStatusBar, @NonNull JBUIAlphaImageView audioDetailTitleBack,
      @NonNull JBUIAlphaTextView audioDetailTitleSave,
      @NonNull JBUIAlphaTextView audioDetailTitleView,
      @NonNull RecyclerView audioDetailToolsView, @NonNull TextView audioDetailTotalTime) {
    this.rootView = rootView;
    this.backwardView = audioDetailBackwardView;
    this.contentSrcView = audioDetailContentSrcView;
    this.contentTransView = audioDetailContentTransView;
    this.forwardView = audioDetailForwardView;
    this.keyboardHiddenView = audioDetailKeyboardHiddenView;
    this.playSeekbar = audioDetailPlaySeekbar;
    this.playTime = audioDetailPlayTime;
    this.playView = audioDetailPlayView;
    this.speedView = audioDetailSpeedView;
    this.statusBar = audioDetailStatusBar;
    this.titleBack = audioDetailTitleBack;
    this.titleSave = audioDetailTitleSave;
    this.titleView = audioDetailTitleView;
    this.toolsView = audioDetailToolsView;
    this.totalTime = audioDetailTotalTime;
  }

  @java.lang.Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the new root gets no layout params from a
   * container.
   */
  @NonNull
  public static RecordActivitySimulDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivitySimulDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that it can supply layout params for the root, but false keeps
    // attaching under this method's control via the explicit addView below.
    View root = inflater.inflate(R.layout.record_activity_simul_detail, parent, false);
    // A caller asking to attach must pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 15 children among rootView's descendants in a fixed order and stops at the first
   * one that is missing.
   */
  @NonNull
  public static RecordActivitySimulDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the failed lookup after a
    // break.
    int id;
    // Any null result breaks out of this block, which skips the constructor call and falls through
    // to the throw below.
    missingId: {
      // Example: if only the seekbar is absent, the first five lookups succeed and id is
      // R.id.audio_detail_play_seekbar when the break happens, so the error names that id.
      id = R.id.audio_detail_backward_view;
      ImageView audioDetailBackwardView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailBackwardView == null) {
        break missingId;
      }

      id = R.id.audio_detail_content_src_view;
      EditText audioDetailContentSrcView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailContentSrcView == null) {
        break missingId;
      }

      id = R.id.audio_detail_content_trans_view;
      EditText audioDetailContentTransView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailContentTransView == null) {
        break missingId;
      }

      id = R.id.audio_detail_forward_view;
      ImageView audioDetailForwardView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailForwardView == null) {
        break missingId;
      }

      id = R.id.audio_detail_keyboard_hidden_view;
      LinearLayout audioDetailKeyboardHiddenView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailKeyboardHiddenView == null) {
        break missingId;
      }

      id = R.id.audio_detail_play_seekbar;
      AppCompatSeekBar audioDetailPlaySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailPlaySeekbar == null) {
        break missingId;
      }

      id = R.id.audio_detail_play_time;
      TextView audioDetailPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailPlayTime == null) {
        break missingId;
      }

      id = R.id.audio_detail_play_view;
      ImageView audioDetailPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailPlayView == null) {
        break missingId;
      }

      id = R.id.audio_detail_speed_view;
      ImageView audioDetailSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailSpeedView == null) {
        break missingId;
      }

      id = R.id.audio_detail_status_bar;
      View audioDetailStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_detail_title_back;
      JBUIAlphaImageView audioDetailTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailTitleBack == null) {
        break missingId;
      }

      id = R.id.audio_detail_title_save;
      JBUIAlphaTextView audioDetailTitleSave = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailTitleSave == null) {
        break missingId;
      }

      id = R.id.audio_detail_title_view;
      JBUIAlphaTextView audioDetailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailTitleView == null) {
        break missingId;
      }

      id = R.id.audio_detail_tools_view;
      RecyclerView audioDetailToolsView = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailToolsView == null) {
        break missingId;
      }

      id = R.id.audio_detail_total_time;
      TextView audioDetailTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailTotalTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new RecordActivitySimulDetailBinding((LinearLayout) rootView, audioDetailBackwardView,
          audioDetailContentSrcView, audioDetailContentTransView, audioDetailForwardView,
          audioDetailKeyboardHiddenView, audioDetailPlaySeekbar, audioDetailPlayTime,
          audioDetailPlayView, audioDetailSpeedView, audioDetailStatusBar, audioDetailTitleBack,
          audioDetailTitleSave, audioDetailTitleView, audioDetailToolsView, audioDetailTotalTime);
    }
    // Converts the numeric id into its resource name so the message shows a readable id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
