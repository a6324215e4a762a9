/*
 * Binds the novice guide layout to typed fields: both inflate overloads build the view tree and
 * pass it to bind. bind looks up the four required child views by id and throws a
 * NullPointerException naming the first id it cannot find. A binding therefore exists only when
 * every child was found and the root is a ConstraintLayout.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.jbui.widget.JBUIPagerIndicator;
import com.zalnevan.recording.R;

/**
 * Holds references found once at bind time, so callers reach the pager, indicator, skip and button
 * views without repeated lookups; every field is final and set only by the constructor.
 */
public final class NoviceGuideFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView noviceGuideButtonView;

  @NonNull
  public final JBUIPagerIndicator noviceGuidePageIndicator;

  @NonNull
  public final JBUIRoundTextView noviceGuideSkipView;

  @NonNull
  public final ViewPager2 noviceGuideViewPager;

  public NoviceGuideFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView noviceGuideButtonView,
      @NonNull JBUIPagerIndicator noviceGuidePageIndicator,
      @NonNull JBUIRoundTextView noviceGuideSkipView, @NonNull ViewPager2 noviceGuideViewPager) {
    this.rootView = rootView;
    this.noviceGuideButtonView = noviceGuideButtonView;
    this.noviceGuidePageIndicator = noviceGuidePageIndicator;
    this.noviceGuideSkipView = noviceGuideSkipView;
    this.noviceGuideViewPager = noviceGuideViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoviceGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout attributes have no container to build params from, and
    // the view stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the inflated root rather than parent; the root is then attached by
    // hand below. With attachToParent true, a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.novice_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceGuideFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores id before its lookup, so a break leaves id holding the failing lookup's id.
    // For example, if only the skip view is absent, the button and indicator are found, the third
    // lookup returns null, and the message names the skip view's resource.
    missingId: {
      id = R.id.novice_guide_button_view;
      JBUIRoundTextView noviceGuideButtonView = ViewBindings.findChildViewById(rootView, id);
      if (noviceGuideButtonView == null) {
        break missingId;
      }

      id = R.id.novice_guide_page_indicator;
      JBUIPagerIndicator noviceGuidePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (noviceGuidePageIndicator == null) {
        break missingId;
      }

      id = R.id.novice_guide_skip_view;
      JBUIRoundTextView noviceGuideSkipView = ViewBindings.findChildViewById(rootView, id);
      if (noviceGuideSkipView == null) {
        break missingId;
      }

      id = R.id.novice_guide_view_pager;
      ViewPager2 noviceGuideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (noviceGuideViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even when all four children exist.
      return new NoviceGuideFragmentBinding((ConstraintLayout) rootView, noviceGuideButtonView,
          noviceGuidePageIndicator, noviceGuideSkipView, noviceGuideViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
