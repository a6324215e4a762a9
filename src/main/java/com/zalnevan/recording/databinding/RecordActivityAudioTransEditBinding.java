/*
 * Binds the transcript edit layout to typed fields. inflate creates the view tree and hands its
 * root to bind, which looks up the five child views by ID and either returns a binding or throws.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;

/**
 * Typed view holder for R.layout.record_activity_audio_trans_edit. All five child views plus the
 * root are required, and an instance exists only after bind has found each one.
 */
public final class RecordActivityAudioTransEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * An AppCompatEditText, so the layout element must be that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatEditText editView;

  /**
   * Typed as plain View, so any view class in the layout satisfies it.
   */
  @NonNull
  public final View statusBar;

  /**
   * Both title actions share the JBUIAlphaTextView type, so swapping titleCancel and titleConfirm
   * in a constructor call would still compile.
   */
  @NonNull
  public final JBUIAlphaTextView titleCancel;

  @NonNull
  public final JBUIAlphaTextView titleConfirm;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the given views without checks; bind, its caller here, passes views found under one
   * root.
   */
  public RecordActivityAudioTransEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText editView, @NonNull View statusBar,
      @NonNull JBUIAlphaTextView titleCancel, @NonNull JBUIAlphaTextView titleConfirm,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.editView = editView;
    this.statusBar = statusBar;
    this.titleCancel = titleCancel;
    this.titleConfirm = titleConfirm;
    this.titleView = titleView;
  }

  /**
   * Returns the LinearLayout that bind cast the root to, the same view that was passed in or
   * inflated.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied when inflating.
   */
  @NonNull
  public static RecordActivityAudioTransEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityAudioTransEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the parent only contributes layout params
    // unless attachToParent is set. In that case a null parent fails at addView.
    View root = inflater.inflate(R.layout.record_activity_audio_trans_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RecordActivityAudioTransEditBinding
     .bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast after the lookups throws ClassCastException even
   * when every child is found.
   */
  @NonNull
  public static RecordActivityAudioTransEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.trans_edit_edit_view;
      AppCompatEditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.trans_edit_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.trans_edit_title_cancel;
      JBUIAlphaTextView titleCancel = ViewBindings.findChildViewById(rootView, id);
      if (titleCancel == null) {
        break missingId;
      }

      id = R.id.trans_edit_title_confirm;
      JBUIAlphaTextView titleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (titleConfirm == null) {
        break missingId;
      }

      id = R.id.trans_edit_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Built only after all five lookups succeed, so no field is ever null.
      return new RecordActivityAudioTransEditBinding((LinearLayout) rootView, editView, statusBar,
          titleCancel, titleConfirm, titleView);
    }
    // id still holds the failing lookup's id here because the labelled block is left only through
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a dedicated type, when the layout lacks one of the
    // IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
