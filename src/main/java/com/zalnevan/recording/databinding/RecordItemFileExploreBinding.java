/*
 * Binds one file-explorer list row: it inflates record_item_file_explore, looks up the arrow,
 * description, icon, name and type child views by id, and holds them as final fields beside the
 * root layout. Both inflate overloads end in bind, where every lookup and the missing-view check
 * happen, so bind only returns once all five children were found.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.recording.R;

public final class RecordItemFileExploreBinding implements ViewBinding {
  /**
   * The view given to bind, kept as its concrete layout type so getRoot hands it back without a
   * cast.
   */
  @NonNull
  public final JBUIAlphaConstraintLayout rootView;

  @NonNull
  public final JBUIAlphaImageView fileExploreItemArrowView;

  @NonNull
  public final TextView fileExploreItemDescView;

  @NonNull
  public final JBUIAlphaImageView fileExploreItemIconView;

  @NonNull
  public final TextView fileExploreItemNameView;

  @NonNull
  public final TextView fileExploreItemTypeView;

  public RecordItemFileExploreBinding(@NonNull JBUIAlphaConstraintLayout rootView,
      @NonNull JBUIAlphaImageView fileExploreItemArrowView,
      @NonNull TextView fileExploreItemDescView, @NonNull JBUIAlphaImageView fileExploreItemIconView,
      @NonNull TextView fileExploreItemNameView, @NonNull TextView fileExploreItemTypeView) {
    this.rootView = rootView;
    this.fileExploreItemArrowView = fileExploreItemArrowView;
    this.fileExploreItemDescView = fileExploreItemDescView;
    this.fileExploreItemIconView = fileExploreItemIconView;
    this.fileExploreItemNameView = fileExploreItemNameView;
    this.fileExploreItemTypeView = fileExploreItemTypeView;
  }

  @Override
  @NonNull
  public JBUIAlphaConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemFileExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the row root's
    // layout_width and layout_height are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemFileExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent instead of the
    // new row, and bind would search the wrong view; the parent is still passed so its
    // LayoutParams are used. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.record_item_file_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemFileExploreBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that was not found.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first absent view; e.g.
    // if the arrow is found but the description is not, the error names
    // file_explore_item_desc_view and the remaining three lookups never run.
    missingId: {
      id = R.id.file_explore_item_arrow_view;
      JBUIAlphaImageView fileExploreItemArrowView = ViewBindings.findChildViewById(rootView, id);
      if (fileExploreItemArrowView == null) {
        break missingId;
      }

      id = R.id.file_explore_item_desc_view;
      TextView fileExploreItemDescView = ViewBindings.findChildViewById(rootView, id);
      if (fileExploreItemDescView == null) {
        break missingId;
      }

      id = R.id.file_explore_item_icon_view;
      JBUIAlphaImageView fileExploreItemIconView = ViewBindings.findChildViewById(rootView, id);
      if (fileExploreItemIconView == null) {
        break missingId;
      }

      id = R.id.file_explore_item_name_view;
      TextView fileExploreItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (fileExploreItemNameView == null) {
        break missingId;
      }

      id = R.id.file_explore_item_type_view;
      TextView fileExploreItemTypeView = ViewBindings.findChildViewById(rootView, id);
      if (fileExploreItemTypeView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a JBUIAlphaConstraintLayout.
      return new RecordItemFileExploreBinding((JBUIAlphaConstraintLayout) rootView,
          fileExploreItemArrowView, fileExploreItemDescView, fileExploreItemIconView,
          fileExploreItemNameView, fileExploreItemTypeView);
    }
    // getResourceName gives the full package:type/entry name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
