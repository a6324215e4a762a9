/*
 * Holds typed references to the record_activity_text_detail layout: an EditText contentView, a
 * RecyclerView toolsView, titleBack, titleSave, titleView and statusBar, all under a LinearLayout
 * root. inflate builds the layout and passes the root to bind. bind fetches the six children by id
 * in a fixed order and constructs the binding from them. The references are final and set once, so
 * a binding stays tied to the view tree it was made from.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;

public final class RecordActivityTextDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText contentView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  /**
   * titleSave and titleView share the JBUIAlphaTextView type, so the views at both ids must be of
   * that class or a subclass.
   */
  @NonNull
  public final JBUIAlphaTextView titleSave;

  @NonNull
  public final JBUIAlphaTextView titleView;

  @NonNull
  public final RecyclerView toolsView;

  public RecordActivityTextDetailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText contentView, @NonNull View statusBar, @NonNull JBUIAlphaImageView titleBack,
      @NonNull JBUIAlphaTextView titleSave, @NonNull JBUIAlphaTextView titleView,
      @NonNull RecyclerView toolsView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.statusBar = statusBar;
    this.titleBack = titleBack;
    this.titleSave = titleSave;
    this.titleView = titleView;
    this.toolsView = toolsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordActivityTextDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordActivityTextDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; addView attaches the root afterwards when asked. That requires
    // a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.record_activity_text_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordActivityTextDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups follow declaration order. If text_detail_title_save and text_detail_tools_view are
    // both missing, the save view's id is the one reported.
    missingId: {
      id = R.id.text_detail_content_view;
      // The generic result is checked at this assignment, so a non-EditText at this id throws
      // ClassCastException instead of being treated as missing.
      EditText contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.text_detail_status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_detail_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.text_detail_title_save;
      JBUIAlphaTextView titleSave = ViewBindings.findChildViewById(rootView, id);
      if (titleSave == null) {
        break missingId;
      }

      id = R.id.text_detail_title_view;
      JBUIAlphaTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.text_detail_tools_view;
      RecyclerView toolsView = ViewBindings.findChildViewById(rootView, id);
      if (toolsView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new RecordActivityTextDetailBinding((LinearLayout) rootView, contentView, statusBar,
          titleBack, titleSave, titleView, toolsView);
    }
    // Resolves id to its package:type/entry name; a missing tools view yields a name ending in
    // id/text_detail_tools_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
