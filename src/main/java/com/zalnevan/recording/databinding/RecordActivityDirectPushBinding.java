/*
 * Binds the four child views of record_activity_direct_push, including a SwitchButton, to final
 * fields. inflate produces the root and passes it to bind. bind resolves the status bar, switch,
 * title back and title views in that order. It then constructs the binding with the root cast to
 * LinearLayout, or throws for the first view it could not find.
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
import com.zalnevan.recording.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class RecordActivityDirectPushBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 顶部-状态栏
   */
  @NonNull
  public final View directPushStatusBar;

  /**
   * 控制开关
   */
  @NonNull
  public final SwitchButton directPushSwitchView;

  @NonNull
  public final JBUIAlphaImageView directPushTitleBack;

  @NonNull
  public final TextView directPushTitleView;

  /**
   * Only assigns the four views and the root; every lookup and check happens in bind.
   */
  public RecordActivityDirectPushBinding(@NonNull LinearLayout rootView,
      @NonNull View directPushStatusBar, @NonNull SwitchButton directPushSwitchView,
      @NonNull JBUIAlphaImageView directPushTitleBack, @NonNull TextView directPushTitleView) {
    this.rootView = rootView;
    this.directPushStatusBar = directPushStatusBar;
    this.directPushSwitchView = directPushSwitchView;
    this.directPushTitleBack = directPushTitleBack;
    this.directPushTitleView = directPushTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityDirectPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityDirectPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root comes back even when a parent is given;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.record_activity_direct_push, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityDirectPushBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // The break can leave id at any of four values. For example, a layout lacking
    // direct_push_switch_view exits after one successful lookup, with id equal to
    // R.id.direct_push_switch_view.
    missingId: {
      id = R.id.direct_push_status_bar;
      View directPushStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (directPushStatusBar == null) {
        break missingId;
      }

      id = R.id.direct_push_switch_view;
      SwitchButton directPushSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (directPushSwitchView == null) {
        break missingId;
      }

      id = R.id.direct_push_title_back;
      JBUIAlphaImageView directPushTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (directPushTitleBack == null) {
        break missingId;
      }

      id = R.id.direct_push_title_view;
      TextView directPushTitleView = ViewBindings.findChildViewById(rootView, id);
      if (directPushTitleView == null) {
        break missingId;
      }

      return new RecordActivityDirectPushBinding((LinearLayout) rootView, directPushStatusBar,
          directPushSwitchView, directPushTitleBack, directPushTitleView);
    }
    // The message uses the resource name rather than the number, so the view that could not be
    // found can be matched by name in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
