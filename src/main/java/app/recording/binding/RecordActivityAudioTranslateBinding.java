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
 * Binding for the audio translate screen. All twenty-five child views are required; bind()
 * succeeds only if every one is present under the root.
 */
public final class RecordActivityAudioTranslateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView melvaRelCrownView;

  @NonNull
  public final LinearLayout melvaRelEmptyView;

  @NonNull
  public final TextView melvaRelFromComplete;

  @NonNull
  public final JBUIRoundConstraintLayout melvaRelFromRecordButton;

  @NonNull
  public final TextView melvaRelFromRecordText;

  @NonNull
  public final JBUIAlphaImageView melvaRelLanguageExchange;

  @NonNull
  public final TextView melvaRelLanguageFrom;

  @NonNull
  public final JBUIAlphaFrameLayout melvaRelLanguageFromContainer;

  @NonNull
  public final TextView melvaRelLanguageTo;

  @NonNull
  public final JBUIAlphaFrameLayout melvaRelLanguageToContainer;

  @NonNull
  public final TextView melvaRelNoVipDesc1View;

  @NonNull
  public final TextView melvaRelNoVipDesc2View;

  @NonNull
  public final TextView melvaRelNoVipLeftTime;

  @NonNull
  public final JBUIRoundConstraintLayout melvaRelNovipTipsContainer;

  @NonNull
  public final JBUIAlphaImageView melvaRelOpenvipView;

  @NonNull
  public final JBUIRoundLinearLayout melvaRelRecordingContainer;

  @NonNull
  public final LottieAnimationView melvaRelRecordingLottieView;

  @NonNull
  public final TextView melvaRelRecordingTextView;

  @NonNull
  public final RecyclerView melvaRelRecyclerView;

  @NonNull
  public final View melvaRelStatusBar;

  @NonNull
  public final JBUIAlphaImageView melvaRelTitleBack;

  @NonNull
  public final TextView melvaRelTitleView;

  @NonNull
  public final TextView melvaRelToComplete;

  @NonNull
  public final JBUIRoundConstraintLayout melvaRelToRecordButton;

  @NonNull
  public final TextView melvaRelToRecordText;

  public RecordActivityAudioTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView melvaRelCrownView, @NonNull LinearLayout melvaRelEmptyView,
      @NonNull TextView melvaRelFromComplete,
      @NonNull JBUIRoundConstraintLayout melvaRelFromRecordButton,
      @NonNull TextView melvaRelFromRecordText,
      @NonNull JBUIAlphaImageView melvaRelLanguageExchange,
      @NonNull TextView melvaRelLanguageFrom,
      @NonNull JBUIAlphaFrameLayout melvaRelLanguageFromContainer,
      @NonNull TextView melvaRelLanguageTo,
      @NonNull JBUIAlphaFrameLayout melvaRelLanguageToContainer,
      @NonNull TextView melvaRelNoVipDesc1View, @NonNull TextView melvaRelNoVipDesc2View,
      @NonNull TextView melvaRelNoVipLeftTime,
      @NonNull JBUIRoundConstraintLayout melvaRelNovipTipsContainer,
      @NonNull JBUIAlphaImageView melvaRelOpenvipView,
      @NonNull JBUIRoundLinearLayout melvaRelRecordingContainer,
      @NonNull LottieAnimationView melvaRelRecordingLottieView,
      @NonNull TextView melvaRelRecordingTextView,
      @NonNull RecyclerView melvaRelRecyclerView, @NonNull View melvaRelStatusBar,
      @NonNull JBUIAlphaImageView melvaRelTitleBack, @NonNull TextView melvaRelTitleView,
      @NonNull TextView melvaRelToComplete,
      @NonNull JBUIRoundConstraintLayout melvaRelToRecordButton,
      @NonNull TextView melvaRelToRecordText) {
    this.rootView = rootView;
    this.melvaRelCrownView = melvaRelCrownView;
    this.melvaRelEmptyView = melvaRelEmptyView;
    this.melvaRelFromComplete = melvaRelFromComplete;
    this.melvaRelFromRecordButton = melvaRelFromRecordButton;
    this.melvaRelFromRecordText = melvaRelFromRecordText;
    this.melvaRelLanguageExchange = melvaRelLanguageExchange;
    this.melvaRelLanguageFrom = melvaRelLanguageFrom;
    this.melvaRelLanguageFromContainer = melvaRelLanguageFromContainer;
    this.melvaRelLanguageTo = melvaRelLanguageTo;
    this.melvaRelLanguageToContainer = melvaRelLanguageToContainer;
    this.melvaRelNoVipDesc1View = melvaRelNoVipDesc1View;
    this.melvaRelNoVipDesc2View = melvaRelNoVipDesc2View;
    this.melvaRelNoVipLeftTime = melvaRelNoVipLeftTime;
    this.melvaRelNovipTipsContainer = melvaRelNovipTipsContainer;
    this.melvaRelOpenvipView = melvaRelOpenvipView;
    this.melvaRelRecordingContainer = melvaRelRecordingContainer;
    this.melvaRelRecordingLottieView = melvaRelRecordingLottieView;
    this.melvaRelRecordingTextView = melvaRelRecordingTextView;
    this.melvaRelRecyclerView = melvaRelRecyclerView;
    this.melvaRelStatusBar = melvaRelStatusBar;
    this.melvaRelTitleBack = melvaRelTitleBack;
    this.melvaRelTitleView = melvaRelTitleView;
    this.melvaRelToComplete = melvaRelToComplete;
    this.melvaRelToRecordButton = melvaRelToRecordButton;
    this.melvaRelToRecordText = melvaRelToRecordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityAudioTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while keeping the root detached.
    View root = inflater.inflate(R.layout.record_activity_audio_translate, parent, false);
    // parent.addView needs a non-null parent; calling with a null parent and true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityAudioTranslateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing the block exits with
    // id naming exactly that view. Adding a view means adding a field, a constructor argument and
    // a step here in the same pattern.
    missingId: {
      id = R.id.audio_trans_crown_view;
      ImageView melvaRelCrownView = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelCrownView == null) {
        break missingId;
      }

      id = R.id.audio_trans_empty_view;
      LinearLayout melvaRelEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelEmptyView == null) {
        break missingId;
      }

      id = R.id.audio_trans_from_complete;
      TextView melvaRelFromComplete = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelFromComplete == null) {
        break missingId;
      }

      id = R.id.audio_trans_from_record_button;
      // The declared type must match the view's class in the layout; findChildViewById casts
      // generically, so a mismatch would throw ClassCastException rather than give null.
      JBUIRoundConstraintLayout melvaRelFromRecordButton =
          ViewBindings.findChildViewById(rootView, id);
      if (melvaRelFromRecordButton == null) {
        break missingId;
      }

      id = R.id.audio_trans_from_record_text;
      TextView melvaRelFromRecordText = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelFromRecordText == null) {
        break missingId;
      }

      id = R.id.audio_trans_language_exchange;
      JBUIAlphaImageView melvaRelLanguageExchange = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelLanguageExchange == null) {
        break missingId;
      }

      id = R.id.audio_trans_language_from;
      TextView melvaRelLanguageFrom = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelLanguageFrom == null) {
        break missingId;
      }

      id = R.id.audio_trans_language_from_container;
      JBUIAlphaFrameLayout melvaRelLanguageFromContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (melvaRelLanguageFromContainer == null) {
        break missingId;
      }

      id = R.id.audio_trans_language_to;
      TextView melvaRelLanguageTo = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelLanguageTo == null) {
        break missingId;
      }

      id = R.id.audio_trans_language_to_container;
      JBUIAlphaFrameLayout melvaRelLanguageToContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (melvaRelLanguageToContainer == null) {
        break missingId;
      }

      id = R.id.audio_trans_no_vip_desc1_view;
      TextView melvaRelNoVipDesc1View = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelNoVipDesc1View == null) {
        break missingId;
      }

      id = R.id.audio_trans_no_vip_desc2_view;
      TextView melvaRelNoVipDesc2View = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelNoVipDesc2View == null) {
        break missingId;
      }

      id = R.id.audio_trans_no_vip_left_time;
      TextView melvaRelNoVipLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelNoVipLeftTime == null) {
        break missingId;
      }

      id = R.id.audio_trans_novip_tips_container;
      JBUIRoundConstraintLayout melvaRelNovipTipsContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (melvaRelNovipTipsContainer == null) {
        break missingId;
      }

      id = R.id.audio_trans_openvip_view;
      JBUIAlphaImageView melvaRelOpenvipView = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelOpenvipView == null) {
        break missingId;
      }

      id = R.id.audio_trans_recording_container;
      JBUIRoundLinearLayout melvaRelRecordingContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (melvaRelRecordingContainer == null) {
        break missingId;
      }

      id = R.id.audio_trans_recording_lottie_view;
      LottieAnimationView melvaRelRecordingLottieView =
          ViewBindings.findChildViewById(rootView, id);
      if (melvaRelRecordingLottieView == null) {
        break missingId;
      }

      id = R.id.audio_trans_recording_text_view;
      TextView melvaRelRecordingTextView = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelRecordingTextView == null) {
        break missingId;
      }

      id = R.id.audio_trans_recycler_view;
      RecyclerView melvaRelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelRecyclerView == null) {
        break missingId;
      }

      id = R.id.audio_trans_status_bar;
      // Typed as plain View because only its presence and generic View behaviour are needed, so
      // any view class works for this id.
      View melvaRelStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelStatusBar == null) {
        break missingId;
      }

      id = R.id.audio_trans_title_back;
      JBUIAlphaImageView melvaRelTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelTitleBack == null) {
        break missingId;
      }

      id = R.id.audio_trans_title_view;
      TextView melvaRelTitleView = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelTitleView == null) {
        break missingId;
      }

      id = R.id.audio_trans_to_complete;
      TextView melvaRelToComplete = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelToComplete == null) {
        break missingId;
      }

      id = R.id.audio_trans_to_record_button;
      JBUIRoundConstraintLayout melvaRelToRecordButton =
          ViewBindings.findChildViewById(rootView, id);
      if (melvaRelToRecordButton == null) {
        break missingId;
      }

      id = R.id.audio_trans_to_record_text;
      TextView melvaRelToRecordText = ViewBindings.findChildViewById(rootView, id);
      if (melvaRelToRecordText == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; many neighbours share the type
      // TextView, so a swap would compile and silently bind the wrong view.
      return new RecordActivityAudioTranslateBinding((LinearLayout) rootView,
          melvaRelCrownView, melvaRelEmptyView, melvaRelFromComplete,
          melvaRelFromRecordButton, melvaRelFromRecordText, melvaRelLanguageExchange,
          melvaRelLanguageFrom, melvaRelLanguageFromContainer, melvaRelLanguageTo,
          melvaRelLanguageToContainer, melvaRelNoVipDesc1View, melvaRelNoVipDesc2View,
          melvaRelNoVipLeftTime, melvaRelNovipTipsContainer, melvaRelOpenvipView,
          melvaRelRecordingContainer, melvaRelRecordingLottieView, melvaRelRecordingTextView,
          melvaRelRecyclerView, melvaRelStatusBar, melvaRelTitleBack, melvaRelTitleView,
          melvaRelToComplete, melvaRelToRecordButton, melvaRelToRecordText);
    }
    // Only reached by break, with id holding the first missing view; later views are not checked,
    // so only one missing id is reported per failure.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws NullPointerException with the resource name, keeping the @NonNull
    // promise on every field rather than returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
