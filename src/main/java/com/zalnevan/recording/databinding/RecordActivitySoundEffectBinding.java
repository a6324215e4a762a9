/*
 * Holds typed references to the seven required views of the record_activity_sound_effect layout,
 * plus its LinearLayout root. Both inflate overloads end in bind, which finds each id under the
 * root and hands the results to the constructor. The first missing view stops binding with a
 * NullPointerException that names its id, so no instance is created without every view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.recording.R;
import com.zalnevan.recording.usual.widget.RecordCommonLoadingView;

public final class RecordActivitySoundEffectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout seChooseContentView;

  @NonNull
  public final RecordCommonLoadingView seChooseLoadingView;

  @NonNull
  public final View seChooseStatusBar;

  @NonNull
  public final TabLayout seChooseTabView;

  @NonNull
  public final JBUIAlphaImageView seChooseTitleBack;

  @NonNull
  public final TextView seChooseTitleView;

  @NonNull
  public final ViewPager2 seChooseViewPager;

  public RecordActivitySoundEffectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout seChooseContentView,
      @NonNull RecordCommonLoadingView seChooseLoadingView, @NonNull View seChooseStatusBar,
      @NonNull TabLayout seChooseTabView, @NonNull JBUIAlphaImageView seChooseTitleBack,
      @NonNull TextView seChooseTitleView, @NonNull ViewPager2 seChooseViewPager) {
    this.rootView = rootView;
    this.seChooseContentView = seChooseContentView;
    this.seChooseLoadingView = seChooseLoadingView;
    this.seChooseStatusBar = seChooseStatusBar;
    this.seChooseTabView = seChooseTabView;
    this.seChooseTitleBack = seChooseTitleBack;
    this.seChooseTitleView = seChooseTitleView;
    this.seChooseViewPager = seChooseViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivitySoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivitySoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back; attachment is done by hand
    // below, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.record_activity_sound_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the seven lookups in order; id keeps the id most recently tried. Example: if
   * se_choose_tab_view is absent, the first three lookups succeed, this fourth one breaks out, and
   * the message names se_choose_tab_view.
   */
  @NonNull
  public static RecordActivitySoundEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.se_choose_content_view;
      LinearLayout seChooseContentView = ViewBindings.findChildViewById(rootView, id);
      if (seChooseContentView == null) {
        break missingId;
      }

      id = R.id.se_choose_loading_view;
      RecordCommonLoadingView seChooseLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (seChooseLoadingView == null) {
        break missingId;
      }

      id = R.id.se_choose_status_bar;
      View seChooseStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (seChooseStatusBar == null) {
        break missingId;
      }

      id = R.id.se_choose_tab_view;
      TabLayout seChooseTabView = ViewBindings.findChildViewById(rootView, id);
      if (seChooseTabView == null) {
        break missingId;
      }

      id = R.id.se_choose_title_back;
      JBUIAlphaImageView seChooseTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (seChooseTitleBack == null) {
        break missingId;
      }

      id = R.id.se_choose_title_view;
      TextView seChooseTitleView = ViewBindings.findChildViewById(rootView, id);
      if (seChooseTitleView == null) {
        break missingId;
      }

      id = R.id.se_choose_view_pager;
      ViewPager2 seChooseViewPager = ViewBindings.findChildViewById(rootView, id);
      if (seChooseViewPager == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all lookups pass, so a root of another
      // type throws ClassCastException here.
      return new RecordActivitySoundEffectBinding((LinearLayout) rootView, seChooseContentView,
          seChooseLoadingView, seChooseStatusBar, seChooseTabView, seChooseTitleBack,
          seChooseTitleView, seChooseViewPager);
    }
    // Reached only by a break; the resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
