/*
 * Binds the record_activity_audio_do_cut screen layout to fifteen typed child references plus its
 * LinearLayout root, covering the cut screen's title bar, time labels, tips, play control and the
 * wave selection view. Both inflate overloads funnel into bind, so a layout reached either way is
 * checked the same way before any field is set. bind looks children up one at a time in a fixed
 * order and stops at the first absent id, reporting it by resource name in a NullPointerException.
 * The instance is immutable once built, and each field keeps the view found at bind time.
 */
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

public final class RecordActivityAudioDoCutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView audioCutCancel;

  @NonNull
  public final TextView audioCutConfirm;

  @NonNull
  public final ImageView audioCutConfirmVipTag;

  @NonNull
  public final TextView audioCutDesc;

  @NonNull
  public final TextView audioCutLeftTime;

  @NonNull
  public final TextView audioCutName;

  @NonNull
  public final TextView audioCutPlayTime;

  @NonNull
  public final JBUIAlphaImageView audioCutPlayView;

  @NonNull
  public final TextView audioCutRightTime;

  @NonNull
  public final View audioCutStatusBar;

  @NonNull
  public final TextView audioCutTime;

  @NonNull
  public final JBUIRoundTextView audioCutTips;

  @NonNull
  public final JBUIAlphaImageView audioCutTitleBack;

  @NonNull
  public final TextView audioCutTitle;

  @NonNull
  public final AudioWaveCutSelectView audioCutWaveView;

  /**
   * Stores the given references as they are, with no null checks of its own; the NonNull
   * annotations are only hints, so calling this directly with nulls yields a binding whose fields
   * are null.
   */
  public RecordActivityAudioDoCutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioCutCancelView, @NonNull TextView audioCutConfirmView,
      @NonNull ImageView audioCutConfirmViptag, @NonNull TextView audioCutDescView,
      @NonNull TextView audioCutLeftTimeView, @NonNull TextView audioCutNameView,
      @NonNull TextView audioCutPlayTimeView, @NonNull JBUIAlphaImageView audioCutPlayView,
      @NonNull TextView audioCutRightTimeView, @NonNull View audioCutStatusBar,
      @NonNull TextView audioCutTimeView, @NonNull JBUIRoundTextView audioCutTipsView,
      @NonNull JBUIAlphaImageView audioCutTitleBack, @NonNull TextView audioCutTitleView,
      @NonNull AudioWaveCutSelectView audioCutWaveView) {
    this.rootView = rootView;
    this.audioCutCancel = audioCutCancelView;
    this.audioCutConfirm = audioCutConfirmView;
    this.audioCutConfirmVipTag = audioCutConfirmViptag;
    this.audioCutDesc = audioCutDescView;
    this.audioCutLeftTime = audioCutLeftTimeView;
    this.audioCutName = audioCutNameView;
    this.audioCutPlayTime = audioCutPlayTimeView;
    this.audioCutPlayView = audioCutPlayView;
    this.audioCutRightTime = audioCutRightTimeView;
    this.audioCutStatusBar = audioCutStatusBar;
    this.audioCutTime = audioCutTimeView;
    this.audioCutTips = audioCutTipsView;
    this.audioCutTitleBack = audioCutTitleBack;
    this.audioCutTitle = audioCutTitleView;
    this.audioCutWaveView = audioCutWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioDoCutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no parent to build params
    // from, so the caller must set params itself when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioDoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; attaching happens below, and
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.record_activity_audio_do_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioDoCutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each lookup result is assigned to its declared widget type, so a view that has the right id
    // but a different class fails with ClassCastException rather than being reported as missing.
    // Order decides the message: if only the wave view is absent, all fourteen earlier lookups
    // succeed and the message names audio_cut_wave_view.
    missingId: {
      id = R.id.audio_cut_cancel_view;
      TextView audioCutCancel = ViewBindings.findChildViewById(rootView, id);
      if (audioCutCancel == null) {
        break missingId;
      }

      id = R.id.audio_cut_confirm_view;
      TextView audioCutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (audioCutConfirm == null) {
        break missingId;
      }

      id = R.id.audio_cut_confirm_viptag;
      ImageView audioCutConfirmVipTag = ViewBindings.findChildViewById(rootView, id);
      if (audioCutConfirmVipTag == null) {
        break missingId;
      }

      id = R.id.audio_cut_desc_view;
      TextView audioCutDesc = ViewBindings.findChildViewById(rootView, id);
      if (audioCutDesc == null) {
        break missingId;
      }

      id = R.id.audio_cut_left_time_view;
      TextView audioCutLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (audioCutLeftTime == null) {
        break missingId;
      }

      id = R.id.audio_cut_name_view;
      TextView audioCutName = ViewBindings.findChildViewById(rootView, id);
      if (audioCutName == null) {
        break missingId;
      }

      id = R.id.audio_cut_play_time_view;
      TextView audioCutPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (audioCutPlayTime == null) {
        break missingId;
      }

      id = R.id.audio_cut_play_view;
      JBUIAlphaImageView audioCutPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutPlayView == null) {
        break missingId;
      }

      id = R.id.audio_cut_right_time_view;
      TextView audioCutRightTime = ViewBindings.findChildViewById(rootView, id);
      if (audioCutRightTime == null) {
        break missingId;
      }

      id = R.id.audio_cut_status_bar;
      // The status bar is bound as a plain View, so any view class carrying this id passes the
      // check.
      View audioCutStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (audioCutStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_cut_time_view;
      TextView audioCutTime = ViewBindings.findChildViewById(rootView, id);
      if (audioCutTime == null) {
        break missingId;
      }

      id = R.id.audio_cut_tips_view;
      JBUIRoundTextView audioCutTips = ViewBindings.findChildViewById(rootView, id);
      if (audioCutTips == null) {
        break missingId;
      }

      id = R.id.audio_cut_title_back;
      JBUIAlphaImageView audioCutTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (audioCutTitleBack == null) {
        break missingId;
      }

      id = R.id.audio_cut_title_view;
      TextView audioCutTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioCutTitle == null) {
        break missingId;
      }

      id = R.id.audio_cut_wave_view;
      AudioWaveCutSelectView audioCutWaveView = ViewBindings.findChildViewById(rootView, id);
      if (audioCutWaveView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // every child was found.
      return new RecordActivityAudioDoCutBinding((LinearLayout) rootView, audioCutCancel,
          audioCutConfirm, audioCutConfirmVipTag, audioCutDesc, audioCutLeftTime, audioCutName,
          audioCutPlayTime, audioCutPlayView, audioCutRightTime, audioCutStatusBar, audioCutTime,
          audioCutTips, audioCutTitleBack, audioCutTitle, audioCutWaveView);
    }
    // getResourceName yields the package, type and entry name of the id, so the message shows the
    // readable id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
