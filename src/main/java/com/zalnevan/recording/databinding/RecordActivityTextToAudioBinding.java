/*
 * Maps the text-to-audio layout to thirty-one typed child fields plus the root. inflate creates
 * the tree and passes its root to bind. bind looks up each child by ID in a fixed order and, only
 * if all are present, calls the constructor, which just stores them. A layout missing any ID
 * produces a NullPointerException naming the first missing one.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.module.audiofuc.texttoa.widget.RecordTextToAudioEditText;

/**
 * Holds every view of the text-to-audio screen so callers reach them as typed fields instead of
 * looking each one up by ID. An instance exists only when bind found all of them, which is why
 * each field is non-null.
 */
public final class RecordActivityTextToAudioBinding implements ViewBinding {
  /**
   * The same view bind received, now typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A NestedScrollView, so the element under texttoa_content_scroll_view must be that class or a
   * subclass.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final ImageView crownView;

  @NonNull
  public final TextView cutTitleView;

  /**
   * The app's own RecordTextToAudioEditText rather than a platform EditText, so its extra methods
   * need no cast at call sites.
   */
  @NonNull
  public final RecordTextToAudioEditText editTextView;

  @NonNull
  public final JBUIAlphaTextView importView;

  @NonNull
  public final TextView noVipDesc1View;

  @NonNull
  public final TextView noVipDesc2View;

  @NonNull
  public final TextView noVipLeftTime;

  /**
   * A JBUIRoundConstraintLayout container, so this field holds a group of views rather than a
   * single text.
   */
  @NonNull
  public final JBUIRoundConstraintLayout novipTipsContainer;

  /**
   * Image views come in two types: crownView and saveVipTag are plain ImageView, while openvipView
   * and titleBack are JBUIAlphaImageView, and the layout must use the matching class for each.
   */
  @NonNull
  public final JBUIAlphaImageView openvipView;

  @NonNull
  public final TextView pausePlayView;

  /**
   * AppCompatSeekBar, so the layout element has to inflate to this class, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar playSeekbar;

  @NonNull
  public final TextView playTime;

  /**
   * A JBUIRoundTextView, a different class from the JBUIAlphaTextView used by the setting and
   * tools entries.
   */
  @NonNull
  public final JBUIRoundTextView saveTotalButton;

  @NonNull
  public final ImageView saveVipTag;

  /**
   * The four setting entries and six tools entries all share JBUIAlphaTextView, so the compiler
   * cannot catch a mix-up among them in the constructor or in bind.
   */
  @NonNull
  public final JBUIAlphaTextView settingBgmusic;

  @NonNull
  public final JBUIAlphaTextView settingSoundsetting;

  @NonNull
  public final JBUIAlphaTextView settingSpeaker;

  @NonNull
  public final JBUIAlphaTextView settingTexttemplate;

  /**
   * Plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView textCountView;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final JBUIAlphaTextView toolsClearView;

  @NonNull
  public final JBUIAlphaTextView toolsCopyView;

  @NonNull
  public final JBUIAlphaTextView toolsIntervalView;

  @NonNull
  public final JBUIAlphaTextView toolsNumberView;

  @NonNull
  public final JBUIAlphaTextView toolsPolyphoneView;

  @NonNull
  public final JBUIAlphaTextView toolsSoundeffectView;

  @NonNull
  public final TextView totalTime;

  /**
   * A JBUIRoundLinearLayout container, separate from tryListenView below, which is the TextView,
   * and the two have different IDs.
   */
  @NonNull
  public final JBUIRoundLinearLayout tryListenButton;

  @NonNull
  public final TextView tryListenView;

  /**
   * Takes the views already found by bind. The constructor itself checks nothing, so direct
   * callers must pass views from the same inflated layout.
   */
  public RecordActivityTextToAudioBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView contentScrollView, @NonNull ImageView crownView,
      @NonNull TextView cutTitleView, @NonNull RecordTextToAudioEditText editTextView,
      @NonNull JBUIAlphaTextView importView, @NonNull TextView noVipDesc1View,
      @NonNull TextView noVipDesc2View, @NonNull TextView noVipLeftTime,
      @NonNull JBUIRoundConstraintLayout novipTipsContainer, @NonNull JBUIAlphaImageView openvipView,
      @NonNull TextView pausePlayView, @NonNull AppCompatSeekBar playSeekbar,
      @NonNull TextView playTime, @NonNull JBUIRoundTextView saveTotalButton,
      @NonNull ImageView saveVipTag, @NonNull JBUIAlphaTextView settingBgmusic,
      @NonNull JBUIAlphaTextView settingSoundsetting, @NonNull JBUIAlphaTextView settingSpeaker,
      @NonNull JBUIAlphaTextView settingTexttemplate, @NonNull View statusBar,
      @NonNull TextView textCountView, @NonNull JBUIAlphaImageView titleBack,
      @NonNull JBUIAlphaTextView toolsClearView, @NonNull JBUIAlphaTextView toolsCopyView,
      @NonNull JBUIAlphaTextView toolsIntervalView, @NonNull JBUIAlphaTextView toolsNumberView,
      @NonNull JBUIAlphaTextView toolsPolyphoneView, @NonNull JBUIAlphaTextView toolsSoundeffectView,
      @NonNull TextView totalTime, @NonNull JBUIRoundLinearLayout tryListenButton,
      @NonNull TextView tryListenView) {
    // Assignment only. The fields are final and set once here, so a binding keeps the same views
    // for its whole life, and a new layout needs a new binding.
    this.rootView = rootView;
    this.contentScrollView = contentScrollView;
    this.crownView = crownView;
    this.cutTitleView = cutTitleView;
    this.editTextView = editTextView;
    this.importView = importView;
    this.noVipDesc1View = noVipDesc1View;
    this.noVipDesc2View = noVipDesc2View;
    this.noVipLeftTime = noVipLeftTime;
    this.novipTipsContainer = novipTipsContainer;
    this.openvipView = openvipView;
    this.pausePlayView = pausePlayView;
    this.playSeekbar = playSeekbar;
    this.playTime = playTime;
    this.saveTotalButton = saveTotalButton;
    this.saveVipTag = saveVipTag;
    this.settingBgmusic = settingBgmusic;
    this.settingSoundsetting = settingSoundsetting;
    this.settingSpeaker = settingSpeaker;
    this.settingTexttemplate = settingTexttemplate;
    this.statusBar = statusBar;
    this.textCountView = textCountView;
    this.titleBack = titleBack;
    this.toolsClearView = toolsClearView;
    this.toolsCopyView = toolsCopyView;
    this.toolsIntervalView = toolsIntervalView;
    this.toolsNumberView = toolsNumberView;
    this.toolsPolyphoneView = toolsPolyphoneView;
    this.toolsSoundeffectView = toolsSoundeffectView;
    this.totalTime = totalTime;
    this.tryListenButton = tryListenButton;
    this.tryListenView = tryListenView;
  }

  /**
   * Returns the layout's top view. The type is LinearLayout because bind casts the view it is
   * given to that.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The layout's root parameters are then not resolved against any
   * container.
   */
  @NonNull
  public static RecordActivityTextToAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds its views. When attachToParent is true, parent must not be null,
   * since addView is called on it.
   */
  @NonNull
  public static RecordActivityTextToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches separately below. That way root is the inflated view
    // itself, because inflate would return the parent if it attached. The parent is still used to
    // build the root's layout parameters.
    View root = inflater.inflate(R.layout.record_activity_text_to_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the layout fails here with an exception, even after the root has been
    // added to the parent.
    return bind(root);
  }

  /**
   * Looks up each view by ID under rootView. rootView must be a LinearLayout, or the cast in the
   * return throws ClassCastException.
   */
  @NonNull
  public static RecordActivityTextToAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every failed lookup breaks out of this block with id still holding the ID that failed. Only
    // the line after the block uses it, to name the view in the error.
    missingId: {
      // Each lookup sets id before searching, so the error names the exact view that was not
      // found. Keep the assignment ahead of the search when adding views.
      id = R.id.texttoa_content_scroll_view;
      // findChildViewById is generic, so this assignment carries an implicit cast to
      // NestedScrollView. A view of another class under this ID throws ClassCastException here
      // instead of reaching the missing-view message.
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        // Leaving the block skips every later lookup, so a layout missing several IDs reports them
        // one per run.
        break missingId;
      }

      // Lookups follow the IDs' alphabetical order, which is also the constructor's parameter
      // order; placing a new view at its alphabetical spot keeps the two lists easy to compare.
      id = R.id.texttoa_crown_view;
      ImageView crownView = ViewBindings.findChildViewById(rootView, id);
      if (crownView == null) {
        break missingId;
      }

      id = R.id.texttoa_cut_title_view;
      TextView cutTitleView = ViewBindings.findChildViewById(rootView, id);
      if (cutTitleView == null) {
        break missingId;
      }

      id = R.id.texttoa_edit_text_view;
      // The layout must use RecordTextToAudioEditText itself or a subclass for this ID, because a
      // plain EditText would fail the implicit cast.
      RecordTextToAudioEditText editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.texttoa_import_view;
      JBUIAlphaTextView importView = ViewBindings.findChildViewById(rootView, id);
      if (importView == null) {
        break missingId;
      }

      // noVipDesc1View and noVipDesc2View are both TextView, so swapping their IDs in the layout
      // would bind each field to the other view without any error.
      id = R.id.texttoa_no_vip_desc1_view;
      TextView noVipDesc1View = ViewBindings.findChildViewById(rootView, id);
      if (noVipDesc1View == null) {
        break missingId;
      }

      id = R.id.texttoa_no_vip_desc2_view;
      TextView noVipDesc2View = ViewBindings.findChildViewById(rootView, id);
      if (noVipDesc2View == null) {
        break missingId;
      }

      id = R.id.texttoa_no_vip_left_time;
      TextView noVipLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (noVipLeftTime == null) {
        break missingId;
      }

      id = R.id.texttoa_novip_tips_container;
      // The ID must sit on the JBUIRoundConstraintLayout itself, not on a child inside it.
      JBUIRoundConstraintLayout novipTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (novipTipsContainer == null) {
        break missingId;
      }

      id = R.id.texttoa_openvip_view;
      JBUIAlphaImageView openvipView = ViewBindings.findChildViewById(rootView, id);
      if (openvipView == null) {
        break missingId;
      }

      id = R.id.texttoa_pause_play_view;
      TextView pausePlayView = ViewBindings.findChildViewById(rootView, id);
      if (pausePlayView == null) {
        break missingId;
      }

      id = R.id.texttoa_play_seekbar;
      // If the layout declares a framework SeekBar, whether it becomes AppCompatSeekBar depends on
      // the LayoutInflater's factory, and without that conversion the cast fails.
      AppCompatSeekBar playSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekbar == null) {
        break missingId;
      }

      id = R.id.texttoa_play_time;
      TextView playTime = ViewBindings.findChildViewById(rootView, id);
      if (playTime == null) {
        break missingId;
      }

      id = R.id.texttoa_save_total_button;
      JBUIRoundTextView saveTotalButton = ViewBindings.findChildViewById(rootView, id);
      if (saveTotalButton == null) {
        break missingId;
      }

      id = R.id.texttoa_save_vip_tag;
      ImageView saveVipTag = ViewBindings.findChildViewById(rootView, id);
      if (saveVipTag == null) {
        break missingId;
      }

      id = R.id.texttoa_setting_bgmusic;
      JBUIAlphaTextView settingBgmusic = ViewBindings.findChildViewById(rootView, id);
      if (settingBgmusic == null) {
        break missingId;
      }

      id = R.id.texttoa_setting_soundsetting;
      JBUIAlphaTextView settingSoundsetting = ViewBindings.findChildViewById(rootView, id);
      if (settingSoundsetting == null) {
        break missingId;
      }

      id = R.id.texttoa_setting_speaker;
      JBUIAlphaTextView settingSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (settingSpeaker == null) {
        break missingId;
      }

      id = R.id.texttoa_setting_texttemplate;
      JBUIAlphaTextView settingTexttemplate = ViewBindings.findChildViewById(rootView, id);
      if (settingTexttemplate == null) {
        break missingId;
      }

      // A plain View is enough here: nothing in this class uses it as a more specific type.
      id = R.id.texttoa_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.texttoa_text_count_view;
      TextView textCountView = ViewBindings.findChildViewById(rootView, id);
      if (textCountView == null) {
        break missingId;
      }

      id = R.id.texttoa_title_back;
      // JBUIAlphaImageView here, while crownView and saveVipTag are plain ImageView; each ID needs
      // the class its lookup names.
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.texttoa_tools_clear_view;
      JBUIAlphaTextView toolsClearView = ViewBindings.findChildViewById(rootView, id);
      if (toolsClearView == null) {
        break missingId;
      }

      id = R.id.texttoa_tools_copy_view;
      JBUIAlphaTextView toolsCopyView = ViewBindings.findChildViewById(rootView, id);
      if (toolsCopyView == null) {
        break missingId;
      }

      id = R.id.texttoa_tools_interval_view;
      JBUIAlphaTextView toolsIntervalView = ViewBindings.findChildViewById(rootView, id);
      if (toolsIntervalView == null) {
        break missingId;
      }

      id = R.id.texttoa_tools_number_view;
      JBUIAlphaTextView toolsNumberView = ViewBindings.findChildViewById(rootView, id);
      if (toolsNumberView == null) {
        break missingId;
      }

      id = R.id.texttoa_tools_polyphone_view;
      JBUIAlphaTextView toolsPolyphoneView = ViewBindings.findChildViewById(rootView, id);
      if (toolsPolyphoneView == null) {
        break missingId;
      }

      id = R.id.texttoa_tools_soundeffect_view;
      JBUIAlphaTextView toolsSoundeffectView = ViewBindings.findChildViewById(rootView, id);
      if (toolsSoundeffectView == null) {
        break missingId;
      }

      id = R.id.texttoa_total_time;
      // totalTime and playTime are both TextView, so only their IDs tell them apart.
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.texttoa_try_listen_button;
      // The lookup expects the container type, so moving this ID onto the inner text view would
      // throw ClassCastException.
      JBUIRoundLinearLayout tryListenButton = ViewBindings.findChildViewById(rootView, id);
      if (tryListenButton == null) {
        break missingId;
      }

      id = R.id.texttoa_try_listen_view;
      // The last lookup; when it succeeds, control falls through to the constructor call below.
      TextView tryListenView = ViewBindings.findChildViewById(rootView, id);
      if (tryListenView == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The argument order must match the constructor's
      // parameters, and many of them share a type, so a swap would still compile.
      return new RecordActivityTextToAudioBinding((LinearLayout) rootView, contentScrollView,
          crownView, cutTitleView, editTextView, importView, noVipDesc1View, noVipDesc2View,
          noVipLeftTime, novipTipsContainer, openvipView, pausePlayView, playSeekbar, playTime,
          saveTotalButton, saveVipTag, settingBgmusic, settingSoundsetting, settingSpeaker,
          settingTexttemplate, statusBar, textCountView, titleBack, toolsClearView, toolsCopyView,
          toolsIntervalView, toolsNumberView, toolsPolyphoneView, toolsSoundeffectView, totalTime,
          tryListenButton, tryListenView);
    }
    // Turns the numeric ID into its resource name so the message names the view. Example: "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException, so callers that catch a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
