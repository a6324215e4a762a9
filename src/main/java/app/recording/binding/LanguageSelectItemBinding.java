/*
 * Inflates the record_item_language_select_view layout and holds its root ConstraintLayout plus
 * three child views found by id, so callers use typed fields instead of repeated lookups. Both
 * inflate overloads funnel into bind, which resolves the children in a fixed order and only then
 * calls the constructor; a missing child stops the whole binding with an exception naming that id.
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

import com.zalnevan.recording.R;

public final class LanguageSelectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView languageSelectCheckView;

  @NonNull
  public final ImageView languageSelectImageView;

  @NonNull
  public final TextView languageSelectNameView;

  public LanguageSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView languageSelectCheckView, @NonNull ImageView languageSelectImageView,
      @NonNull TextView languageSelectNameView) {
    this.rootView = rootView;
    this.languageSelectCheckView = languageSelectCheckView;
    this.languageSelectImageView = languageSelectImageView;
    this.languageSelectNameView = languageSelectNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_item_language_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSelectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.language_select_check_view;
      ImageView languageSelectCheckView = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectCheckView == null) {
        break missingId;
      }

      id = R.id.language_select_image_view;
      ImageView languageSelectImageView = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectImageView == null) {
        break missingId;
      }

      id = R.id.language_select_name_view;
      TextView languageSelectNameView = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectNameView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new LanguageSelectItemBinding((ConstraintLayout) rootView, languageSelectCheckView,
          languageSelectImageView, languageSelectNameView);
    }
    // getResourceName gives the full package:type/entry form, so a layout missing only the name
    // view yields a message ending in id/language_select_name_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
