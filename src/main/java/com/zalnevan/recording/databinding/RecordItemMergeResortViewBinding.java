/*
 * Binds one row of the merge reorder list: a delete image, a name text and a number label inside
 * record_item_merge_resort_view. Both inflate overloads finish in bind, which looks up the three
 * children in a fixed order and either builds the binding or throws with the resource name of the
 * first one not found.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class RecordItemMergeResortViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final JBUIRoundTextView numberView;

  /**
   * Values are stored by position as delete, name, number; their three types differ, so a wrong
   * order fails to compile.
   */
  public RecordItemMergeResortViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mergeResortDeleteView, @NonNull TextView mergeResortNameView,
      @NonNull JBUIRoundTextView mergeResortNumberView) {
    this.rootView = rootView;
    this.deleteView = mergeResortDeleteView;
    this.nameView = mergeResortNameView;
    this.numberView = mergeResortNumberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemMergeResortViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemMergeResortViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row for bind instead of the parent;
    // attaching is done below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.record_item_merge_resort_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemMergeResortViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // Delete is checked before name and number, so id at a break names the earliest missing view;
    // e.g. a missing name view reports merge_resort_name_view and the number lookup never runs.
    missingId: {
      id = R.id.merge_resort_delete_view;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.merge_resort_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.merge_resort_number_view;
      JBUIRoundTextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
      return new RecordItemMergeResortViewBinding((ConstraintLayout) rootView, deleteView, nameView,
          numberView);
    }
    // Only reached after a break; getResourceName expands the id left there into
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
