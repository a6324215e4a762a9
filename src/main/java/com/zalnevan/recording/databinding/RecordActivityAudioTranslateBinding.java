/*
 * Gives typed field access to the views of the record_activity_audio_translate layout, so callers
 * reach each control as a field instead of by id. The single-argument inflate delegates to the
 * three-argument one, which builds the view tree, optionally attaches it to a parent, and then
 * calls bind. bind finds twenty-five children by their audio_trans ids in a fixed order and passes
 * them, with the root, to the constructor. If a lookup fails, it throws a NullPointerException
 * naming that id instead. All fields are final and are set once; getRoot returns the top
 * LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnevan.jbui.alpha.JBUIAlphaFrameLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

public final class RecordActivityAudioTranslateBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot hands it back and every other field is
   * a view found beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView crownView;

  /**
   * A plain LinearLayout, so if the layout changes this view's class, the field, the constructor
   * parameter and the lookup in bind must all be changed together.
   */
  @NonNull
  public final LinearLayout emptyView;

  /**
   * One of two matching sets of fields: from and to each have a complete text, a record button, a
   * record text, a language text and a language container. Each field is looked up under its own
   * id.
   */
  @NonNull
  public final TextView fromComplete;

  /**
   * Declared as a JBUIRoundConstraintLayout rather than a Button, so callers work with it through
   * the View and ViewGroup API.
   */
  @NonNull
  public final JBUIRoundConstraintLayout fromRecordButton;

  @NonNull
  public final TextView fromRecordText;

  @NonNull
  public final JBUIAlphaImageView languageExchange;

  @NonNull
  public final TextView languageFrom;

  /**
   * Held separately from languageFrom; the binding does not link the two fields, so each must be
   * found by its own id.
   */
  @NonNull
  public final JBUIAlphaFrameLayout languageFromContainer;

  @NonNull
  public final TextView languageTo;

  @NonNull
  public final JBUIAlphaFrameLayout languageToContainer;

  @NonNull
  public final TextView noVipDesc1View;

  @NonNull
  public final TextView noVipDesc2View;

  @NonNull
  public final TextView noVipLeftTime;

  @NonNull
  public final JBUIRoundConstraintLayout novipTipsContainer;

  @NonNull
  public final JBUIAlphaImageView openvipView;

  @NonNull
  public final JBUIRoundLinearLayout recordingContainer;

  /**
   * A LottieAnimationView from the Lottie library, exposed directly so callers control its
   * playback through that class's own API.
   */
  @NonNull
  public final LottieAnimationView recordingLottieView;

  @NonNull
  public final TextView recordingTextView;

  /**
   * Only the RecyclerView reference is held here; any adapter or layout manager has to be set by
   * the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView toComplete;

  @NonNull
  public final JBUIRoundConstraintLayout toRecordButton;

  @NonNull
  public final TextView toRecordText;

  /**
   * Takes the root plus twenty-five children, and bind passes them in exactly this parameter
   * order. Several neighbouring parameters share a type, such as TextView, so a swapped argument
   * would still compile and would bind the wrong view.
   */
  public RecordActivityAudioTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView crownView, @NonNull LinearLayout emptyView, @NonNull TextView fromComplete,
      @NonNull JBUIRoundConstraintLayout fromRecordButton, @NonNull TextView fromRecordText,
      @NonNull JBUIAlphaImageView languageExchange, @NonNull TextView languageFrom,
      @NonNull JBUIAlphaFrameLayout languageFromContainer, @NonNull TextView languageTo,
      @NonNull JBUIAlphaFrameLayout languageToContainer, @NonNull TextView noVipDesc1View,
      @NonNull TextView noVipDesc2View, @NonNull TextView noVipLeftTime,
      @NonNull JBUIRoundConstraintLayout novipTipsContainer,
      @NonNull JBUIAlphaImageView openvipView,
      @NonNull JBUIRoundLinearLayout recordingContainer,
      @NonNull LottieAnimationView recordingLottieView, @NonNull TextView recordingTextView,
      @NonNull RecyclerView recyclerView, @NonNull View statusBar,
      @NonNull JBUIAlphaImageView titleBack, @NonNull TextView titleView,
      @NonNull TextView toComplete, @NonNull JBUIRoundConstraintLayout toRecordButton,
      @NonNull TextView toRecordText) {
    this.rootView = rootView;
    this.crownView = crownView;
    this.emptyView = emptyView;
    this.fromComplete = fromComplete;
    this.fromRecordButton = fromRecordButton;
    this.fromRecordText = fromRecordText;
    this.languageExchange = languageExchange;
    this.languageFrom = languageFrom;
    this.languageFromContainer = languageFromContainer;
    this.languageTo = languageTo;
    this.languageToContainer = languageToContainer;
    this.noVipDesc1View = noVipDesc1View;
    this.noVipDesc2View = noVipDesc2View;
    this.noVipLeftTime = noVipLeftTime;
    this.novipTipsContainer = novipTipsContainer;
    this.openvipView = openvipView;
    this.recordingContainer = recordingContainer;
    this.recordingLottieView = recordingLottieView;
    this.recordingTextView = recordingTextView;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.titleBack = titleBack;
    this.titleView = titleView;
    this.toComplete = toComplete;
    this.toRecordButton = toRecordButton;
    this.toRecordText = toRecordText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static RecordActivityAudioTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies layout params and attaching
    // stays under the explicit check below.
    View root = inflater.inflate(R.layout.record_activity_audio_translate, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws even though the root has already
    // been added to parent.
    return RecordActivityAudioTranslateBinding
     .bind(root);
  }

  /**
   * Looks up every child before constructing anything, so a binding is never returned with part of
   * its views missing.
   */
  @NonNull
  public static RecordActivityAudioTranslateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A break from any lookup jumps to the throw after this block, and id still holds the failed
    // lookup's value; for example, if audio_trans_crown_view is found but audio_trans_empty_view
    // is not, the message names the empty view's id.
    missingId: {
      id = R.id.audio_trans_crown_view;
      // findChildViewById yields null when no view under rootView has the id, and null is the only
      // case that leaves the block early.
      ImageView crownView = ViewBindings.findChildViewById(rootView, id);
      if (crownView == null) {
        break missingId;
      }

      id = R.id.audio_trans_empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.audio_trans_from_complete;
      TextView fromComplete = ViewBindings.findChildViewById(rootView, id);
      if (fromComplete == null) {
        break missingId;
      }

      id = R.id.audio_trans_from_record_button;
      JBUIRoundConstraintLayout fromRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (fromRecordButton == null) {
        break missingId;
      }

      id = R.id.audio_trans_from_record_text;
      TextView fromRecordText = ViewBindings.findChildViewById(rootView, id);
      if (fromRecordText == null) {
        break missingId;
      }

      id = R.id.audio_trans_language_exchange;
      JBUIAlphaImageView languageExchange = ViewBindings.findChildViewById(rootView, id);
      if (languageExchange == null) {
        break missingId;
      }

      id = R.id.audio_trans_language_from;
      TextView languageFrom = ViewBindings.findChildViewById(rootView, id);
      if (languageFrom == null) {
        break missingId;
      }

      id = R.id.audio_trans_language_from_container;
      JBUIAlphaFrameLayout languageFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageFromContainer == null) {
        break missingId;
      }

      id = R.id.audio_trans_language_to;
      TextView languageTo = ViewBindings.findChildViewById(rootView, id);
      if (languageTo == null) {
        break missingId;
      }

      id = R.id.audio_trans_language_to_container;
      JBUIAlphaFrameLayout languageToContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageToContainer == null) {
        break missingId;
      }

      id = R.id.audio_trans_no_vip_desc1_view;
      TextView noVipDesc1View = ViewBindings.findChildViewById(rootView, id);
      if (noVipDesc1View == null) {
        break missingId;
      }

      id = R.id.audio_trans_no_vip_desc2_view;
      TextView noVipDesc2View = ViewBindings.findChildViewById(rootView, id);
      if (noVipDesc2View == null) {
        break missingId;
      }

      id = R.id.audio_trans_no_vip_left_time;
      TextView noVipLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (noVipLeftTime == null) {
        break missingId;
      }

      id = R.id.audio_trans_novip_tips_container;
      JBUIRoundConstraintLayout novipTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (novipTipsContainer == null) {
        break missingId;
      }

      id = R.id.audio_trans_openvip_view;
      JBUIAlphaImageView openvipView = ViewBindings.findChildViewById(rootView, id);
      if (openvipView == null) {
        break missingId;
      }

      id = R.id.audio_trans_recording_container;
      JBUIRoundLinearLayout recordingContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordingContainer == null) {
        break missingId;
      }

      // The Lottie view is found by id like the others; ids are checked only for presence, and
      // this method does not compare view types against the declared field types.
      id = R.id.audio_trans_recording_lottie_view;
      LottieAnimationView recordingLottieView = ViewBindings.findChildViewById(rootView, id);
      if (recordingLottieView == null) {
        break missingId;
      }

      id = R.id.audio_trans_recording_text_view;
      TextView recordingTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordingTextView == null) {
        break missingId;
      }

      id = R.id.audio_trans_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.audio_trans_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.audio_trans_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.audio_trans_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.audio_trans_to_complete;
      TextView toComplete = ViewBindings.findChildViewById(rootView, id);
      if (toComplete == null) {
        break missingId;
      }

      id = R.id.audio_trans_to_record_button;
      JBUIRoundConstraintLayout toRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (toRecordButton == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twenty-five children were found.
      id = R.id.audio_trans_to_record_text;
      TextView toRecordText = ViewBindings.findChildViewById(rootView, id);
      if (toRecordText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. The LinearLayout cast
      // throws ClassCastException if the layout's root is some other type, and that happens only
      // after every lookup has succeeded.
      return new RecordActivityAudioTranslateBinding((LinearLayout) rootView, crownView, emptyView,
          fromComplete, fromRecordButton, fromRecordText, languageExchange, languageFrom,
          languageFromContainer, languageTo, languageToContainer, noVipDesc1View, noVipDesc2View,
          noVipLeftTime, novipTipsContainer, openvipView, recordingContainer, recordingLottieView,
          recordingTextView, recyclerView, statusBar, titleBack, titleView, toComplete,
          toRecordButton, toRecordText);
    }
    // Converts the integer id into its package:type/entry resource name so the failure names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, so a handler for that type also
    // catches a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
