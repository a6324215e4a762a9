/*
 * Holds typed references to the views of the record_activity_audio_do_split layout: a LinearLayout
 * root and twelve child views, each in a final field. Compared with the cut screen's binding, it
 * has no play-time or time text views, and its wave field uses the split package's
 * AudioWaveSplitSelectView. inflate builds the layout, optionally attaches it, and hands the root
 * to bind. bind finds every id under the root, in a fixed order, before calling the constructor,
 * or throws naming the first id it could not find.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.module.audiofuc.split.widget.AudioWaveSplitSelectView;

public final class RecordActivityAudioDoSplitBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to LinearLayout, so another root type fails
   * there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView leftTimeView;

  @NonNull
  public final TextView nameView;

  /**
   * Holds the view found under R.id.audio_split_play_view. The jbui alpha image type is enforced
   * by the cast in bind.
   */
  @NonNull
  public final JBUIAlphaImageView playView;

  @NonNull
  public final TextView rightTimeView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIRoundTextView tipsView;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  /**
   * Holds the view found under R.id.audio_split_wave_view. A layout that declares another class
   * for that id makes bind throw ClassCastException rather than store it.
   */
  @NonNull
  public final AudioWaveSplitSelectView waveView;

  /**
   * Stores the arguments without checking them. Parameter names keep the audioSplit prefix of the
   * layout ids, while the fields drop it.
   */
  public RecordActivityAudioDoSplitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioSplitCancelView, @NonNull TextView audioSplitConfirmView,
      @NonNull TextView audioSplitDescView, @NonNull TextView audioSplitLeftTimeView,
      @NonNull TextView audioSplitNameView, @NonNull JBUIAlphaImageView audioSplitPlayView,
      @NonNull TextView audioSplitRightTimeView, @NonNull View audioSplitStatusBar,
      @NonNull JBUIRoundTextView audioSplitTipsView, @NonNull JBUIAlphaImageView audioSplitTitleBack,
      @NonNull TextView audioSplitTitleView, @NonNull AudioWaveSplitSelectView audioSplitWaveView) {
    this.rootView = rootView;
    this.cancelView = audioSplitCancelView;
    this.confirmView = audioSplitConfirmView;
    this.descView = audioSplitDescView;
    this.leftTimeView = audioSplitLeftTimeView;
    this.nameView = audioSplitNameView;
    this.playView = audioSplitPlayView;
    this.rightTimeView = audioSplitRightTimeView;
    this.statusBar = audioSplitStatusBar;
    this.tipsView = audioSplitTipsView;
    this.titleBack = audioSplitTitleBack;
    this.titleView = audioSplitTitleView;
    this.waveView = audioSplitWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type instead of View, overriding ViewBinding.getRoot covariantly.
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioDoSplitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater attaches nothing and creates no LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioDoSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build fitting LayoutParams. Attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.record_activity_audio_do_split, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns whatever bind produces, including its exception when an id is absent.
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioDoSplitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, leaving id set to the one
    // that failed. The return inside runs only after all twelve lookups succeed.
    missingId: {
      id = R.id.audio_split_cancel_view;
      // findChildViewById searches under rootView and returns a generic type, so this assignment
      // casts the result to TextView.
      TextView audioSplitCancelView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitCancelView == null) {
        break missingId;
      }

      id = R.id.audio_split_confirm_view;
      TextView audioSplitConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitConfirmView == null) {
        break missingId;
      }

      id = R.id.audio_split_desc_view;
      TextView audioSplitDescView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitDescView == null) {
        break missingId;
      }

      id = R.id.audio_split_left_time_view;
      TextView audioSplitLeftTimeView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitLeftTimeView == null) {
        break missingId;
      }

      id = R.id.audio_split_name_view;
      TextView audioSplitNameView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitNameView == null) {
        break missingId;
      }

      id = R.id.audio_split_play_view;
      JBUIAlphaImageView audioSplitPlayView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitPlayView == null) {
        break missingId;
      }

      id = R.id.audio_split_right_time_view;
      TextView audioSplitRightTimeView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitRightTimeView == null) {
        break missingId;
      }

      id = R.id.audio_split_status_bar;
      // Kept as plain View, so any view class with this id satisfies it.
      View audioSplitStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_split_tips_view;
      JBUIRoundTextView audioSplitTipsView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitTipsView == null) {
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

      id = R.id.audio_split_wave_view;
      // Last lookup. When more than one id is missing, only the first missing in this sequence is
      // named.
      AudioWaveSplitSelectView audioSplitWaveView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitWaveView == null) {
        break missingId;
      }

      // The LinearLayout cast is applied here, after all children were found.
      return new RecordActivityAudioDoSplitBinding((LinearLayout) rootView, audioSplitCancelView,
          audioSplitConfirmView, audioSplitDescView, audioSplitLeftTimeView, audioSplitNameView,
          audioSplitPlayView, audioSplitRightTimeView, audioSplitStatusBar, audioSplitTipsView,
          audioSplitTitleBack, audioSplitTitleView, audioSplitWaveView);
    }
    // Only reachable through a break. getResourceName gives the package:type/entry name. For
    // example, if audio_split_tips_view were the first missing id, the message would end in
    // id/audio_split_tips_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException, so no binding with an unset field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
