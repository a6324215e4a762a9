/*
 * Inflates the dialog_tta_number_select layout and binds its JBUIRoundLinearLayout root and three
 * TextView descendants. inflate hands the inflated root to bind, which resolves the three ids in
 * order and constructs the binding only when all are found.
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
import com.zalnevan.recording.R;

public final class TtaNumberSelectBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final TextView ttaNumberSelectNumber;

  @NonNull
  public final TextView ttaNumberSelectPhone;

  @NonNull
  public final TextView ttaNumberSelectValue;

  public TtaNumberSelectBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull TextView ttaNumberSelectNumber, @NonNull TextView ttaNumberSelectPhone,
      @NonNull TextView ttaNumberSelectValue) {
    this.rootView = rootView;
    this.ttaNumberSelectNumber = ttaNumberSelectNumber;
    this.ttaNumberSelectPhone = ttaNumberSelectPhone;
    this.ttaNumberSelectValue = ttaNumberSelectValue;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtaNumberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtaNumberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, is used only for layout params during inflation and attaching happens
    // separately below; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_tta_number_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtaNumberSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Any of the three finds returning null exits with id set to that view; for example, a missing
    // tta_number_select_value fails after the number and phone views were found.
    missingId: {
      id = R.id.tta_number_select_number;
      TextView ttaNumberSelectNumber = ViewBindings.findChildViewById(rootView, id);
      if (ttaNumberSelectNumber == null) {
        break missingId;
      }

      id = R.id.tta_number_select_phone;
      TextView ttaNumberSelectPhone = ViewBindings.findChildViewById(rootView, id);
      if (ttaNumberSelectPhone == null) {
        break missingId;
      }

      id = R.id.tta_number_select_value;
      TextView ttaNumberSelectValue = ViewBindings.findChildViewById(rootView, id);
      if (ttaNumberSelectValue == null) {
        break missingId;
      }

      return new TtaNumberSelectBinding((JBUIRoundLinearLayout) rootView, ttaNumberSelectNumber,
          ttaNumberSelectPhone, ttaNumberSelectValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
