/*
 * Binds one list item layout for text import to typed fields: a ConstraintLayout root with a
 * rounded button, description and name text, and a play image. inflate builds the item and passes
 * its root to bind. bind finds the four children by id and throws a NullPointerException on the
 * first one that is missing.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class TextImportItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView buttonView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final JBUIAlphaImageView playView;

  /**
   * Stores the root and four children as given.
   */
  public TextImportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView textImportButtonView, @NonNull TextView textImportDescView,
      @NonNull TextView textImportNameView, @NonNull JBUIAlphaImageView textImportPlayView) {
    this.rootView = rootView;
    this.buttonView = textImportButtonView;
    this.descView = textImportDescView;
    this.nameView = textImportNameView;
    this.playView = textImportPlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextImportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextImportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the item gets layout params for it; the add happens only when attachToParent
    // is true, and then that parent must be non-null.
    View root = inflater.inflate(R.layout.record_item_text_import_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextImportItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is button, description, name, play; id tracks the current step for the error path.
    missingId: {
      id = R.id.text_import_button_view;
      JBUIRoundTextView textImportButtonView = ViewBindings.findChildViewById(rootView, id);
      if (textImportButtonView == null) {
        break missingId;
      }

      id = R.id.text_import_desc_view;
      TextView textImportDescView = ViewBindings.findChildViewById(rootView, id);
      if (textImportDescView == null) {
        break missingId;
      }

      id = R.id.text_import_name_view;
      TextView textImportNameView = ViewBindings.findChildViewById(rootView, id);
      if (textImportNameView == null) {
        break missingId;
      }

      id = R.id.text_import_play_view;
      JBUIAlphaImageView textImportPlayView = ViewBindings.findChildViewById(rootView, id);
      if (textImportPlayView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new TextImportItemBinding((ConstraintLayout) rootView, textImportButtonView,
          textImportDescView, textImportNameView, textImportPlayView);
    }
    // Builds the message from the failing id's resource name, so only the first absent view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
