/*
 * Holds typed references to the views of the dialog_tta_batch_interval layout: a round linear
 * layout root, a title view, cancel and confirm text views, and two matching groups named
 * paragraph and punctuation. Each group has minus and plus image views, a seek bar and a text
 * view. Both inflate methods build the layout and pass its root to bind. bind finds all eleven
 * child views by id and hands them to the constructor, and the instance then only exposes them as
 * final fields. A missing child or a root of another type makes bind throw, so it never returns a
 * partly filled binding.
 */
package app.recording.binding;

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

/**
 * Every field is set once in the constructor and never reassigned, so a binding stays tied to the
 * one view tree it was built from.
 */
public final class DialogTtaBatchIntervalBinding implements ViewBinding {
  /**
   * The layout root itself rather than a child; bind gets it by casting the view it receives, not
   * by an id lookup.
   */
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final TextView ttaBatchIntervalCancelView;

  @NonNull
  public final TextView ttaBatchIntervalConfirmView;

  /**
   * The paragraph fields, from this one through ttaBatchIntervalParagraphShow, match the
   * punctuation fields below view type for view type.
   */
  @NonNull
  public final JBUIAlphaImageView ttaBatchIntervalParagraphMinusView;

  @NonNull
  public final JBUIAlphaImageView ttaBatchIntervalParagraphPlusView;

  @NonNull
  public final AppCompatSeekBar ttaBatchIntervalParagraphSeekbar;

  @NonNull
  public final TextView ttaBatchIntervalParagraphShow;

  @NonNull
  public final JBUIAlphaImageView ttaBatchIntervalPunctuationMinusView;

  @NonNull
  public final JBUIAlphaImageView ttaBatchIntervalPunctuationPlusView;

  @NonNull
  public final AppCompatSeekBar ttaBatchIntervalPunctuationSeekbar;

  @NonNull
  public final TextView ttaBatchIntervalPunctuationShow;

  @NonNull
  public final TextView ttaBatchIntervalTitleView;

  /**
   * Stores the given views without checking them, so the non-null and same-layout guarantees come
   * from bind and not from this constructor.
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
    this.ttaBatchIntervalCancelView = ttaBatchIntervalCancelView;
    this.ttaBatchIntervalConfirmView = ttaBatchIntervalConfirmView;
    this.ttaBatchIntervalParagraphMinusView = ttaBatchIntervalParagraphMinusView;
    this.ttaBatchIntervalParagraphPlusView = ttaBatchIntervalParagraphPlusView;
    this.ttaBatchIntervalParagraphSeekbar = ttaBatchIntervalParagraphSeekbar;
    this.ttaBatchIntervalParagraphShow = ttaBatchIntervalParagraphShow;
    this.ttaBatchIntervalPunctuationMinusView = ttaBatchIntervalPunctuationMinusView;
    this.ttaBatchIntervalPunctuationPlusView = ttaBatchIntervalPunctuationPlusView;
    this.ttaBatchIntervalPunctuationSeekbar = ttaBatchIntervalPunctuationSeekbar;
    this.ttaBatchIntervalPunctuationShow = ttaBatchIntervalPunctuationShow;
    this.ttaBatchIntervalTitleView = ttaBatchIntervalTitleView;
  }

  /**
   * Narrows ViewBinding's View return type to the concrete root class, so callers can use it as a
   * JBUIRoundLinearLayout without a cast.
   */
  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * unattached.
   */
  @NonNull
  public static DialogTtaBatchIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attach set to false. It still supplies layout params
   * for the root, but the call returns the layout's own root instead of the parent, and bind needs
   * that root. Attaching is then done by hand.
   */
  @NonNull
  public static DialogTtaBatchIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tta_batch_interval, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and builds the binding only when all are found. The cast
   * at the end throws ClassCastException if the view passed in is not a JBUIRoundLinearLayout.
   */
  @NonNull
  public static DialogTtaBatchIntervalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    // Each step writes id before its lookup, so after a break id still names the view that failed.
    // For example, if both the paragraph seek bar and the title view are missing, the break
    // happens at the seek bar and the title is never looked up.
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

      // Reached only when all eleven lookups returned views.
      return new DialogTtaBatchIntervalBinding((JBUIRoundLinearLayout) rootView,
          ttaBatchIntervalCancelView, ttaBatchIntervalConfirmView,
          ttaBatchIntervalParagraphMinusView, ttaBatchIntervalParagraphPlusView,
          ttaBatchIntervalParagraphSeekbar, ttaBatchIntervalParagraphShow,
          ttaBatchIntervalPunctuationMinusView, ttaBatchIntervalPunctuationPlusView,
          ttaBatchIntervalPunctuationSeekbar, ttaBatchIntervalPunctuationShow,
          ttaBatchIntervalTitleView);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the layout
    // entry that failed rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view surfaces as a NullPointerException here at bind time, not later when a
    // field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
