/*
 * Binds one home tools tile, an image and a caption inside a JBUIAlphaLinearLayout root from
 * record_item_home_tools_view. Inflation always goes through bind, which finds both children by id
 * and either wraps them with the root or throws naming the first one it did not find.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;
import com.zalnevan.recording.R;

public final class RecordItemHomeToolsViewBinding implements ViewBinding {
  @NonNull
  public final JBUIAlphaLinearLayout rootView;

  @NonNull
  public final ImageView homeToolsImageView;

  @NonNull
  public final TextView homeToolsTextView;

  public RecordItemHomeToolsViewBinding(@NonNull JBUIAlphaLinearLayout rootView,
      @NonNull ImageView homeToolsImageView, @NonNull TextView homeToolsTextView) {
    this.rootView = rootView;
    this.homeToolsImageView = homeToolsImageView;
    this.homeToolsTextView = homeToolsTextView;
  }

  @Override
  @NonNull
  public JBUIAlphaLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemHomeToolsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemHomeToolsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the tile rather than the parent; the parent
    // only shapes LayoutParams, and addView below attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.record_item_home_tools_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemHomeToolsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // The image is checked before the text, so with both absent the message names
    // home_tools_image_view.
    missingId: {
      id = R.id.home_tools_image_view;
      ImageView homeToolsImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeToolsImageView == null) {
        break missingId;
      }

      id = R.id.home_tools_text_view;
      TextView homeToolsTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeToolsTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a JBUIAlphaLinearLayout.
      return new RecordItemHomeToolsViewBinding((JBUIAlphaLinearLayout) rootView,
          homeToolsImageView, homeToolsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
