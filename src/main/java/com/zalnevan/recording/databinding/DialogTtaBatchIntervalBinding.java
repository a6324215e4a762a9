/*
 * Wraps the dialog_tta_batch_interval layout, exposing its JBUIRoundLinearLayout root and eleven
 * views found by id. Besides cancel, confirm and title text views, the layout has two parallel
 * sets, paragraph and punctuation, each with a minus image, a plus image, a seek bar and a text
 * view. inflate builds the tree, and bind resolves the ids in order and throws on the first miss.
 * The constructor runs only for a complete set. The class adds no listeners and sets no values, so
 * it only holds references.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

public final class DialogTtaBatchIntervalBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  /**
   * Each field drops the tta_batch_interval_ prefix of its id; paragraphMinusView is bound from
   * R.id.tta_batch_interval_paragraph_minus_view.
   */
  @NonNull
  public final JBUIAlphaImageView paragraphMinusView;

  @NonNull
  public final JBUIAlphaImageView paragraphPlusView;

  /**
   * The binding sets neither the range nor the progress of this seek bar; it only hands the
   * reference out.
   */
  @NonNull
  public final AppCompatSeekBar paragraphSeekbar;

  /**
   * Bound from tta_batch_interval_paragraph_show; the field keeps the id's wording.
   */
  @NonNull
  public final TextView paragraphShow;

  /**
   * These four punctuation fields mirror the four paragraph fields above, with the same types in
   * the same order.
   */
  @NonNull
  public final JBUIAlphaImageView punctuationMinusView;

  @NonNull
  public final JBUIAlphaImageView punctuationPlusView;

  @NonNull
  public final AppCompatSeekBar punctuationSeekbar;

  @NonNull
  public final TextView punctuationShow;

  @NonNull
  public final TextView titleView;

  /**
   * Because the paragraph and punctuation sets have matching types, swapping a paragraph argument
   * with its punctuation counterpart at the call in bind compiles yet points the fields at the
   * wrong controls.
   */
  public DialogTtaBatchIntervalBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull TextView ttaBatchIntervalCancelView, @NonNull TextView ttaBatchIntervalConfirmView,
      @NonNull JBUIAlphaImageView ttaBatchIntervalParagraphMinusView,
      @NonNull JBUIAlphaImageView ttaBatchIntervalParagraphPlusView,
      @NonNull AppCompatSeekBar ttaBatchIntervalParagraphSeekbar,
      @NonNull TextView ttaBatchIntervalParagraphShow,
      @NonNull JBUIAlphaImageView ttaBatchIntervalPunctuationMinusView,
      @NonNull JBUIAlphaImageView ttaBatchIntervalPunctuationPlusView,
      @NonNull AppCompatSeekBar ttaBatchIntervalPunctuationSeekbar,
      @NonNull TextView ttaBatchIntervalPunctuationShow, @NonNull TextView ttaBatchIntervalTitleView) {
    this.rootView = rootView;
    this.cancelView = ttaBatchIntervalCancelView;
    this.confirmView = ttaBatchIntervalConfirmView;
    this.paragraphMinusView = ttaBatchIntervalParagraphMinusView;
    this.paragraphPlusView = ttaBatchIntervalParagraphPlusView;
    this.paragraphSeekbar = ttaBatchIntervalParagraphSeekbar;
    this.paragraphShow = ttaBatchIntervalParagraphShow;
    this.punctuationMinusView = ttaBatchIntervalPunctuationMinusView;
    this.punctuationPlusView = ttaBatchIntervalPunctuationPlusView;
    this.punctuationSeekbar = ttaBatchIntervalPunctuationSeekbar;
    this.punctuationShow = ttaBatchIntervalPunctuationShow;
    this.titleView = ttaBatchIntervalTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTtaBatchIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTtaBatchIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself rather than the
    // parent; the parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_tta_batch_interval, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already attached when bind runs, so a lookup failure leaves it inside parent
    // while the exception propagates.
    return bind(root);
  }

  @NonNull
  public static DialogTtaBatchIntervalBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code with id still set to
    // that lookup; reaching the return means all eleven views were found.
    missingId: {
      id = R.id.tta_batch_interval_cancel_view;
      TextView ttaBatchIntervalCancelView = ViewBindings.findChildViewById(rootView, id);
      if (ttaBatchIntervalCancelView == null) {
        break missingId;
      }

      id = R.id.tta_batch_interval_confirm_view;
      TextView ttaBatchIntervalConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (ttaBatchIntervalConfirmView == null) {
        break missingId;
      }

      // Paragraph controls are looked up before punctuation controls, so if one of each is
      // missing, only the paragraph id is reported.
      id = R.id.tta_batch_interval_paragraph_minus_view;
      JBUIAlphaImageView ttaBatchIntervalParagraphMinusView = ViewBindings.findChildViewById(rootView, id);
      if (ttaBatchIntervalParagraphMinusView == null) {
        break missingId;
      }

      id = R.id.tta_batch_interval_paragraph_plus_view;
      JBUIAlphaImageView ttaBatchIntervalParagraphPlusView = ViewBindings.findChildViewById(rootView, id);
      if (ttaBatchIntervalParagraphPlusView == null) {
        break missingId;
      }

      id = R.id.tta_batch_interval_paragraph_seekbar;
      AppCompatSeekBar ttaBatchIntervalParagraphSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (ttaBatchIntervalParagraphSeekbar == null) {
        break missingId;
      }

      id = R.id.tta_batch_interval_paragraph_show;
      TextView ttaBatchIntervalParagraphShow = ViewBindings.findChildViewById(rootView, id);
      if (ttaBatchIntervalParagraphShow == null) {
        break missingId;
      }

      id = R.id.tta_batch_interval_punctuation_minus_view;
      JBUIAlphaImageView ttaBatchIntervalPunctuationMinusView = ViewBindings.findChildViewById(rootView, id);
      if (ttaBatchIntervalPunctuationMinusView == null) {
        break missingId;
      }

      id = R.id.tta_batch_interval_punctuation_plus_view;
      JBUIAlphaImageView ttaBatchIntervalPunctuationPlusView = ViewBindings.findChildViewById(rootView, id);
      if (ttaBatchIntervalPunctuationPlusView == null) {
        break missingId;
      }

      id = R.id.tta_batch_interval_punctuation_seekbar;
      AppCompatSeekBar ttaBatchIntervalPunctuationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (ttaBatchIntervalPunctuationSeekbar == null) {
        break missingId;
      }

      id = R.id.tta_batch_interval_punctuation_show;
      TextView ttaBatchIntervalPunctuationShow = ViewBindings.findChildViewById(rootView, id);
      if (ttaBatchIntervalPunctuationShow == null) {
        break missingId;
      }

      id = R.id.tta_batch_interval_title_view;
      TextView ttaBatchIntervalTitleView = ViewBindings.findChildViewById(rootView, id);
      if (ttaBatchIntervalTitleView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a JBUIRoundLinearLayout, even
      // though every child lookup succeeded.
      return new DialogTtaBatchIntervalBinding((JBUIRoundLinearLayout) rootView,
          ttaBatchIntervalCancelView, ttaBatchIntervalConfirmView,
          ttaBatchIntervalParagraphMinusView, ttaBatchIntervalParagraphPlusView,
          ttaBatchIntervalParagraphSeekbar, ttaBatchIntervalParagraphShow,
          ttaBatchIntervalPunctuationMinusView, ttaBatchIntervalPunctuationPlusView,
          ttaBatchIntervalPunctuationSeekbar, ttaBatchIntervalPunctuationShow,
          ttaBatchIntervalTitleView);
    }
    // getResourceName gives the package:type/entry form; for a missing punctuation seek bar, the
    // message ends in id/tta_batch_interval_punctuation_seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
