/*
 * Holds the arrow image and tag text of the explore indicator layout, whose root is a
 * LinearLayout. inflate creates the layout and passes its root to bind, which looks up both
 * children and fails with the missing id's name if either is absent.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class RecordItemExploreIndicatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final JBUIRoundTextView tagView;

  public RecordItemExploreIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exploreIndicatorArrowView, @NonNull JBUIRoundTextView exploreIndicatorTagView) {
    this.root = rootView;
    this.arrowView = exploreIndicatorArrowView;
    this.tagView = exploreIndicatorTagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecordItemExploreIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload returns a root that has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemExploreIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the inflater returns the new root rather than the parent.
    // When requested, the root is added afterwards by addView.
    View root = inflater.inflate(R.layout.record_item_explore_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemExploreIndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The arrow is checked before the tag. If both are absent, id still holds
    // explore_indicator_arrow_view when the block is left, and that id is named.
    missingId: {
      id = R.id.explore_indicator_arrow_view;
      ImageView exploreIndicatorArrowView = ViewBindings.findChildViewById(rootView, id);
      if (exploreIndicatorArrowView == null) {
        break missingId;
      }

      id = R.id.explore_indicator_tag_view;
      JBUIRoundTextView exploreIndicatorTagView = ViewBindings.findChildViewById(rootView, id);
      if (exploreIndicatorTagView == null) {
        break missingId;
      }

      // Reaching this line means both lookups succeeded. The root must be a LinearLayout for the
      // cast to pass.
      return new RecordItemExploreIndicatorBinding((LinearLayout) rootView,
          exploreIndicatorArrowView, exploreIndicatorTagView);
    }
    // The name is read from the resources of the bound view, so it resolves within that view's
    // package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
