/*
 * Holds typed references to the views of the record_activity_simultaneous_trans layout, so callers
 * can reach them without repeated id lookups. A caller either inflates the layout through one of
 * the inflate overloads or passes an already inflated root to bind. Both routes end in bind, which
 * resolves every required id under the root and hands the results to the constructor. A single
 * missing view aborts the whole binding with a NullPointerException naming that id, so an instance
 * either holds every view or is never created. The fields are final and set once, so the
 * references never change after construction.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnevan.jbui.alpha.JBUIAlphaFrameLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

/**
 * The root is typed as LinearLayout, so bind only succeeds when the layout's top-level view is a
 * LinearLayout. Every other field points at a descendant of that root.
 */
public final class RecordActivitySimultaneousTransBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, narrowed to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout simultaneousContentContainer;

  @NonNull
  public final AppCompatTextView simultaneousContentFromView;

  @NonNull
  public final AppCompatTextView simultaneousContentToView;

  @NonNull
  public final JBUIRoundTextView simultaneousCopyView;

  @NonNull
  public final ImageView simultaneousCrownView;

  @NonNull
  public final JBUIAlphaImageView simultaneousDenoiseView;

  @NonNull
  public final LinearLayout simultaneousEmptyContainer;

  @NonNull
  public final TextView simultaneousHourInd;

  @NonNull
  public final JBUIAlphaImageView simultaneousLanguageExchange;

  @NonNull
  public final TextView simultaneousLanguageFrom;

  @NonNull
  public final JBUIAlphaFrameLayout simultaneousLanguageFromContainer;

  @NonNull
  public final TextView simultaneousLanguageTo;

  @NonNull
  public final JBUIAlphaFrameLayout simultaneousLanguageToContainer;

  @NonNull
  public final TextView simultaneousMinuteInd;

  @NonNull
  public final TextView simultaneousNoVipDesc1View;

  @NonNull
  public final TextView simultaneousNoVipDesc2View;

  @NonNull
  public final TextView simultaneousNoVipLeftTime;

  @NonNull
  public final JBUIRoundConstraintLayout simultaneousNovipTipsContainer;

  @NonNull
  public final JBUIAlphaImageView simultaneousOpenvipView;

  @NonNull
  public final LottieAnimationView simultaneousRecordingLottieView;

  @NonNull
  public final JBUIRoundTextView simultaneousSaveView;

  @NonNull
  public final JBUIAlphaImageView simultaneousStartView;

  /**
   * Declared as a plain View, so only View methods are available without a cast, and bind accepts
   * any view class under this id.
   */
  @NonNull
  public final View simultaneousStatusBar;

  @NonNull
  public final TextView simultaneousTimeHour;

  @NonNull
  public final TextView simultaneousTimeMinute;

  @NonNull
  public final TextView simultaneousTimeSecond;

  @NonNull
  public final JBUIAlphaImageView simultaneousTitleBack;

  @NonNull
  public final TextView simultaneousTitleView;

  /**
   * Typed as TextView even though its id ends in container, so code that treats it as a ViewGroup
   * will not compile against this field.
   */
  @NonNull
  public final TextView simultaneousVipTipsContainer;

  public RecordActivitySimultaneousTransBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout simultaneousContentContainer,
      @NonNull AppCompatTextView simultaneousContentFromView,
      @NonNull AppCompatTextView simultaneousContentToView,
      @NonNull JBUIRoundTextView simultaneousCopyView, @NonNull ImageView simultaneousCrownView,
      @NonNull JBUIAlphaImageView simultaneousDenoiseView,
      @NonNull LinearLayout simultaneousEmptyContainer, @NonNull TextView simultaneousHourInd,
      @NonNull JBUIAlphaImageView simultaneousLanguageExchange,
      @NonNull TextView simultaneousLanguageFrom,
      @NonNull JBUIAlphaFrameLayout simultaneousLanguageFromContainer,
      @NonNull TextView simultaneousLanguageTo,
      @NonNull JBUIAlphaFrameLayout simultaneousLanguageToContainer,
      @NonNull TextView simultaneousMinuteInd, @NonNull TextView simultaneousNoVipDesc1View,
      @NonNull TextView simultaneousNoVipDesc2View, @NonNull TextView simultaneousNoVipLeftTime,
      @NonNull JBUIRoundConstraintLayout simultaneousNovipTipsContainer,
      @NonNull JBUIAlphaImageView simultaneousOpenvipView,
      @NonNull LottieAnimationView simultaneousRecordingLottieView,
      @NonNull JBUIRoundTextView simultaneousSaveView,
      @NonNull JBUIAlphaImageView simultaneousStartView, @NonNull View simultaneousStatusBar,
      @NonNull TextView simultaneousTimeHour, @NonNull TextView simultaneousTimeMinute,
      @NonNull TextView simultaneousTimeSecond, @NonNull JBUIAlphaImageView simultaneousTitleBack,
      @NonNull TextView simultaneousTitleView, @NonNull TextView simultaneousVipTipsContainer) {
    this.rootView = rootView;
    this.simultaneousContentContainer = simultaneousContentContainer;
    this.simultaneousContentFromView = simultaneousContentFromView;
    this.simultaneousContentToView = simultaneousContentToView;
    this.simultaneousCopyView = simultaneousCopyView;
    this.simultaneousCrownView = simultaneousCrownView;
    this.simultaneousDenoiseView = simultaneousDenoiseView;
    this.simultaneousEmptyContainer = simultaneousEmptyContainer;
    this.simultaneousHourInd = simultaneousHourInd;
    this.simultaneousLanguageExchange = simultaneousLanguageExchange;
    this.simultaneousLanguageFrom = simultaneousLanguageFrom;
    this.simultaneousLanguageFromContainer = simultaneousLanguageFromContainer;
    this.simultaneousLanguageTo = simultaneousLanguageTo;
    this.simultaneousLanguageToContainer = simultaneousLanguageToContainer;
    this.simultaneousMinuteInd = simultaneousMinuteInd;
    this.simultaneousNoVipDesc1View = simultaneousNoVipDesc1View;
    this.simultaneousNoVipDesc2View = simultaneousNoVipDesc2View;
    this.simultaneousNoVipLeftTime = simultaneousNoVipLeftTime;
    this.simultaneousNovipTipsContainer = simultaneousNovipTipsContainer;
    this.simultaneousOpenvipView = simultaneousOpenvipView;
    this.simultaneousRecordingLottieView = simultaneousRecordingLottieView;
    this.simultaneousSaveView = simultaneousSaveView;
    this.simultaneousStartView = simultaneousStartView;
    this.simultaneousStatusBar = simultaneousStatusBar;
    this.simultaneousTimeHour = simultaneousTimeHour;
    this.simultaneousTimeMinute = simultaneousTimeMinute;
    this.simultaneousTimeSecond = simultaneousTimeSecond;
    this.simultaneousTitleBack = simultaneousTitleBack;
    this.simultaneousTitleView = simultaneousTitleView;
    this.simultaneousVipTipsContainer = simultaneousVipTipsContainer;
  }

  /**
   * Returns the top-level view of this binding, the same LinearLayout on every call; all other
   * fields are found beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment. Without a parent, the inflater has no ViewGroup to
   * build LayoutParams from, so the root's own layout_ attributes are not applied.
   */
  @NonNull
  public static RecordActivitySimultaneousTransBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivitySimultaneousTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. If it returned parent, bind would cast and search the wrong view. The parent is
    // still used to create the root's LayoutParams.
    View root = inflater.inflate(R.layout.record_activity_simultaneous_trans, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    // Attaching happens before bind runs, so if bind throws, the root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id among the descendants of rootView, in the order of the blocks below,
   * and builds the binding only if all twenty-nine lookups succeed. id is reassigned before each
   * lookup, so when a lookup returns null and breaks out of the labelled block, id still holds the
   * id that failed and the error path can name it.
   */
  @NonNull
  public static RecordActivitySimultaneousTransBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only way to reach the error path; the success path returns
    // from inside it.
    missingId: {
      id = R.id.simultaneous_content_container;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null rather than throwing when nothing matches. Assigning to a typed
      // local casts the result, so a view of the wrong class under this id throws
      // ClassCastException instead of breaking out.
      LinearLayout simultaneousContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousContentContainer == null) {
        break missingId;
      }

      id = R.id.simultaneous_content_from_view;
      AppCompatTextView simultaneousContentFromView = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousContentFromView == null) {
        break missingId;
      }

      id = R.id.simultaneous_content_to_view;
      AppCompatTextView simultaneousContentToView = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousContentToView == null) {
        break missingId;
      }

      id = R.id.simultaneous_copy_view;
      JBUIRoundTextView simultaneousCopyView = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacks simultaneous_copy_view, the first three lookups succeed, this
      // one returns null, and id still equals R.id.simultaneous_copy_view, so the exception
      // message ends with that resource's name.
      if (simultaneousCopyView == null) {
        break missingId;
      }

      id = R.id.simultaneous_crown_view;
      ImageView simultaneousCrownView = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousCrownView == null) {
        break missingId;
      }

      id = R.id.simultaneous_denoise_view;
      JBUIAlphaImageView simultaneousDenoiseView = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousDenoiseView == null) {
        break missingId;
      }

      id = R.id.simultaneous_empty_container;
      LinearLayout simultaneousEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousEmptyContainer == null) {
        break missingId;
      }

      id = R.id.simultaneous_hour_ind;
      TextView simultaneousHourInd = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousHourInd == null) {
        break missingId;
      }

      id = R.id.simultaneous_language_exchange;
      JBUIAlphaImageView simultaneousLanguageExchange = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousLanguageExchange == null) {
        break missingId;
      }

      id = R.id.simultaneous_language_from;
      TextView simultaneousLanguageFrom = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousLanguageFrom == null) {
        break missingId;
      }

      id = R.id.simultaneous_language_from_container;
      JBUIAlphaFrameLayout simultaneousLanguageFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousLanguageFromContainer == null) {
        break missingId;
      }

      id = R.id.simultaneous_language_to;
      TextView simultaneousLanguageTo = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousLanguageTo == null) {
        break missingId;
      }

      id = R.id.simultaneous_language_to_container;
      JBUIAlphaFrameLayout simultaneousLanguageToContainer = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousLanguageToContainer == null) {
        break missingId;
      }

      id = R.id.simultaneous_minute_ind;
      TextView simultaneousMinuteInd = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousMinuteInd == null) {
        break missingId;
      }

      id = R.id.simultaneous_no_vip_desc1_view;
      TextView simultaneousNoVipDesc1View = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousNoVipDesc1View == null) {
        break missingId;
      }

      id = R.id.simultaneous_no_vip_desc2_view;
      TextView simultaneousNoVipDesc2View = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousNoVipDesc2View == null) {
        break missingId;
      }

      id = R.id.simultaneous_no_vip_left_time;
      TextView simultaneousNoVipLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousNoVipLeftTime == null) {
        break missingId;
      }

      id = R.id.simultaneous_novip_tips_container;
      JBUIRoundConstraintLayout simultaneousNovipTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousNovipTipsContainer == null) {
        break missingId;
      }

      id = R.id.simultaneous_openvip_view;
      JBUIAlphaImageView simultaneousOpenvipView = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousOpenvipView == null) {
        break missingId;
      }

      id = R.id.simultaneous_recording_lottie_view;
      LottieAnimationView simultaneousRecordingLottieView = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousRecordingLottieView == null) {
        break missingId;
      }

      id = R.id.simultaneous_save_view;
      JBUIRoundTextView simultaneousSaveView = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousSaveView == null) {
        break missingId;
      }

      id = R.id.simultaneous_start_view;
      JBUIAlphaImageView simultaneousStartView = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousStartView == null) {
        break missingId;
      }

      id = R.id.simultaneous_status_bar;
      View simultaneousStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousStatusBar == null) {
        break missingId;
      }

      id = R.id.simultaneous_time_hour;
      TextView simultaneousTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousTimeHour == null) {
        break missingId;
      }

      id = R.id.simultaneous_time_minute;
      TextView simultaneousTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousTimeMinute == null) {
        break missingId;
      }

      id = R.id.simultaneous_time_second;
      TextView simultaneousTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousTimeSecond == null) {
        break missingId;
      }

      id = R.id.simultaneous_title_back;
      JBUIAlphaImageView simultaneousTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousTitleBack == null) {
        break missingId;
      }

      id = R.id.simultaneous_title_view;
      TextView simultaneousTitleView = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousTitleView == null) {
        break missingId;
      }

      // This is the last check: reaching the return below means every lookup found a view.
      id = R.id.simultaneous_vip_tips_container;
      TextView simultaneousVipTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousVipTipsContainer == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every lookup has succeeded. A root of another
      // type therefore fails here with ClassCastException, not with the missing-view exception.
      return new RecordActivitySimultaneousTransBinding((LinearLayout) rootView,
          simultaneousContentContainer, simultaneousContentFromView, simultaneousContentToView,
          simultaneousCopyView, simultaneousCrownView, simultaneousDenoiseView,
          simultaneousEmptyContainer, simultaneousHourInd, simultaneousLanguageExchange,
          simultaneousLanguageFrom, simultaneousLanguageFromContainer, simultaneousLanguageTo,
          simultaneousLanguageToContainer, simultaneousMinuteInd, simultaneousNoVipDesc1View,
          simultaneousNoVipDesc2View, simultaneousNoVipLeftTime, simultaneousNovipTipsContainer,
          simultaneousOpenvipView, simultaneousRecordingLottieView, simultaneousSaveView,
          simultaneousStartView, simultaneousStatusBar, simultaneousTimeHour, simultaneousTimeMinute,
          simultaneousTimeSecond, simultaneousTitleBack, simultaneousTitleView,
          simultaneousVipTipsContainer);
    }
    // This runs only after a break. getResourceName turns the failed id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers of bind and inflate never receive a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
