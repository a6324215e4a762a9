/*
 * Binds the dialog_common_tips layout to typed references for its round constraint-layout root and
 * its two text views, so callers reach them without repeated id lookups. Callers either inflate
 * the layout, which then binds, or hand an already inflated view to bind directly; both paths end
 * in bind, which checks each required child in a fixed order and throws as soon as one is absent.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.recording.R;

public final class DialogCommonTipsBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final TextView dialogCommonContent;

  @NonNull
  public final TextView dialogCommonTitle;

  public DialogCommonTipsBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull TextView dialogCommonContentView, @NonNull TextView dialogCommonTitleView) {
    this.rootView = rootView;
    this.dialogCommonContent = dialogCommonContentView;
    this.dialogCommonTitle = dialogCommonTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params, and
    // the view is added by hand afterwards; if attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_common_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The content view is checked before the title, so if both are missing the message names
    // dialog_common_content_view.
    missingId: {
      id = R.id.dialog_common_content_view;
      TextView dialogCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContent == null) {
        break missingId;
      }

      id = R.id.dialog_common_title_view;
      TextView dialogCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTitle == null) {
        break missingId;
      }

      // The root must really be a JBUIRoundConstraintLayout, or this cast throws
      // ClassCastException after both children were found.
      return new DialogCommonTipsBinding((JBUIRoundConstraintLayout) rootView, dialogCommonContent,
          dialogCommonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
