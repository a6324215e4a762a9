/*
 * Maps the novice guide fragment layout onto typed fields: a ConstraintLayout root, a ViewPager2,
 * a pager indicator, and two rounded texts for the button and skip views. bind resolves the four
 * children by id, the button first and the view pager last, and returns a binding only when every
 * one is present. The inflate overloads create the layout and pass its root to bind.
 */
package app.recording.binding;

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
 * Instances do not change after construction: every field is final and set once, so each inflated
 * tree needs its own binding.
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
    // Equivalent to inflating with a null parent and no attach; the root gets no container layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoviceGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.novice_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceGuideFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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
      // If the indicator and the pager are both missing, the break at the indicator comes first,
      // so the message names the indicator and this lookup never runs.
      ViewPager2 noviceGuideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (noviceGuideViewPager == null) {
        break missingId;
      }

      return new NoviceGuideFragmentBinding((ConstraintLayout) rootView, noviceGuideButtonView,
          noviceGuidePageIndicator, noviceGuideSkipView, noviceGuideViewPager);
    }
    // getResourceName can itself throw if these resources do not know the id, and that exception
    // replaces this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
