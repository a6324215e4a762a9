/*
 * Binds the record_activity_simultaneous_trans layout: a LinearLayout root plus twenty-nine
 * required children, held in final fields for the life of the binding. Callers either use inflate,
 * which builds the layout and forwards its root to bind, or call bind on an existing hierarchy.
 * bind looks up every child by an ID that carries the simultaneous_ prefix. It stops at the first
 * missing child and throws NullPointerException naming it, and it calls the constructor only when
 * all children are present. Field names drop that prefix, while constructor parameters keep it.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnevan.jbui.alpha.JBUIAlphaFrameLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimultaneousTransBinding implements ViewBinding {
  /**
   * Root of the layout as cast in bind. getRoot returns this, and a view passed to bind that is
   * not a LinearLayout fails at the cast.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field and every field below map to the ID made of the same words plus simultaneous_. For
   * example, contentContainer comes from R.id.simultaneous_content_container.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final AppCompatTextView contentFromView;

  @NonNull
  public final AppCompatTextView contentToView;

  @NonNull
  public final JBUIRoundTextView copyView;

  @NonNull
  public final ImageView crownView;

  @NonNull
  public final JBUIAlphaImageView denoiseView;

  @NonNull
  public final LinearLayout emptyContainer;

  /**
   * hourInd and minuteInd are bound from their own IDs, separately from timeHour and timeMinute,
   * and both pairs are required.
   */
  @NonNull
  public final TextView hourInd;

  @NonNull
  public final JBUIAlphaImageView languageExchange;

  /**
   * Each language label and its container come from distinct IDs and are stored as separate
   * fields, so callers hold both the text view and the container.
   */
  @NonNull
  public final TextView languageFrom;

  @NonNull
  public final JBUIAlphaFrameLayout languageFromContainer;

  @NonNull
  public final TextView languageTo;

  @NonNull
  public final JBUIAlphaFrameLayout languageToContainer;

  @NonNull
  public final TextView minuteInd;

  @NonNull
  public final TextView noVipDesc1View;

  @NonNull
  public final TextView noVipDesc2View;

  @NonNull
  public final TextView noVipLeftTime;

  /**
   * Typed as a round constraint layout, while vipTipsContainer below is typed TextView. Each
   * field's type is whatever bind assigns its lookup to.
   */
  @NonNull
  public final JBUIRoundConstraintLayout novipTipsContainer;

  @NonNull
  public final JBUIAlphaImageView openvipView;

  @NonNull
  public final LottieAnimationView recordingLottieView;

  @NonNull
  public final JBUIRoundTextView saveView;

  @NonNull
  public final JBUIAlphaImageView startView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView timeHour;

  @NonNull
  public final TextView timeMinute;

  @NonNull
  public final TextView timeSecond;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  /**
   * Last of the twenty-nine children. The lookups in bind follow the field order, so this is also
   * the final lookup.
   */
  @NonNull
  public final TextView vipTipsContainer;

  /**
   * Parameters arrive in the same order as the fields and the lookups. Many of them share a type,
   * such as TextView, so swapping two arguments of one type still compiles but stores the wrong
   * view in each field.
   */
  public SimultaneousTransBinding(@NonNull LinearLayout rootView,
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
    // Each assignment moves a prefixed parameter into the unprefixed field for the same view. No
    // checks run here, so the non-null guarantee depends on bind.
    this.rootView = rootView;
    this.contentContainer = simultaneousContentContainer;
    this.contentFromView = simultaneousContentFromView;
    this.contentToView = simultaneousContentToView;
    this.copyView = simultaneousCopyView;
    this.crownView = simultaneousCrownView;
    this.denoiseView = simultaneousDenoiseView;
    this.emptyContainer = simultaneousEmptyContainer;
    this.hourInd = simultaneousHourInd;
    this.languageExchange = simultaneousLanguageExchange;
    this.languageFrom = simultaneousLanguageFrom;
    this.languageFromContainer = simultaneousLanguageFromContainer;
    this.languageTo = simultaneousLanguageTo;
    this.languageToContainer = simultaneousLanguageToContainer;
    this.minuteInd = simultaneousMinuteInd;
    this.noVipDesc1View = simultaneousNoVipDesc1View;
    this.noVipDesc2View = simultaneousNoVipDesc2View;
    this.noVipLeftTime = simultaneousNoVipLeftTime;
    this.novipTipsContainer = simultaneousNovipTipsContainer;
    this.openvipView = simultaneousOpenvipView;
    this.recordingLottieView = simultaneousRecordingLottieView;
    this.saveView = simultaneousSaveView;
    this.startView = simultaneousStartView;
    this.statusBar = simultaneousStatusBar;
    this.timeHour = simultaneousTimeHour;
    this.timeMinute = simultaneousTimeMinute;
    this.timeSecond = simultaneousTimeSecond;
    this.titleBack = simultaneousTitleBack;
    this.titleView = simultaneousTitleView;
    this.vipTipsContainer = simultaneousVipTipsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimultaneousTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimultaneousTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when there is a parent, so the call returns the layout root
    // that bind must cast. The parent still shapes the layout params.
    View root = inflater.inflate(R.layout.record_activity_simultaneous_trans, parent, false);
    // Passing attachToParent as true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimultaneousTransBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The twenty-nine lookups run in the same order as the fields. If a layout lacked only
    // simultaneous_vip_tips_container, all twenty-eight earlier lookups would succeed before the
    // break, and the message would name that last ID.
    missingId: {
      id = R.id.simultaneous_content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.simultaneous_content_from_view;
      AppCompatTextView contentFromView = ViewBindings.findChildViewById(rootView, id);
      if (contentFromView == null) {
        break missingId;
      }

      id = R.id.simultaneous_content_to_view;
      AppCompatTextView contentToView = ViewBindings.findChildViewById(rootView, id);
      if (contentToView == null) {
        break missingId;
      }

      id = R.id.simultaneous_copy_view;
      JBUIRoundTextView copyView = ViewBindings.findChildViewById(rootView, id);
      if (copyView == null) {
        break missingId;
      }

      id = R.id.simultaneous_crown_view;
      ImageView crownView = ViewBindings.findChildViewById(rootView, id);
      if (crownView == null) {
        break missingId;
      }

      id = R.id.simultaneous_denoise_view;
      JBUIAlphaImageView denoiseView = ViewBindings.findChildViewById(rootView, id);
      if (denoiseView == null) {
        break missingId;
      }

      // A missing child here skips all remaining lookups, and the views already found in earlier
      // locals are dropped when control leaves the block.
      id = R.id.simultaneous_empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.simultaneous_hour_ind;
      TextView hourInd = ViewBindings.findChildViewById(rootView, id);
      if (hourInd == null) {
        break missingId;
      }

      id = R.id.simultaneous_language_exchange;
      JBUIAlphaImageView languageExchange = ViewBindings.findChildViewById(rootView, id);
      if (languageExchange == null) {
        break missingId;
      }

      id = R.id.simultaneous_language_from;
      TextView languageFrom = ViewBindings.findChildViewById(rootView, id);
      if (languageFrom == null) {
        break missingId;
      }

      id = R.id.simultaneous_language_from_container;
      JBUIAlphaFrameLayout languageFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageFromContainer == null) {
        break missingId;
      }

      id = R.id.simultaneous_language_to;
      TextView languageTo = ViewBindings.findChildViewById(rootView, id);
      if (languageTo == null) {
        break missingId;
      }

      id = R.id.simultaneous_language_to_container;
      JBUIAlphaFrameLayout languageToContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageToContainer == null) {
        break missingId;
      }

      id = R.id.simultaneous_minute_ind;
      TextView minuteInd = ViewBindings.findChildViewById(rootView, id);
      if (minuteInd == null) {
        break missingId;
      }

      id = R.id.simultaneous_no_vip_desc1_view;
      TextView noVipDesc1View = ViewBindings.findChildViewById(rootView, id);
      if (noVipDesc1View == null) {
        break missingId;
      }

      id = R.id.simultaneous_no_vip_desc2_view;
      TextView noVipDesc2View = ViewBindings.findChildViewById(rootView, id);
      if (noVipDesc2View == null) {
        break missingId;
      }

      id = R.id.simultaneous_no_vip_left_time;
      TextView noVipLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (noVipLeftTime == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to each local's declared type happens at the
      // assignment. A child with the right ID but a different class fails here with
      // ClassCastException, not with the missing-view error.
      id = R.id.simultaneous_novip_tips_container;
      JBUIRoundConstraintLayout novipTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (novipTipsContainer == null) {
        break missingId;
      }

      id = R.id.simultaneous_openvip_view;
      JBUIAlphaImageView openvipView = ViewBindings.findChildViewById(rootView, id);
      if (openvipView == null) {
        break missingId;
      }

      id = R.id.simultaneous_recording_lottie_view;
      LottieAnimationView recordingLottieView = ViewBindings.findChildViewById(rootView, id);
      if (recordingLottieView == null) {
        break missingId;
      }

      id = R.id.simultaneous_save_view;
      JBUIRoundTextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.simultaneous_start_view;
      JBUIAlphaImageView startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      id = R.id.simultaneous_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.simultaneous_time_hour;
      TextView timeHour = ViewBindings.findChildViewById(rootView, id);
      if (timeHour == null) {
        break missingId;
      }

      id = R.id.simultaneous_time_minute;
      TextView timeMinute = ViewBindings.findChildViewById(rootView, id);
      if (timeMinute == null) {
        break missingId;
      }

      id = R.id.simultaneous_time_second;
      TextView timeSecond = ViewBindings.findChildViewById(rootView, id);
      if (timeSecond == null) {
        break missingId;
      }

      id = R.id.simultaneous_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.simultaneous_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.simultaneous_vip_tips_container;
      TextView vipTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipTipsContainer == null) {
        break missingId;
      }

      // This line is reached only when all twenty-nine locals are non-null. The root cast runs
      // after the child checks, so a missing child is reported before a wrong root type.
      return new SimultaneousTransBinding((LinearLayout) rootView, contentContainer,
          contentFromView, contentToView, copyView, crownView, denoiseView, emptyContainer,
          hourInd, languageExchange, languageFrom, languageFromContainer, languageTo,
          languageToContainer, minuteInd, noVipDesc1View, noVipDesc2View, noVipLeftTime,
          novipTipsContainer, openvipView, recordingLottieView, saveView, startView, statusBar,
          timeHour, timeMinute, timeSecond, titleBack, titleView, vipTipsContainer);
    }
    // id keeps the value from the failing lookup because it is declared before the label.
    // getResourceName yields package:type/entry text, for example ending in
    // id/simultaneous_status_bar when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
