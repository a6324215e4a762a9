/*
 * Binds the record_item_explore_indicator layout, a LinearLayout holding an arrow image and a
 * JBUIRoundTextView tag. inflate produces the view tree without attaching it, adds it to parent
 * only on request, and then calls bind. bind finds both children by id and builds the binding, or
 * throws naming the missing id.
 */
package app.recording.binding;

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

public final class ExploreIndicatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final JBUIRoundTextView tagView;

  /**
   * Parameters are stored as given with no checks, so building a binding directly skips the
   * lookups that bind performs.
   */
  public ExploreIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView exploreIndicatorArrowView,
      @NonNull JBUIRoundTextView exploreIndicatorTagView) {
    this.rootView = rootView;
    this.arrowView = exploreIndicatorArrowView;
    this.tagView = exploreIndicatorTagView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater never attaches the view itself. Attaching
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.record_item_explore_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreIndicatorBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // The arrow is looked up first. If both children are missing, the reported id is
    // explore_indicator_arrow_view.
    missingId: {
      id = R.id.explore_indicator_arrow_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.explore_indicator_tag_view;
      JBUIRoundTextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // Both children were found non-null, but the root is still cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new ExploreIndicatorBinding((LinearLayout) rootView, arrowView, tagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
