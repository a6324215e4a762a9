/*
 * Binds a category tab layout rooted at a ConstraintLayout, exposing its count and label text,
 * description container, image and a JBUIRoundView indicator. The inflate overloads create the
 * root and hand it to bind, which resolves five children by id and casts the root. A tab cannot be
 * built without all five present.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundView;
import com.zalnevan.recording.R;

public final class RecordViewCategoryTabViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout descContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final JBUIRoundView indicator;

  @NonNull
  public final TextView text;

  public RecordViewCategoryTabViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView count, @NonNull LinearLayout descContainer, @NonNull ImageView image,
      @NonNull JBUIRoundView indicator, @NonNull TextView text) {
    this.rootView = rootView;
    this.count = count;
    this.descContainer = descContainer;
    this.image = image;
    this.indicator = indicator;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordViewCategoryTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordViewCategoryTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is left to the explicit
    // addView below so that root is always the tab's own view.
    View root = inflater.inflate(R.layout.record_view_category_tab_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordViewCategoryTabViewBinding bind(@NonNull View rootView) {
    // Records the id under test so the exception can name it; with count and descContainer found
    // but image absent, id equals view_category_tab_image when the block is left.
    int id;
    // Children are checked in the order count, descContainer, image, indicator, text, and only the
    // first missing one is reported even if several are absent.
    missingId: {
      id = R.id.view_category_tab_count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.view_category_tab_desc_container;
      LinearLayout descContainer = ViewBindings.findChildViewById(rootView, id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.view_category_tab_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.view_category_tab_indicator;
      JBUIRoundView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_category_tab_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast fails if the given
      // view is not a ConstraintLayout.
      return new RecordViewCategoryTabViewBinding((ConstraintLayout) rootView, count, descContainer,
          image, indicator, text);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
