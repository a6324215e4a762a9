/*
 * Binds the dialog_protocol_kindly layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds each of the four required children by id and either returns a
 * binding holding all of them or throws, naming the first id it could not find. Every field is
 * final and set once in the constructor, so a binding always refers to the single tree it was
 * built from.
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

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class DialogProtocolKindlyBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView protocolDialogCancelView;

  @NonNull
  public final JBUIRoundTextView protocolDialogConfirmView;

  @NonNull
  public final TextView protocolDialogContentView;

  @NonNull
  public final TextView protocolDialogTitleView;

  public DialogProtocolKindlyBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIRoundTextView protocolDialogCancelView,
      @NonNull JBUIRoundTextView protocolDialogConfirmView,
      @NonNull TextView protocolDialogContentView, @NonNull TextView protocolDialogTitleView) {
    this.rootView = rootView;
    this.protocolDialogCancelView = protocolDialogCancelView;
    this.protocolDialogConfirmView = protocolDialogConfirmView;
    this.protocolDialogContentView = protocolDialogContentView;
    this.protocolDialogTitleView = protocolDialogTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolKindlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolKindlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false in this call so that inflate returns the layout root rather
    // than parent, which bind needs; parent still supplies layout params. Passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_protocol_kindly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolKindlyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves id at the first missing view. For example,
    // if only the content view is absent, cancel and confirm are found, id stays
    // R.id.protocol_dialog_content_view, and the title lookup never runs.
    missingId: {
      id = R.id.protocol_dialog_cancel_view;
      JBUIRoundTextView protocolDialogCancelView = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogCancelView == null) {
        break missingId;
      }

      id = R.id.protocol_dialog_confirm_view;
      JBUIRoundTextView protocolDialogConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogConfirmView == null) {
        break missingId;
      }

      id = R.id.protocol_dialog_content_view;
      TextView protocolDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogContentView == null) {
        break missingId;
      }

      id = R.id.protocol_dialog_title_view;
      TextView protocolDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogTitleView == null) {
        break missingId;
      }

      // This cast assumes the layout root is a JBUIRoundLinearLayout; any other root type throws
      // ClassCastException.
      return new DialogProtocolKindlyBinding((JBUIRoundLinearLayout) rootView,
          protocolDialogCancelView, protocolDialogConfirmView, protocolDialogContentView,
          protocolDialogTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
