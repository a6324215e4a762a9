/*
 * Binds one text-template list item: a ConstraintLayout root with name and description labels, an
 * arrow image and a choose button. Inflate in either overload, then bind. bind resolves the four
 * children by ID in order and returns a binding, or throws naming the first missing ID. A row
 * binding can be kept with its root so later updates skip repeated view lookups.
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

import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.recording.R;

public final class TextTemplateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView templateItemArrowView;

  @NonNull
  public final JBUIAlphaTextView templateItemChooseView;

  @NonNull
  public final TextView templateItemDescView;

  @NonNull
  public final TextView templateItemNameView;

  /**
   * Only stores references; null checks happen in bind, not here.
   */
  public TextTemplateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView templateItemArrowView,
      @NonNull JBUIAlphaTextView templateItemChooseView, @NonNull TextView templateItemDescView,
      @NonNull TextView templateItemNameView) {
    this.rootView = rootView;
    this.templateItemArrowView = templateItemArrowView;
    this.templateItemChooseView = templateItemChooseView;
    this.templateItemDescView = templateItemDescView;
    this.templateItemNameView = templateItemNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list rows the parent supplies layout params while attach stays false, so the returned
    // root is the row itself.
    View root = inflater.inflate(R.layout.record_item_text_template, parent, false);
    if (attachToParent) {
      // Adds the row only on request; a true flag needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextTemplateItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null from any lookup jumps past the constructor to the error path.
    missingId: {
      id = R.id.template_item_arrow_view;
      // Each variable's type decides the cast applied to the lookup result; a view of another
      // class under this ID throws ClassCastException here.
      ImageView templateItemArrowView = ViewBindings.findChildViewById(rootView, id);
      if (templateItemArrowView == null) {
        break missingId;
      }

      id = R.id.template_item_choose_view;
      JBUIAlphaTextView templateItemChooseView = ViewBindings.findChildViewById(rootView, id);
      if (templateItemChooseView == null) {
        break missingId;
      }

      id = R.id.template_item_desc_view;
      TextView templateItemDescView = ViewBindings.findChildViewById(rootView, id);
      if (templateItemDescView == null) {
        break missingId;
      }

      id = R.id.template_item_name_view;
      TextView templateItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (templateItemNameView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, otherwise this cast throws ClassCastException.
      return new TextTemplateItemBinding((ConstraintLayout) rootView, templateItemArrowView,
          templateItemChooseView, templateItemDescView, templateItemNameView);
    }
    // Reports the first missing child, e.g. package:id/template_item_arrow_view when the arrow is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
