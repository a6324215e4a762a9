/*
 * Binds the views of the record_activity_text_translate layout to typed final fields, so callers
 * reach them without their own id lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up fourteen child views by id and builds the binding only when every
 * one is found. Otherwise it throws naming the first missing id. getRoot hands back the root
 * LinearLayout that bind received.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaFrameLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;

/**
 * Holds one reference per view in the layout, fixed once in the constructor, so a binding stays
 * tied to the single view tree it was built from.
 */
public final class RecordActivityTextTranslateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIAlphaImageView languageExchange;

  @NonNull
  public final TextView languageFrom;

  @NonNull
  public final JBUIAlphaFrameLayout languageFromContainer;

  @NonNull
  public final TextView languageTo;

  @NonNull
  public final JBUIAlphaFrameLayout languageToContainer;

  @NonNull
  public final JBUIAlphaTextView shareButton;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaTextView textCopy;

  @NonNull
  public final AppCompatEditText textFrom;

  @NonNull
  public final AppCompatTextView textTo;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final JBUIAlphaTextView transButton;

  @NonNull
  public final ImageView vipTag;

  /**
   * Stores the references without checking them; bind is the path that guarantees each one is
   * non-null before calling this.
   */
  public RecordActivityTextTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIAlphaImageView languageExchange, @NonNull TextView languageFrom,
      @NonNull JBUIAlphaFrameLayout languageFromContainer, @NonNull TextView languageTo,
      @NonNull JBUIAlphaFrameLayout languageToContainer, @NonNull JBUIAlphaTextView shareButton,
      @NonNull View statusBar, @NonNull JBUIAlphaTextView textCopy,
      @NonNull AppCompatEditText textFrom, @NonNull AppCompatTextView textTo,
      @NonNull JBUIAlphaImageView titleBack, @NonNull TextView titleView,
      @NonNull JBUIAlphaTextView transButton, @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.languageExchange = languageExchange;
    this.languageFrom = languageFrom;
    this.languageFromContainer = languageFromContainer;
    this.languageTo = languageTo;
    this.languageToContainer = languageToContainer;
    this.shareButton = shareButton;
    this.statusBar = statusBar;
    this.textCopy = textCopy;
    this.textFrom = textFrom;
    this.textTo = textTo;
    this.titleBack = titleBack;
    this.titleView = titleView;
    this.transButton = transButton;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object passed to bind, narrowed to LinearLayout by the cast made there.
    return rootView;
  }

  @NonNull
  public static RecordActivityTextTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the layout's root layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityTextTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so the parent only supplies
    // layout parameters. When attachToParent is true the parent must be non-null, or addView
    // fails.
    View root = inflater.inflate(R.layout.record_activity_text_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityTextTranslateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return below and falling
    // through to the throw with id still set.
    missingId: {
      // id is reassigned before every lookup so that after a break it holds the view that was not
      // found. For example, if the share button is absent, the first five lookups succeed, the
      // sixth breaks, and the message names text_trans_share_button.
      id = R.id.text_trans_language_exchange;
      // findChildViewById returns a generic type, so a view that has this id but is not a
      // JBUIAlphaImageView fails here with ClassCastException rather than a null.
      JBUIAlphaImageView languageExchange = ViewBindings.findChildViewById(rootView, id);
      if (languageExchange == null) {
        break missingId;
      }

      id = R.id.text_trans_language_from;
      TextView languageFrom = ViewBindings.findChildViewById(rootView, id);
      if (languageFrom == null) {
        break missingId;
      }

      id = R.id.text_trans_language_from_container;
      JBUIAlphaFrameLayout languageFromContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageFromContainer == null) {
        break missingId;
      }

      id = R.id.text_trans_language_to;
      TextView languageTo = ViewBindings.findChildViewById(rootView, id);
      if (languageTo == null) {
        break missingId;
      }

      id = R.id.text_trans_language_to_container;
      JBUIAlphaFrameLayout languageToContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageToContainer == null) {
        break missingId;
      }

      id = R.id.text_trans_share_button;
      JBUIAlphaTextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.text_trans_status_bar;
      // Typed as plain View, so a view of any class carrying this id is accepted.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_trans_text_copy;
      JBUIAlphaTextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.text_trans_text_from;
      // The same type rule applies here: the view with this id must be an AppCompatEditText or the
      // assignment throws.
      AppCompatEditText textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      id = R.id.text_trans_text_to;
      AppCompatTextView textTo = ViewBindings.findChildViewById(rootView, id);
      if (textTo == null) {
        break missingId;
      }

      id = R.id.text_trans_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.text_trans_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.text_trans_trans_button;
      JBUIAlphaTextView transButton = ViewBindings.findChildViewById(rootView, id);
      if (transButton == null) {
        break missingId;
      }

      id = R.id.text_trans_vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen children are found. A root that is not a
      // LinearLayout throws ClassCastException here, not the missing-view error.
      return new RecordActivityTextTranslateBinding((LinearLayout) rootView, languageExchange,
          languageFrom, languageFromContainer, languageTo, languageToContainer, shareButton,
          statusBar, textCopy, textFrom, textTo, titleBack, titleView, transButton, vipTag);
    }
    // getResourceName gives the full package:type/entry form of the id, which makes the message
    // readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
