/*
 * Holds the views of one row of the merge-resort layout: a ConstraintLayout root with a delete
 * image, a name text and a rounded number text. bind looks the children up by id in that order,
 * casts the root, and throws with the first missing id. The inflate overloads inflate the row
 * layout and delegate to bind.
 */
package app.recording.binding;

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

public final class MergeResortItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView mergeResortDeleteView;

  @NonNull
  public final TextView mergeResortNameView;

  @NonNull
  public final JBUIRoundTextView mergeResortNumberView;

  /**
   * Accepts the views without any null or tree check, so passing views from different layouts goes
   * unnoticed here.
   */
  public MergeResortItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mergeResortDeleteView, @NonNull TextView mergeResortNameView,
      @NonNull JBUIRoundTextView mergeResortNumberView) {
    this.rootView = rootView;
    this.mergeResortDeleteView = mergeResortDeleteView;
    this.mergeResortNameView = mergeResortNameView;
    this.mergeResortNumberView = mergeResortNumberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeResortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeResortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params from that parent
    // without adding it, which leaves the attach to whoever owns the parent.
    View root = inflater.inflate(R.layout.record_item_merge_resort_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeResortItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.merge_resort_delete_view;
      ImageView mergeResortDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (mergeResortDeleteView == null) {
        break missingId;
      }

      id = R.id.merge_resort_name_view;
      TextView mergeResortNameView = ViewBindings.findChildViewById(rootView, id);
      if (mergeResortNameView == null) {
        break missingId;
      }

      // The number view is checked last, so it is named in the error only when the delete and name
      // views are both present.
      id = R.id.merge_resort_number_view;
      JBUIRoundTextView mergeResortNumberView = ViewBindings.findChildViewById(rootView, id);
      if (mergeResortNumberView == null) {
        break missingId;
      }

      return new MergeResortItemBinding((ConstraintLayout) rootView, mergeResortDeleteView,
          mergeResortNameView, mergeResortNumberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
