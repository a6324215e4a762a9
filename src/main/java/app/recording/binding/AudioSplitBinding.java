/*
 * Gives typed, final access to the thirteen required child views of the
 * record_activity_audio_do_split layout and to its LinearLayout root. Calls flow from the
 * no-parent inflate into the three-argument inflate, which inflates detached, adds the root to the
 * parent only on request and then calls bind. bind runs thirteen lookups in a fixed order, stops
 * at the first that finds nothing, and either builds the binding or throws naming that id. Nothing
 * is cached or shared between bindings; each call to bind walks the tree again and returns a new
 * object.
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
import com.zalnevan.recording.module.audiofuc.split.widget.AudioWaveSplitSelectView;

/**
 * Holds the views of the record_activity_audio_do_split layout, with a LinearLayout root. Every
 * child field is non-null once built, because bind throws rather than return a partial binding.
 */
public final class AudioSplitBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot hands back this exact object, so it is
   * the inflated layout root and never the parent passed to inflate.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView audioSplitCancelView;

  @NonNull
  public final TextView audioSplitConfirmView;

  /**
   * Declared as ImageView, so any ImageView subclass in the layout under this id passes bind's
   * lookup.
   */
  @NonNull
  public final ImageView audioSplitConfirmViptag;

  @NonNull
  public final TextView audioSplitDescView;

  @NonNull
  public final TextView audioSplitLeftTimeView;

  @NonNull
  public final TextView audioSplitNameView;

  @NonNull
  public final JBUIAlphaImageView audioSplitPlayView;

  @NonNull
  public final TextView audioSplitRightTimeView;

  @NonNull
  public final View audioSplitStatusBar;

  @NonNull
  public final JBUIRoundTextView audioSplitTipsView;

  @NonNull
  public final JBUIAlphaImageView audioSplitTitleBack;

  @NonNull
  public final TextView audioSplitTitleView;

  /**
   * bind casts the found view to AudioWaveSplitSelectView, so the layout must use this class or a
   * subclass under audio_split_wave_view, or bind throws ClassCastException.
   */
  @NonNull
  public final AudioWaveSplitSelectView audioSplitWaveView;

  /**
   * Stores the views as given and checks none of them; callers outside bind must pass views that
   * really belong to this layout.
   */
  public AudioSplitBinding(@NonNull LinearLayout rootView, @NonNull TextView audioSplitCancelView,
      @NonNull TextView audioSplitConfirmView, @NonNull ImageView audioSplitConfirmViptag,
      @NonNull TextView audioSplitDescView, @NonNull TextView audioSplitLeftTimeView,
      @NonNull TextView audioSplitNameView, @NonNull JBUIAlphaImageView audioSplitPlayView,
      @NonNull TextView audioSplitRightTimeView, @NonNull View audioSplitStatusBar,
      @NonNull JBUIRoundTextView audioSplitTipsView, @NonNull JBUIAlphaImageView audioSplitTitleBack,
      @NonNull TextView audioSplitTitleView, @NonNull AudioWaveSplitSelectView audioSplitWaveView) {
    // Each parameter is stored in the field of the same name; parameters, fields and bind's
    // lookups all follow the same order, sorted by id name.
    this.rootView = rootView;
    this.audioSplitCancelView = audioSplitCancelView;
    this.audioSplitConfirmView = audioSplitConfirmView;
    this.audioSplitConfirmViptag = audioSplitConfirmViptag;
    this.audioSplitDescView = audioSplitDescView;
    this.audioSplitLeftTimeView = audioSplitLeftTimeView;
    this.audioSplitNameView = audioSplitNameView;
    this.audioSplitPlayView = audioSplitPlayView;
    this.audioSplitRightTimeView = audioSplitRightTimeView;
    this.audioSplitStatusBar = audioSplitStatusBar;
    this.audioSplitTipsView = audioSplitTipsView;
    this.audioSplitTitleBack = audioSplitTitleBack;
    this.audioSplitTitleView = audioSplitTitleView;
    this.audioSplitWaveView = audioSplitWaveView;
  }

  /**
   * The covariant return type lets callers use the LinearLayout without casting the ViewBinding
   * result.
   */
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
    // Delegates with attachToParent false, so the null parent is never dereferenced.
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
    // Attachment happens before bind, so if bind then throws for a missing view, the inflated root
    // is already a child of parent and stays there.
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
      // findChildViewById walks each direct child of rootView depth-first and returns the first
      // match, so with a duplicated id the view in the earliest child subtree is the one bound.
      id = R.id.audio_split_cancel_view;
      // The generic lookup is cast to TextView at this assignment, so a non-TextView under this id
      // throws ClassCastException instead of the missing-view error.
      TextView audioSplitCancelView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitCancelView == null) {
        break missingId;
      }

      id = R.id.audio_split_confirm_view;
      TextView audioSplitConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitConfirmView == null) {
        break missingId;
      }

      id = R.id.audio_split_confirm_viptag;
      ImageView audioSplitConfirmViptag = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitConfirmViptag == null) {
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

      // The status bar child is typed as a plain View, so any view class with this id will do.
      id = R.id.audio_split_status_bar;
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

      // The wave view is checked last, so if several ids are missing, only the first one in this
      // order is named.
      id = R.id.audio_split_wave_view;
      AudioWaveSplitSelectView audioSplitWaveView = ViewBindings.findChildViewById(rootView, id);
      if (audioSplitWaveView == null) {
        break missingId;
      }

      // Each local is used only here, so adding a view needs a new lookup, a new constructor
      // parameter and a new field, all kept in matching position.
      return new AudioSplitBinding((LinearLayout) rootView, audioSplitCancelView,
          audioSplitConfirmView, audioSplitConfirmViptag, audioSplitDescView,
          audioSplitLeftTimeView, audioSplitNameView, audioSplitPlayView, audioSplitRightTimeView,
          audioSplitStatusBar, audioSplitTipsView, audioSplitTitleBack, audioSplitTitleView,
          audioSplitWaveView);
    }
    // The id is turned back into its resource name so the error shows a readable name instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // For a tree lacking both audio_split_desc_view and audio_split_tips_view, this throws after
    // three successful lookups, with a message ending in id/audio_split_desc_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
