package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.module.audiofuc.audcut.widget.AudioWaveCutSelectView;

/**
 * Holds every view of the audio cut screen, found once by bind. All fifteen children are required,
 * so a layout variant that drops any of them fails at bind time rather than later when a field is
 * used.
 */
public final class RecordActivityAudioDoCutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView albeTiaCancel;

  @NonNull
  public final TextView albeTiaConfirm;

  @NonNull
  public final ImageView albeTiaConfirmVipTag;

  @NonNull
  public final TextView albeTiaDesc;

  @NonNull
  public final TextView albeTiaLeftTime;

  @NonNull
  public final TextView albeTiaName;

  @NonNull
  public final TextView albeTiaPlayTime;

  @NonNull
  public final JBUIAlphaImageView albeTiaPlayView;

  @NonNull
  public final TextView albeTiaRightTime;

  @NonNull
  public final View albeTiaStatusBar;

  @NonNull
  public final TextView albeTiaTime;

  @NonNull
  public final JBUIRoundTextView albeTiaTips;

  @NonNull
  public final JBUIAlphaImageView albeTiaTitleBack;

  @NonNull
  public final TextView albeTiaTitle;

  @NonNull
  public final AudioWaveCutSelectView albeTiaWaveView;

  public RecordActivityAudioDoCutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albeTiaCancelView, @NonNull TextView albeTiaConfirmView,
      @NonNull ImageView albeTiaConfirmViptag, @NonNull TextView albeTiaDescView,
      @NonNull TextView albeTiaLeftTimeView, @NonNull TextView albeTiaNameView,
      @NonNull TextView albeTiaPlayTimeView, @NonNull JBUIAlphaImageView albeTiaPlayView,
      @NonNull TextView albeTiaRightTimeView, @NonNull View albeTiaStatusBar,
      @NonNull TextView albeTiaTimeView, @NonNull JBUIRoundTextView albeTiaTipsView,
      @NonNull JBUIAlphaImageView albeTiaTitleBack, @NonNull TextView albeTiaTitleView,
      @NonNull AudioWaveCutSelectView albeTiaWaveView) {
    this.rootView = rootView;
    this.albeTiaCancel = albeTiaCancelView;
    this.albeTiaConfirm = albeTiaConfirmView;
    this.albeTiaConfirmVipTag = albeTiaConfirmViptag;
    this.albeTiaDesc = albeTiaDescView;
    this.albeTiaLeftTime = albeTiaLeftTimeView;
    this.albeTiaName = albeTiaNameView;
    this.albeTiaPlayTime = albeTiaPlayTimeView;
    this.albeTiaPlayView = albeTiaPlayView;
    this.albeTiaRightTime = albeTiaRightTimeView;
    this.albeTiaStatusBar = albeTiaStatusBar;
    this.albeTiaTime = albeTiaTimeView;
    this.albeTiaTips = albeTiaTipsView;
    this.albeTiaTitleBack = albeTiaTitleBack;
    this.albeTiaTitle = albeTiaTitleView;
    this.albeTiaWaveView = albeTiaWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioDoCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioDoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the root returned is the layout's own LinearLayout; passing parent only
    // lets its layout params apply.
    View root = inflater.inflate(R.layout.record_activity_audio_do_cut, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioDoCutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The lookups run in the order the constructor takes its arguments; id is overwritten before
    // each lookup so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.audio_cut_cancel_view;
      TextView albeTiaCancel = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaCancel == null) {
        break missingId;
      }

      id = R.id.audio_cut_confirm_view;
      TextView albeTiaConfirm = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaConfirm == null) {
        break missingId;
      }

      id = R.id.audio_cut_confirm_viptag;
      ImageView albeTiaConfirmVipTag = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaConfirmVipTag == null) {
        break missingId;
      }

      id = R.id.audio_cut_desc_view;
      TextView albeTiaDesc = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaDesc == null) {
        break missingId;
      }

      id = R.id.audio_cut_left_time_view;
      TextView albeTiaLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaLeftTime == null) {
        break missingId;
      }

      id = R.id.audio_cut_name_view;
      TextView albeTiaName = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaName == null) {
        break missingId;
      }

      id = R.id.audio_cut_play_time_view;
      TextView albeTiaPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaPlayTime == null) {
        break missingId;
      }

      id = R.id.audio_cut_play_view;
      JBUIAlphaImageView albeTiaPlayView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaPlayView == null) {
        break missingId;
      }

      id = R.id.audio_cut_right_time_view;
      TextView albeTiaRightTime = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaRightTime == null) {
        break missingId;
      }

      id = R.id.audio_cut_status_bar;
      // Looked up as a plain View, so any view type carrying this id is accepted.
      View albeTiaStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_cut_time_view;
      TextView albeTiaTime = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaTime == null) {
        break missingId;
      }

      id = R.id.audio_cut_tips_view;
      JBUIRoundTextView albeTiaTips = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaTips == null) {
        break missingId;
      }

      id = R.id.audio_cut_title_back;
      JBUIAlphaImageView albeTiaTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaTitleBack == null) {
        break missingId;
      }

      id = R.id.audio_cut_title_view;
      TextView albeTiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaTitle == null) {
        break missingId;
      }

      id = R.id.audio_cut_wave_view;
      // The wave view is a custom view class; the id must sit on an AudioWaveCutSelectView in the
      // layout, as the assignment is unchecked and a different type fails with ClassCastException.
      AudioWaveCutSelectView albeTiaWaveView = ViewBindings.findChildViewById(rootView, id);
      if (albeTiaWaveView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so changing the layout's root type without updating this
      // class makes bind throw.
      return new RecordActivityAudioDoCutBinding((LinearLayout) rootView, albeTiaCancel,
          albeTiaConfirm, albeTiaConfirmVipTag, albeTiaDesc, albeTiaLeftTime, albeTiaName,
          albeTiaPlayTime, albeTiaPlayView, albeTiaRightTime, albeTiaStatusBar, albeTiaTime,
          albeTiaTips, albeTiaTitleBack, albeTiaTitle, albeTiaWaveView);
    }
    // Runs only after a break. For example, if audio_cut_tips_view is absent, every earlier view
    // was found and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
