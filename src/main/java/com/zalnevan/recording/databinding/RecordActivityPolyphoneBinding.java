/*
 * Binds the record_activity_polyphone layout, a LinearLayout root holding five required views.
 * These include a JBUIRoundTextView confirm view and a RecordPolyphoneTextView content view from
 * the texttoa pages widget package. The inflate overloads create the tree and hand it to bind,
 * which finds each view by id and passes them to the constructor. getRoot returns the same root
 * that bind cast.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.module.audiofuc.texttoa.pages.widget.RecordPolyphoneTextView;

public final class RecordActivityPolyphoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView polyphoneConfirmView;

  /**
   * RecordPolyphoneTextView is this module's own widget type. Any other class at this id makes the
   * typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RecordPolyphoneTextView polyphoneContentView;

  @NonNull
  public final View polyphoneStatusBar;

  @NonNull
  public final JBUIAlphaImageView polyphoneTitleBack;

  @NonNull
  public final TextView polyphoneTitleView;

  /**
   * Keeps the views as passed. Only bind checks them against the layout.
   */
  public RecordActivityPolyphoneBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIRoundTextView polyphoneConfirmView,
      @NonNull RecordPolyphoneTextView polyphoneContentView, @NonNull View polyphoneStatusBar,
      @NonNull JBUIAlphaImageView polyphoneTitleBack, @NonNull TextView polyphoneTitleView) {
    this.rootView = rootView;
    this.polyphoneConfirmView = polyphoneConfirmView;
    this.polyphoneContentView = polyphoneContentView;
    this.polyphoneStatusBar = polyphoneStatusBar;
    this.polyphoneTitleBack = polyphoneTitleBack;
    this.polyphoneTitleView = polyphoneTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityPolyphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityPolyphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params unless attachToParent asks for
    // the manual add below.
    View root = inflater.inflate(R.layout.record_activity_polyphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityPolyphoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. The first null breaks out with id still set to that view's
    // id.
    missingId: {
      id = R.id.polyphone_confirm_view;
      JBUIRoundTextView polyphoneConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (polyphoneConfirmView == null) {
        break missingId;
      }

      id = R.id.polyphone_content_view;
      RecordPolyphoneTextView polyphoneContentView = ViewBindings.findChildViewById(rootView, id);
      if (polyphoneContentView == null) {
        break missingId;
      }

      id = R.id.polyphone_status_bar;
      View polyphoneStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (polyphoneStatusBar == null) {
        break missingId;
      }

      id = R.id.polyphone_title_back;
      JBUIAlphaImageView polyphoneTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (polyphoneTitleBack == null) {
        break missingId;
      }

      id = R.id.polyphone_title_view;
      TextView polyphoneTitleView = ViewBindings.findChildViewById(rootView, id);
      if (polyphoneTitleView == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null. The cast requires the layout's top
      // element to be a LinearLayout.
      return new RecordActivityPolyphoneBinding((LinearLayout) rootView, polyphoneConfirmView,
          polyphoneContentView, polyphoneStatusBar, polyphoneTitleBack, polyphoneTitleView);
    }
    // Turns the numeric id into its resource name so the message says which view was absent. For
    // example, if only the title view is missing, the message ends with
    // package:id/polyphone_title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
