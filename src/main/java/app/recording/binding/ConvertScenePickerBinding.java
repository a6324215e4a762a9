/*
 * Holds typed references to the views of the R.layout.dialog_convert_scene_picker layout: cancel
 * and confirm buttons, title, tip text, two section pickers and the tab and selection containers.
 * Either inflate overload inflates the layout and hands the new root to bind. bind can also be
 * called on a view inflated elsewhere; it finds every required child by id and stops at the first
 * one that is absent. The constructor only stores the references, so each field points at the same
 * view for the binding's whole lifetime.
 */
package app.recording.binding;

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

public final class ConvertScenePickerBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final JBUIAlphaTextView ctSceneCancelView;

  @NonNull
  public final JBUIAlphaTextView ctSceneConfirmView;

  @NonNull
  public final TextView ctSceneNoMoreTipsView;

  @NonNull
  public final LinearLayout ctSceneSelectContainer;

  @NonNull
  public final KiiSectionPicker ctSceneSelectSecond;

  @NonNull
  public final KiiSectionPicker ctSceneSelectThird;

  @NonNull
  public final LinearLayout ctSceneTabContainer;

  @NonNull
  public final TextView ctSceneTitleView;

  public ConvertScenePickerBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull JBUIAlphaTextView ctSceneCancelView, @NonNull JBUIAlphaTextView ctSceneConfirmView,
      @NonNull TextView ctSceneNoMoreTipsView, @NonNull LinearLayout ctSceneSelectContainer,
      @NonNull KiiSectionPicker ctSceneSelectSecond,
      @NonNull KiiSectionPicker ctSceneSelectThird, @NonNull LinearLayout ctSceneTabContainer,
      @NonNull TextView ctSceneTitleView) {
    this.rootView = rootView;
    this.ctSceneCancelView = ctSceneCancelView;
    this.ctSceneConfirmView = ctSceneConfirmView;
    this.ctSceneNoMoreTipsView = ctSceneNoMoreTipsView;
    this.ctSceneSelectContainer = ctSceneSelectContainer;
    this.ctSceneSelectSecond = ctSceneSelectSecond;
    this.ctSceneSelectThird = ctSceneSelectThird;
    this.ctSceneTabContainer = ctSceneTabContainer;
    this.ctSceneTitleView = ctSceneTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    // Returns the same view object that bind received, already cast to the root layout type.
    return rootView;
  }

  @NonNull
  public static ConvertScenePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the layout root's own layout_ attributes have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConvertScenePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent; a
    // non-null parent still supplies the root's layout params, and any attaching is done by the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_convert_scene_picker, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConvertScenePickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // The labelled block sends every failed lookup to one error path, with id still holding the id
    // that failed. For example, if both the cancel view and the title view are absent, only the
    // cancel id is reported because it is checked first.
    missingId: {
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

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not the round constraint layout type the rootView field requires.
      return new ConvertScenePickerBinding((JBUIRoundConstraintLayout) rootView,
          ctSceneCancelView, ctSceneConfirmView, ctSceneNoMoreTipsView, ctSceneSelectContainer,
          ctSceneSelectSecond, ctSceneSelectThird, ctSceneTabContainer, ctSceneTitleView);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
