/*
 * Gives typed access to the dialog_realtime_scene_picker layout: a title, cancel and confirm
 * controls, a tip text, two LinearLayout containers and three KiiSectionPicker views. inflate
 * produces the view tree, bind looks up all nine children by ID in a fixed order, and the
 * constructor stores them. A missing child makes bind throw with the child's resource name, so a
 * returned instance never holds a null field. The root must be a JBUIRoundConstraintLayout because
 * bind casts it to that type.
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

public final class DialogRealtimeScenePickerBinding implements ViewBinding {
  /**
   * The root of the picker layout, cast to JBUIRoundConstraintLayout by bind and returned by
   * getRoot.
   */
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final JBUIAlphaTextView rtSceneCancelView;

  @NonNull
  public final JBUIAlphaTextView rtSceneConfirmView;

  @NonNull
  public final TextView rtSceneNoMoreTipsView;

  @NonNull
  public final LinearLayout rtSceneSelectContainer;

  @NonNull
  public final KiiSectionPicker rtSceneSelectFirst;

  @NonNull
  public final KiiSectionPicker rtSceneSelectSecond;

  @NonNull
  public final KiiSectionPicker rtSceneSelectThird;

  @NonNull
  public final LinearLayout rtSceneTabContainer;

  @NonNull
  public final TextView rtSceneTitleView;

  /**
   * Only assigns fields; bind is the caller that has already checked every argument against the
   * layout.
   */
  public DialogRealtimeScenePickerBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull JBUIAlphaTextView rtSceneCancelView, @NonNull JBUIAlphaTextView rtSceneConfirmView,
      @NonNull TextView rtSceneNoMoreTipsView, @NonNull LinearLayout rtSceneSelectContainer,
      @NonNull KiiSectionPicker rtSceneSelectFirst, @NonNull KiiSectionPicker rtSceneSelectSecond,
      @NonNull KiiSectionPicker rtSceneSelectThird, @NonNull LinearLayout rtSceneTabContainer,
      @NonNull TextView rtSceneTitleView) {
    this.rootView = rootView;
    this.rtSceneCancelView = rtSceneCancelView;
    this.rtSceneConfirmView = rtSceneConfirmView;
    this.rtSceneNoMoreTipsView = rtSceneNoMoreTipsView;
    this.rtSceneSelectContainer = rtSceneSelectContainer;
    this.rtSceneSelectFirst = rtSceneSelectFirst;
    this.rtSceneSelectSecond = rtSceneSelectSecond;
    this.rtSceneSelectThird = rtSceneSelectThird;
    this.rtSceneTabContainer = rtSceneTabContainer;
    this.rtSceneTitleView = rtSceneTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRealtimeScenePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRealtimeScenePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind requires;
    // parent, when present, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_realtime_scene_picker, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRealtimeScenePickerBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing ID is still available to build the error
    // message after a break.
    int id;
    missingId: {
      // The nine lookups run in this order; when more than one view is absent, the error names
      // only the first one reached.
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

      // Only reachable when every lookup returned a view; a root of any other type makes this cast
      // throw ClassCastException.
      return new DialogRealtimeScenePickerBinding((JBUIRoundConstraintLayout) rootView,
          rtSceneCancelView, rtSceneConfirmView, rtSceneNoMoreTipsView, rtSceneSelectContainer,
          rtSceneSelectFirst, rtSceneSelectSecond, rtSceneSelectThird, rtSceneTabContainer,
          rtSceneTitleView);
    }
    // Converts the integer ID of the failed lookup into its resource name, for example one ending
    // in id/rt_scene_select_second.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast rather than building a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
