/*
 * Binds the record_activity_audio_translate layout, whose root is a LinearLayout, to 25 typed
 * child fields plus that root. inflate builds the tree and hands its root to bind. bind looks up
 * every required id in a fixed order and returns a fully populated binding, or throws with the
 * resource name of the first id that has no matching view. Each field is final and set once, and
 * all of them belong to the tree that getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnevan.jbui.alpha.JBUIAlphaFrameLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

/**
 * Instances come from bind, either directly or through one of the inflate overloads; the fields
 * are public and final, so callers read views straight from them.
 */
public final class RecordActivityAudioTranslateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView audioTransCrownView;

  @NonNull
  public final LinearLayout audioTransEmptyView;

  @NonNull
  public final TextView audioTransFromComplete;

  @NonNull
  public final JBUIRoundConstraintLayout audioTransFromRecordButton;

  @NonNull
  public final TextView audioTransFromRecordText;

  @NonNull
  public final JBUIAlphaImageView audioTransLanguageExchange;

  @NonNull
  public final TextView audioTransLanguageFrom;

  @NonNull
  public final JBUIAlphaFrameLayout audioTransLanguageFromContainer;

  @NonNull
  public final TextView audioTransLanguageTo;

  @NonNull
  public final JBUIAlphaFrameLayout audioTransLanguageToContainer;

  @NonNull
  public final TextView audioTransNoVipDesc1View;

  @NonNull
  public final TextView audioTransNoVipDesc2View;

  @NonNull
  public final TextView audioTransNoVipLeftTime;

  @NonNull
  public final JBUIRoundConstraintLayout audioTransNovipTipsContainer;

  @NonNull
  public final JBUIAlphaImageView audioTransOpenvipView;

  @NonNull
  public final JBUIRoundLinearLayout audioTransRecordingContainer;

  @NonNull
  public final LottieAnimationView audioTransRecordingLottieView;

  @NonNull
  public final TextView audioTransRecordingTextView;

  @NonNull
  public final RecyclerView audioTransRecyclerView;

  /**
   * This field is typed as plain View, so the lookup for this id accepts a view of any class.
   */
  @NonNull
  public final View audioTransStatusBar;

  @NonNull
  public final JBUIAlphaImageView audioTransTitleBack;

  @NonNull
  public final TextView audioTransTitleView;

  @NonNull
  public final TextView audioTransToComplete;

  @NonNull
  public final JBUIRoundConstraintLayout audioTransToRecordButton;

  @NonNull
  public final TextView audioTransToRecordText;

  public RecordActivityAudioTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioTransCrownView, @NonNull LinearLayout audioTransEmptyView,
      @NonNull TextView audioTransFromComplete,
      @NonNull JBUIRoundConstraintLayout audioTransFromRecordButton,
      @NonNull TextView audioTransFromRecordText,
      @NonNull JBUIAlphaImageView audioTransLanguageExchange,
      @NonNull TextView audioTransLanguageFrom,
      @NonNull JBUIAlphaFrameLayout audioTransLanguageFromContainer,
      @NonNull TextView audioTransLanguageTo,
      @NonNull JBUIAlphaFrameLayout audioTransLanguageToContainer,
      @NonNull TextView audioTransNoVipDesc1View, @NonNull TextView audioTransNoVipDesc2View,
      @NonNull TextView audioTransNoVipLeftTime,
      @NonNull JBUIRoundConstraintLayout audioTransNovipTipsContainer,
      @NonNull JBUIAlphaImageView audioTransOpenvipView,
      @NonNull JBUIRoundLinearLayout audioTransRecordingContainer,
      @NonNull LottieAnimationView audioTransRecordingLottieView,
      @NonNull TextView audioTransRecordingTextView,
      @NonNull RecyclerView audioTransRecyclerView, @NonNull View audioTransStatusBar,
      @NonNull JBUIAlphaImageView audioTransTitleBack, @NonNull TextView audioTransTitleView,
      @NonNull TextView audioTransToComplete,
      @NonNull JBUIRoundConstraintLayout audioTransToRecordButton,
      @NonNull TextView audioTransToRecordText) {
    // The constructor only stores references and does no lookup or checking, so calling it
    // directly bypasses the per-id checks that bind makes.
    this.rootView = rootView;
    this.audioTransCrownView = audioTransCrownView;
    this.audioTransEmptyView = audioTransEmptyView;
    this.audioTransFromComplete = audioTransFromComplete;
    this.audioTransFromRecordButton = audioTransFromRecordButton;
    this.audioTransFromRecordText = audioTransFromRecordText;
    this.audioTransLanguageExchange = audioTransLanguageExchange;
    this.audioTransLanguageFrom = audioTransLanguageFrom;
    this.audioTransLanguageFromContainer = audioTransLanguageFromContainer;
    this.audioTransLanguageTo = audioTransLanguageTo;
    this.audioTransLanguageToContainer = audioTransLanguageToContainer;
    this.audioTransNoVipDesc1View = audioTransNoVipDesc1View;
    this.audioTransNoVipDesc2View = audioTransNoVipDesc2View;
    this.audioTransNoVipLeftTime = audioTransNoVipLeftTime;
    this.audioTransNovipTipsContainer = audioTransNovipTipsContainer;
    this.audioTransOpenvipView = audioTransOpenvipView;
    this.audioTransRecordingContainer = audioTransRecordingContainer;
    this.audioTransRecordingLottieView = audioTransRecordingLottieView;
    this.audioTransRecordingTextView = audioTransRecordingTextView;
    this.audioTransRecyclerView = audioTransRecyclerView;
    this.audioTransStatusBar = audioTransStatusBar;
    this.audioTransTitleBack = audioTransTitleBack;
    this.audioTransTitleView = audioTransTitleView;
    this.audioTransToComplete = audioTransToComplete;
    this.audioTransToRecordButton = audioTransToRecordButton;
    this.audioTransToRecordText = audioTransToRecordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind rather than doing a new lookup, so it is the same
    // LinearLayout whose descendants fill the other fields.
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflate creates no layout params for the root, so the root's layout_
    // attributes in the XML are dropped; the overload that takes a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate's result the layout root; with true it would return parent,
    // and bind would then search and cast parent instead. When attachToParent is true, parent must
    // be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.record_activity_audio_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioTranslateBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first and then searches, so breaking out of this labeled block leaves id
    // holding the first id with no view, and the code after the block turns that id into the error
    // message. Lookups run in alphabetical order of id name, not layout order, so that order
    // decides which missing view is reported when several are absent.
    missingId: {
      id = R.id.audio_trans_crown_view;
      // findChildViewById is generic, so the local's declared type acts as the check: a view found
      // under this id but of a class other than ImageView fails with ClassCastException at this
      // assignment instead of returning null.
      ImageView audioTransCrownView = ViewBindings.findChildViewById(rootView, id);
      if (audioTransCrownView == null) {
        break missingId;
      }

      id = R.id.audio_trans_empty_view;
      LinearLayout audioTransEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (audioTransEmptyView == null) {
        break missingId;
      }

      id = R.id.audio_trans_from_complete;
      TextView audioTransFromComplete = ViewBindings.findChildViewById(rootView, id);
      if (audioTransFromComplete == null) {
        break missingId;
      }

      // The from and to record buttons are looked up as JBUIRoundConstraintLayout, separately from
      // the TextViews under audio_trans_from_record_text and audio_trans_to_record_text, so the
      // container id and the text id must each resolve to a view.
      id = R.id.audio_trans_from_record_button;
      JBUIRoundConstraintLayout audioTransFromRecordButton =
          ViewBindings.findChildViewById(rootView, id);
      if (audioTransFromRecordButton == null) {
        break missingId;
      }

      id = R.id.audio_trans_from_record_text;
      TextView audioTransFromRecordText = ViewBindings.findChildViewById(rootView, id);
      if (audioTransFromRecordText == null) {
        break missingId;
      }

      id = R.id.audio_trans_language_exchange;
      JBUIAlphaImageView audioTransLanguageExchange = ViewBindings.findChildViewById(rootView, id);
      if (audioTransLanguageExchange == null) {
        break missingId;
      }

      id = R.id.audio_trans_language_from;
      TextView audioTransLanguageFrom = ViewBindings.findChildViewById(rootView, id);
      if (audioTransLanguageFrom == null) {
        break missingId;
      }

      // The language from and to entries each need two ids, a JBUIAlphaFrameLayout container and a
      // TextView, so a layout that keeps the text but drops its container still fails here.
      id = R.id.audio_trans_language_from_container;
      JBUIAlphaFrameLayout audioTransLanguageFromContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (audioTransLanguageFromContainer == null) {
        break missingId;
      }

      id = R.id.audio_trans_language_to;
      TextView audioTransLanguageTo = ViewBindings.findChildViewById(rootView, id);
      if (audioTransLanguageTo == null) {
        break missingId;
      }

      id = R.id.audio_trans_language_to_container;
      JBUIAlphaFrameLayout audioTransLanguageToContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (audioTransLanguageToContainer == null) {
        break missingId;
      }

      // The desc1, desc2 and left-time TextViews and the tips container below are all required,
      // like every other id, so no member of that group can be left out of the layout.
      id = R.id.audio_trans_no_vip_desc1_view;
      TextView audioTransNoVipDesc1View = ViewBindings.findChildViewById(rootView, id);
      if (audioTransNoVipDesc1View == null) {
        break missingId;
      }

      id = R.id.audio_trans_no_vip_desc2_view;
      TextView audioTransNoVipDesc2View = ViewBindings.findChildViewById(rootView, id);
      if (audioTransNoVipDesc2View == null) {
        break missingId;
      }

      id = R.id.audio_trans_no_vip_left_time;
      TextView audioTransNoVipLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (audioTransNoVipLeftTime == null) {
        break missingId;
      }

      id = R.id.audio_trans_novip_tips_container;
      JBUIRoundConstraintLayout audioTransNovipTipsContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (audioTransNovipTipsContainer == null) {
        break missingId;
      }

      id = R.id.audio_trans_openvip_view;
      JBUIAlphaImageView audioTransOpenvipView = ViewBindings.findChildViewById(rootView, id);
      if (audioTransOpenvipView == null) {
        break missingId;
      }

      id = R.id.audio_trans_recording_container;
      JBUIRoundLinearLayout audioTransRecordingContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (audioTransRecordingContainer == null) {
        break missingId;
      }

      // The type here is LottieAnimationView, so the id must name that widget or a subclass of it;
      // a plain ImageView under this id would fail the assignment.
      id = R.id.audio_trans_recording_lottie_view;
      LottieAnimationView audioTransRecordingLottieView =
          ViewBindings.findChildViewById(rootView, id);
      if (audioTransRecordingLottieView == null) {
        break missingId;
      }

      id = R.id.audio_trans_recording_text_view;
      TextView audioTransRecordingTextView = ViewBindings.findChildViewById(rootView, id);
      if (audioTransRecordingTextView == null) {
        break missingId;
      }

      // This requires a RecyclerView or a subclass; the binding only references it and sets no
      // adapter or layout manager.
      id = R.id.audio_trans_recycler_view;
      RecyclerView audioTransRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioTransRecyclerView == null) {
        break missingId;
      }

      id = R.id.audio_trans_status_bar;
      View audioTransStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (audioTransStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_trans_title_back;
      JBUIAlphaImageView audioTransTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (audioTransTitleBack == null) {
        break missingId;
      }

      id = R.id.audio_trans_title_view;
      TextView audioTransTitleView = ViewBindings.findChildViewById(rootView, id);
      if (audioTransTitleView == null) {
        break missingId;
      }

      id = R.id.audio_trans_to_complete;
      TextView audioTransToComplete = ViewBindings.findChildViewById(rootView, id);
      if (audioTransToComplete == null) {
        break missingId;
      }

      id = R.id.audio_trans_to_record_button;
      JBUIRoundConstraintLayout audioTransToRecordButton =
          ViewBindings.findChildViewById(rootView, id);
      if (audioTransToRecordButton == null) {
        break missingId;
      }

      // This is the last lookup: reaching the return below means all 25 ids resolved to views of
      // the expected types.
      id = R.id.audio_trans_to_record_text;
      TextView audioTransToRecordText = ViewBindings.findChildViewById(rootView, id);
      if (audioTransToRecordText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Many neighbouring fields
      // share the TextView type, so swapping two would still compile and put the wrong view in a
      // field. The root is cast to LinearLayout, and any other root type throws
      // ClassCastException.
      return new RecordActivityAudioTranslateBinding((LinearLayout) rootView,
          audioTransCrownView, audioTransEmptyView, audioTransFromComplete,
          audioTransFromRecordButton, audioTransFromRecordText, audioTransLanguageExchange,
          audioTransLanguageFrom, audioTransLanguageFromContainer, audioTransLanguageTo,
          audioTransLanguageToContainer, audioTransNoVipDesc1View, audioTransNoVipDesc2View,
          audioTransNoVipLeftTime, audioTransNovipTipsContainer, audioTransOpenvipView,
          audioTransRecordingContainer, audioTransRecordingLottieView, audioTransRecordingTextView,
          audioTransRecyclerView, audioTransStatusBar, audioTransTitleBack, audioTransTitleView,
          audioTransToComplete, audioTransToRecordButton, audioTransToRecordText);
    }
    // getResourceName turns the int id into a package:type/entry name, for example one ending in
    // id/audio_trans_recycler_view when that lookup broke out. The exception thrown is a
    // NullPointerException carrying that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
