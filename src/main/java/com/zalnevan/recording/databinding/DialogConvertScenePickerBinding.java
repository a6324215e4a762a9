/*
 * Binds the dialog_convert_scene_picker layout: a JBUIRoundConstraintLayout root holding two
 * JBUIAlphaTextView views, title and no-more-tips text, two LinearLayout containers and two
 * KiiSectionPicker views. Construction runs from inflate to bind to the constructor, and bind can
 * be used alone on a tree inflated elsewhere. bind finds the eight children in a fixed order and
 * returns an instance only if each one is found. The first missing id ends the search and becomes
 * the message of a NullPointerException. Each field is final and set once, so the lookups happen
 * only once per bind call.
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

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.picker.KiiSectionPicker;

public final class DialogConvertScenePickerBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final JBUIAlphaTextView cancelView;

  @NonNull
  public final JBUIAlphaTextView confirmView;

  @NonNull
  public final TextView noMoreTipsView;

  @NonNull
  public final LinearLayout selectContainer;

  @NonNull
  public final KiiSectionPicker selectSecond;

  @NonNull
  public final KiiSectionPicker selectThird;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView titleView;

  /**
   * Takes the views as passed, without checking them. The two pickers share a type, as do the two
   * containers and the two buttons, so swapped arguments compile but bind the wrong views.
   */
  public DialogConvertScenePickerBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull JBUIAlphaTextView ctSceneCancelView, @NonNull JBUIAlphaTextView ctSceneConfirmView,
      @NonNull TextView ctSceneNoMoreTipsView, @NonNull LinearLayout ctSceneSelectContainer,
      @NonNull KiiSectionPicker ctSceneSelectSecond, @NonNull KiiSectionPicker ctSceneSelectThird,
      @NonNull LinearLayout ctSceneTabContainer, @NonNull TextView ctSceneTitleView) {
    this.rootView = rootView;
    this.cancelView = ctSceneCancelView;
    this.confirmView = ctSceneConfirmView;
    this.noMoreTipsView = ctSceneNoMoreTipsView;
    this.selectContainer = ctSceneSelectContainer;
    this.selectSecond = ctSceneSelectSecond;
    this.selectThird = ctSceneSelectThird;
    this.tabContainer = ctSceneTabContainer;
    this.titleView = ctSceneTitleView;
  }

  /**
   * Returns the root typed as JBUIRoundConstraintLayout, which is narrower than the View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConvertScenePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params are not derived from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConvertScenePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent, so bind
    // receives the root. The parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_convert_scene_picker, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConvertScenePickerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both pickers are gone,
      // ct_scene_select_second is named, because the search stops at the first miss.
      id = R.id.ct_scene_cancel_view;
      JBUIAlphaTextView ctSceneCancelView = ViewBindings.findChildViewById(rootView, id);
      if (ctSceneCancelView == null) {
        break missingId;
      }

      id = R.id.ct_scene_confirm_view;
      JBUIAlphaTextView ctSceneConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (ctSceneConfirmView == null) {
        break missingId;
      }

      id = R.id.ct_scene_no_more_tips_view;
      TextView ctSceneNoMoreTipsView = ViewBindings.findChildViewById(rootView, id);
      if (ctSceneNoMoreTipsView == null) {
        break missingId;
      }

      id = R.id.ct_scene_select_container;
      LinearLayout ctSceneSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctSceneSelectContainer == null) {
        break missingId;
      }

      id = R.id.ct_scene_select_second;
      // If a view is found under this id but is not a KiiSectionPicker, the assignment throws
      // ClassCastException instead of the missing-view error.
      KiiSectionPicker ctSceneSelectSecond = ViewBindings.findChildViewById(rootView, id);
      if (ctSceneSelectSecond == null) {
        break missingId;
      }

      id = R.id.ct_scene_select_third;
      KiiSectionPicker ctSceneSelectThird = ViewBindings.findChildViewById(rootView, id);
      if (ctSceneSelectThird == null) {
        break missingId;
      }

      id = R.id.ct_scene_tab_container;
      LinearLayout ctSceneTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctSceneTabContainer == null) {
        break missingId;
      }

      id = R.id.ct_scene_title_view;
      TextView ctSceneTitleView = ViewBindings.findChildViewById(rootView, id);
      if (ctSceneTitleView == null) {
        break missingId;
      }

      // This is reached only when all eight children were found. The cast throws
      // ClassCastException if the root is not a JBUIRoundConstraintLayout.
      return new DialogConvertScenePickerBinding((JBUIRoundConstraintLayout) rootView,
          ctSceneCancelView, ctSceneConfirmView, ctSceneNoMoreTipsView, ctSceneSelectContainer,
          ctSceneSelectSecond, ctSceneSelectThird, ctSceneTabContainer, ctSceneTitleView);
    }
    // For example, a missing tab container leaves id at ct_scene_tab_container, so the message
    // ends with a name of the form package:id/ct_scene_tab_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
