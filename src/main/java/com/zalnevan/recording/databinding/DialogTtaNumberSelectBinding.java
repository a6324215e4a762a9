/*
 * Binds the root and three text views of the dialog_tta_number_select layout to typed fields. The
 * inflate overloads build the layout and hand its root to bind; bind looks up the number, phone
 * and value ids in that order and throws on the first one missing, so a returned binding has all
 * four fields set.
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

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.recording.R;

public final class DialogTtaNumberSelectBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView valueView;

  /**
   * Stores the views unchecked; each ttaNumberSelect parameter goes to the shorter field of the
   * same position, so the argument order must match the field order.
   */
  public DialogTtaNumberSelectBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull TextView ttaNumberSelectNumber, @NonNull TextView ttaNumberSelectPhone,
      @NonNull TextView ttaNumberSelectValue) {
    this.rootView = rootView;
    this.numberView = ttaNumberSelectNumber;
    this.phoneView = ttaNumberSelectPhone;
    this.valueView = ttaNumberSelectValue;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTtaNumberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTtaNumberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns the layout root for bind even when a parent is
    // given; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_tta_number_select, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTtaNumberSelectBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error below.
    int id;
    // If only tta_number_select_value is absent, the two earlier lookups succeed, id ends as
    // R.id.tta_number_select_value, and the message below names that entry.
    missingId: {
      id = R.id.tta_number_select_number;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.tta_number_select_phone;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.tta_number_select_value;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a JBUIRoundLinearLayout, even
      // when all three children exist.
      return new DialogTtaNumberSelectBinding((JBUIRoundLinearLayout) rootView, numberView,
          phoneView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
