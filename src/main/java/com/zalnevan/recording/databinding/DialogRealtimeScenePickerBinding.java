/*
 * Holds typed references to the root and nine child views of the dialog_realtime_scene_picker
 * layout. The inflate overloads inflate that layout and delegate to bind, and bind may also wrap a
 * view that was inflated elsewhere. bind resolves all nine children in a fixed order and throws on
 * the first one missing, so the constructor, and through it every field, only ever receives
 * non-null views. The root must be a JBUIRoundConstraintLayout.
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

public final class DialogRealtimeScenePickerBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  /**
   * Each field maps to the ID with the rt_scene_ prefix: cancelView to rt_scene_cancel_view, and
   * so on through titleView.
   */
  @NonNull
  public final JBUIAlphaTextView cancelView;

  @NonNull
  public final JBUIAlphaTextView confirmView;

  @NonNull
  public final TextView noMoreTipsView;

  /**
   * selectContainer and the three pickers are looked up independently, each by its own ID, so bind
   * does not check that the pickers sit inside selectContainer.
   */
  @NonNull
  public final LinearLayout selectContainer;

  /**
   * The three KiiSectionPicker fields come from rt_scene_select_first, rt_scene_select_second and
   * rt_scene_select_third, in that order.
   */
  @NonNull
  public final KiiSectionPicker selectFirst;

  @NonNull
  public final KiiSectionPicker selectSecond;

  @NonNull
  public final KiiSectionPicker selectThird;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView titleView;

  public DialogRealtimeScenePickerBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull JBUIAlphaTextView rtSceneCancelView, @NonNull JBUIAlphaTextView rtSceneConfirmView,
      @NonNull TextView rtSceneNoMoreTipsView, @NonNull LinearLayout rtSceneSelectContainer,
      @NonNull KiiSectionPicker rtSceneSelectFirst, @NonNull KiiSectionPicker rtSceneSelectSecond,
      @NonNull KiiSectionPicker rtSceneSelectThird, @NonNull LinearLayout rtSceneTabContainer,
      @NonNull TextView rtSceneTitleView) {
    this.rootView = rootView;
    this.cancelView = rtSceneCancelView;
    this.confirmView = rtSceneConfirmView;
    this.noMoreTipsView = rtSceneNoMoreTipsView;
    this.selectContainer = rtSceneSelectContainer;
    this.selectFirst = rtSceneSelectFirst;
    this.selectSecond = rtSceneSelectSecond;
    this.selectThird = rtSceneSelectThird;
    this.tabContainer = rtSceneTabContainer;
    this.titleView = rtSceneTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealtimeScenePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, returning a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealtimeScenePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it while attach stays false. The
    // manual addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_realtime_scene_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealtimeScenePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks to the code after this block with id still holding that lookup's ID.
    // For example, if only rt_scene_select_second is absent, the five lookups before it succeed,
    // id ends as rt_scene_select_second, and the later two views are never searched.
    missingId: {
      id = R.id.rt_scene_cancel_view;
      JBUIAlphaTextView rtSceneCancelView = ViewBindings.findChildViewById(rootView, id);
      if (rtSceneCancelView == null) {
        break missingId;
      }

      id = R.id.rt_scene_confirm_view;
      JBUIAlphaTextView rtSceneConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (rtSceneConfirmView == null) {
        break missingId;
      }

      id = R.id.rt_scene_no_more_tips_view;
      TextView rtSceneNoMoreTipsView = ViewBindings.findChildViewById(rootView, id);
      if (rtSceneNoMoreTipsView == null) {
        break missingId;
      }

      id = R.id.rt_scene_select_container;
      LinearLayout rtSceneSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (rtSceneSelectContainer == null) {
        break missingId;
      }

      id = R.id.rt_scene_select_first;
      // findChildViewById returns the view cast to the declared type, so a view with this ID that
      // is of another class fails with ClassCastException.
      KiiSectionPicker rtSceneSelectFirst = ViewBindings.findChildViewById(rootView, id);
      if (rtSceneSelectFirst == null) {
        break missingId;
      }

      id = R.id.rt_scene_select_second;
      KiiSectionPicker rtSceneSelectSecond = ViewBindings.findChildViewById(rootView, id);
      if (rtSceneSelectSecond == null) {
        break missingId;
      }

      id = R.id.rt_scene_select_third;
      KiiSectionPicker rtSceneSelectThird = ViewBindings.findChildViewById(rootView, id);
      if (rtSceneSelectThird == null) {
        break missingId;
      }

      id = R.id.rt_scene_tab_container;
      LinearLayout rtSceneTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (rtSceneTabContainer == null) {
        break missingId;
      }

      id = R.id.rt_scene_title_view;
      TextView rtSceneTitleView = ViewBindings.findChildViewById(rootView, id);
      if (rtSceneTitleView == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the layout root is a
      // JBUIRoundConstraintLayout.
      return new DialogRealtimeScenePickerBinding((JBUIRoundConstraintLayout) rootView,
          rtSceneCancelView, rtSceneConfirmView, rtSceneNoMoreTipsView, rtSceneSelectContainer,
          rtSceneSelectFirst, rtSceneSelectSecond, rtSceneSelectThird, rtSceneTabContainer,
          rtSceneTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
