/*
 * Gives typed access to the four child views of the record_item_text_template layout through final
 * fields. Both inflate overloads end in bind, which looks each child up by id under the root and
 * either builds the binding or throws, naming the first id it could not find.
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

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;

public final class RecordItemTextTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final JBUIAlphaTextView chooseView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView nameView;

  public RecordItemTextTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView templateItemArrowView, @NonNull JBUIAlphaTextView templateItemChooseView,
      @NonNull TextView templateItemDescView, @NonNull TextView templateItemNameView) {
    this.rootView = rootView;
    this.arrowView = templateItemArrowView;
    this.chooseView = templateItemChooseView;
    this.descView = templateItemDescView;
    this.nameView = templateItemNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemTextTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the returned view the item
    // root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.record_item_text_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemTextTemplateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id being looked up when a check fails is
    // still available after the break.
    int id;
    // Lookups run in field order: arrow, choose, desc, name. The first null jumps past the return,
    // so only that one id is reported even if later views are missing too.
    missingId: {
      id = R.id.template_item_arrow_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.template_item_choose_view;
      JBUIAlphaTextView chooseView = ViewBindings.findChildViewById(rootView, id);
      if (chooseView == null) {
        break missingId;
      }

      id = R.id.template_item_desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.template_item_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new RecordItemTextTemplateBinding((ConstraintLayout) rootView, arrowView, chooseView,
          descView, nameView);
    }
    // For example, if arrow and choose are found but desc is not, id still holds
    // template_item_desc_view, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
