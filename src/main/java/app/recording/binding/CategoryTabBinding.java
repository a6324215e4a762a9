/*
 * Holds typed references to a category-tab layout: a ConstraintLayout root plus five children,
 * which are two TextViews, a LinearLayout, an ImageView and a round view. inflate builds the
 * layout without letting the inflater attach it and then calls bind. bind looks up each child by
 * ID and returns a binding only when all five exist; otherwise it throws with the name of the
 * first absent ID.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.round.JBUIRoundView;
import com.zalnevan.recording.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CategoryTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView viewCategoryTabCount;

  @NonNull
  public final LinearLayout viewCategoryTabDescContainer;

  @NonNull
  public final ImageView viewCategoryTabImage;

  @NonNull
  public final JBUIRoundView viewCategoryTabIndicator;

  @NonNull
  public final TextView viewCategoryTabText;

  /**
   * Stores the views exactly as passed, with no checks; bind is the path that ensures none of them
   * is null.
   */
  public CategoryTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView viewCategoryTabCount,
      @NonNull LinearLayout viewCategoryTabDescContainer, @NonNull ImageView viewCategoryTabImage,
      @NonNull JBUIRoundView viewCategoryTabIndicator, @NonNull TextView viewCategoryTabText) {
    this.rootView = rootView;
    this.viewCategoryTabCount = viewCategoryTabCount;
    this.viewCategoryTabDescContainer = viewCategoryTabDescContainer;
    this.viewCategoryTabImage = viewCategoryTabImage;
    this.viewCategoryTabIndicator = viewCategoryTabIndicator;
    this.viewCategoryTabText = viewCategoryTabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root that bind casts; if
    // attaching is asked for, it happens on the next lines.
    View root = inflater.inflate(R.layout.record_view_category_tab_view, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTabBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order listed, so with both count and text absent the exception names
      // view_category_tab_count, because it is checked first.
      id = R.id.view_category_tab_count;
      TextView viewCategoryTabCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCategoryTabCount == null) {
        break missingId;
      }

      id = R.id.view_category_tab_desc_container;
      LinearLayout viewCategoryTabDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewCategoryTabDescContainer == null) {
        break missingId;
      }

      id = R.id.view_category_tab_image;
      ImageView viewCategoryTabImage = ViewBindings.findChildViewById(rootView, id);
      if (viewCategoryTabImage == null) {
        break missingId;
      }

      id = R.id.view_category_tab_indicator;
      JBUIRoundView viewCategoryTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewCategoryTabIndicator == null) {
        break missingId;
      }

      id = R.id.view_category_tab_text;
      TextView viewCategoryTabText = ViewBindings.findChildViewById(rootView, id);
      if (viewCategoryTabText == null) {
        break missingId;
      }

      // Succeeds only when rootView is a ConstraintLayout; a root of any other type fails this
      // cast even after all five lookups passed.
      return new CategoryTabBinding((ConstraintLayout) rootView, viewCategoryTabCount,
          viewCategoryTabDescContainer, viewCategoryTabImage, viewCategoryTabIndicator,
          viewCategoryTabText);
    }
    // The missing ID is turned into its resource name before the exception is thrown, so the
    // message names the view and not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
