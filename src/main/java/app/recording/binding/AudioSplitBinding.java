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
import com.zalnevan.recording.module.audiofuc.split.widget.AudioWaveSplitSelectView;

/**
 * Holds the views of the record_activity_audio_do_split layout, with a LinearLayout root. Every
 * child field is non-null once built, because bind throws rather than return a partial binding.
 */
public final class AudioSplitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView obneVelCancelView;

  @NonNull
  public final TextView obneVelConfirmView;

  @NonNull
  public final ImageView obneVelConfirmViptag;

  @NonNull
  public final TextView obneVelDescView;

  @NonNull
  public final TextView obneVelLeftTimeView;

  @NonNull
  public final TextView obneVelNameView;

  @NonNull
  public final JBUIAlphaImageView obneVelPlayView;

  @NonNull
  public final TextView obneVelRightTimeView;

  @NonNull
  public final View obneVelStatusBar;

  @NonNull
  public final JBUIRoundTextView obneVelTipsView;

  @NonNull
  public final JBUIAlphaImageView obneVelTitleBack;

  @NonNull
  public final TextView obneVelTitleView;

  @NonNull
  public final AudioWaveSplitSelectView obneVelWaveView;

  /**
   * Stores the views as given and checks none of them; callers outside bind must pass views that
   * really belong to this layout.
   */
  public AudioSplitBinding(@NonNull LinearLayout rootView, @NonNull TextView obneVelCancelView,
      @NonNull TextView obneVelConfirmView, @NonNull ImageView obneVelConfirmViptag,
      @NonNull TextView obneVelDescView, @NonNull TextView obneVelLeftTimeView,
      @NonNull TextView obneVelNameView, @NonNull JBUIAlphaImageView obneVelPlayView,
      @NonNull TextView obneVelRightTimeView, @NonNull View obneVelStatusBar,
      @NonNull JBUIRoundTextView obneVelTipsView, @NonNull JBUIAlphaImageView obneVelTitleBack,
      @NonNull TextView obneVelTitleView, @NonNull AudioWaveSplitSelectView obneVelWaveView) {
    this.rootView = rootView;
    this.obneVelCancelView = obneVelCancelView;
    this.obneVelConfirmView = obneVelConfirmView;
    this.obneVelConfirmViptag = obneVelConfirmViptag;
    this.obneVelDescView = obneVelDescView;
    this.obneVelLeftTimeView = obneVelLeftTimeView;
    this.obneVelNameView = obneVelNameView;
    this.obneVelPlayView = obneVelPlayView;
    this.obneVelRightTimeView = obneVelRightTimeView;
    this.obneVelStatusBar = obneVelStatusBar;
    this.obneVelTipsView = obneVelTipsView;
    this.obneVelTitleBack = obneVelTitleBack;
    this.obneVelTitleView = obneVelTitleView;
    this.obneVelWaveView = obneVelWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout with no parent. Layout params on the root are then not resolved against
   * any container.
   */
  @NonNull
  public static AudioSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static AudioSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so that root stays the inflated layout root rather
    // than the parent. It is added by hand below only when asked.
    View root = inflater.inflate(R.layout.record_activity_audio_do_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view. rootView must itself be a LinearLayout, or the cast at the end
   * throws ClassCastException.
   */
  @NonNull
  public static AudioSplitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id. The
    // code after the block only runs on failure.
    missingId: {
      id = R.id.audio_split_cancel_view;
      TextView obneVelCancelView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelCancelView == null) {
        break missingId;
      }

      id = R.id.audio_split_confirm_view;
      TextView obneVelConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelConfirmView == null) {
        break missingId;
      }

      id = R.id.audio_split_confirm_viptag;
      ImageView obneVelConfirmViptag = ViewBindings.findChildViewById(rootView, id);
      if (obneVelConfirmViptag == null) {
        break missingId;
      }

      id = R.id.audio_split_desc_view;
      TextView obneVelDescView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelDescView == null) {
        break missingId;
      }

      id = R.id.audio_split_left_time_view;
      TextView obneVelLeftTimeView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelLeftTimeView == null) {
        break missingId;
      }

      id = R.id.audio_split_name_view;
      TextView obneVelNameView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelNameView == null) {
        break missingId;
      }

      id = R.id.audio_split_play_view;
      JBUIAlphaImageView obneVelPlayView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelPlayView == null) {
        break missingId;
      }

      id = R.id.audio_split_right_time_view;
      TextView obneVelRightTimeView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelRightTimeView == null) {
        break missingId;
      }

      // The status bar child is typed as a plain View, so any view class with this id will do.
      id = R.id.audio_split_status_bar;
      View obneVelStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (obneVelStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_split_tips_view;
      JBUIRoundTextView obneVelTipsView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelTipsView == null) {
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

      // The wave view is checked last, so if several ids are missing, only the first one in this
      // order is named.
      id = R.id.audio_split_wave_view;
      AudioWaveSplitSelectView obneVelWaveView = ViewBindings.findChildViewById(rootView, id);
      if (obneVelWaveView == null) {
        break missingId;
      }

      return new AudioSplitBinding((LinearLayout) rootView, obneVelCancelView,
          obneVelConfirmView, obneVelConfirmViptag, obneVelDescView,
          obneVelLeftTimeView, obneVelNameView, obneVelPlayView, obneVelRightTimeView,
          obneVelStatusBar, obneVelTipsView, obneVelTitleBack, obneVelTitleView,
          obneVelWaveView);
    }
    // The id is turned back into its resource name so the error shows a readable name instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
