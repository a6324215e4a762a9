/*
 * Inflates or wraps the record_item_polyphone_select_view layout and exposes its ConstraintLayout
 * root and one TextView; both inflate overloads delegate to bind, which finds the TextView by id
 * or throws naming the id.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

public final class RecordItemPolyphoneSelectViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView selectTextView;

  /**
   * The parameter polyphoneItemSelectTextView is stored in the field selectTextView.
   */
  public RecordItemPolyphoneSelectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView polyphoneItemSelectTextView) {
    this.rootView = rootView;
    this.selectTextView = polyphoneItemSelectTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemPolyphoneSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemPolyphoneSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned root is the inflated view; parent, when given,
    // supplies layout params, and the addView below attaches the view only on request, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.record_item_polyphone_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemPolyphoneSelectViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.polyphone_item_select_text_view;
      TextView selectTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RecordItemPolyphoneSelectViewBinding((ConstraintLayout) rootView, selectTextView);
    }
    // Reached only when the lookup broke out of the labeled block, so id still holds
    // polyphone_item_select_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
