/*
 * Holds typed references to the root and child views of the record_activity_tta_speaker layout, so
 * callers can reach them without repeated lookups. Either inflate overload inflates that layout
 * and passes its root to bind. bind finds each child by ID and hands them all to the constructor.
 * bind can also be called directly on a view tree that was inflated elsewhere. Every field is
 * final and is set once, in the constructor.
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

public final class RecordActivityTtaSpeakerBinding implements ViewBinding {
  /**
   * The layout root itself: it is not looked up by ID but is the view given to bind, cast to
   * LinearLayout, and it is what getRoot returns.
   */
  @NonNull
  public final LinearLayout ttaSpeakerRootView;

  @NonNull
  public final LinearLayout ttaSpeakerContentView;

  @NonNull
  public final RecordCommonLoadingView ttaSpeakerLoadingView;

  @NonNull
  public final View ttaSpeakerStatusBar;

  @NonNull
  public final TabLayout ttaSpeakerTabView;

  @NonNull
  public final JBUIAlphaImageView ttaSpeakerTitleBack;

  @NonNull
  public final TextView ttaSpeakerTitleView;

  @NonNull
  public final ViewPager2 ttaSpeakerViewPager;

  public RecordActivityTtaSpeakerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ttaSpeakerContentView,
      @NonNull RecordCommonLoadingView ttaSpeakerLoadingView, @NonNull View ttaSpeakerStatusBar,
      @NonNull TabLayout ttaSpeakerTabView, @NonNull JBUIAlphaImageView ttaSpeakerTitleBack,
      @NonNull TextView ttaSpeakerTitleView, @NonNull ViewPager2 ttaSpeakerViewPager) {
    this.ttaSpeakerRootView = rootView;
    this.ttaSpeakerContentView = ttaSpeakerContentView;
    this.ttaSpeakerLoadingView = ttaSpeakerLoadingView;
    this.ttaSpeakerStatusBar = ttaSpeakerStatusBar;
    this.ttaSpeakerTabView = ttaSpeakerTabView;
    this.ttaSpeakerTitleBack = ttaSpeakerTitleBack;
    this.ttaSpeakerTitleView = ttaSpeakerTitleView;
    this.ttaSpeakerViewPager = ttaSpeakerViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return ttaSpeakerRootView;
  }

  @NonNull
  public static RecordActivityTtaSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityTtaSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. Passing parent still lets layout parameters be generated for that root.
    View root = inflater.inflate(R.layout.record_activity_tta_speaker, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityTtaSpeakerBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Falling through every check reaches the return, so the code after this block runs only when
    // a break left id holding the failed ID. If both the tab view and the view pager were missing,
    // the tab view's name is reported because it is checked first.
    missingId: {
      id = R.id.tta_speaker_content_view;
      LinearLayout ttaSpeakerContentView = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerContentView == null) {
        break missingId;
      }

      id = R.id.tta_speaker_loading_view;
      RecordCommonLoadingView ttaSpeakerLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerLoadingView == null) {
        break missingId;
      }

      id = R.id.tta_speaker_status_bar;
      View ttaSpeakerStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerStatusBar == null) {
        break missingId;
      }

      id = R.id.tta_speaker_tab_view;
      TabLayout ttaSpeakerTabView = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerTabView == null) {
        break missingId;
      }

      id = R.id.tta_speaker_title_back;
      JBUIAlphaImageView ttaSpeakerTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerTitleBack == null) {
        break missingId;
      }

      id = R.id.tta_speaker_title_view;
      TextView ttaSpeakerTitleView = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerTitleView == null) {
        break missingId;
      }

      id = R.id.tta_speaker_view_pager;
      ViewPager2 ttaSpeakerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ttaSpeakerViewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException. Reaching this line means every lookup returned non-null, which is what
      // backs the @NonNull fields.
      return new RecordActivityTtaSpeakerBinding((LinearLayout) rootView, ttaSpeakerContentView,
          ttaSpeakerLoadingView, ttaSpeakerStatusBar, ttaSpeakerTabView, ttaSpeakerTitleBack,
          ttaSpeakerTitleView, ttaSpeakerViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
