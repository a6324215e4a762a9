/*
 * Inflates or wraps the record_item_red_packet_view layout, keeping its FrameLayout root, four
 * TextViews and a ConstraintLayout Guideline. Both inflate overloads end in bind, which finds each
 * child by id in a fixed order. It builds the binding only when all five are present, and
 * otherwise throws with the resource name of the absent id.
 */
package com.zalnevan.recording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.recording.R;

public final class RecordItemRedPacketViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView descView;

  /**
   * The Guideline is a required lookup like the text views, so a layout without
   * red_packet_guide_line fails bind even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView unitView;

  /**
   * The parameter names keep a redPacket prefix that the fields drop; redPacketGuideLine maps to
   * guideline.
   */
  public RecordItemRedPacketViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView redPacketDescView, @NonNull Guideline redPacketGuideLine,
      @NonNull TextView redPacketNameView, @NonNull TextView redPacketNumberView,
      @NonNull TextView redPacketUnitView) {
    this.rootView = rootView;
    this.descView = redPacketDescView;
    this.guideline = redPacketGuideLine;
    this.nameView = redPacketNameView;
    this.numberView = redPacketNumberView;
    this.unitView = redPacketUnitView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemRedPacketViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemRedPacketViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the return value is the inflated FrameLayout, not parent; when
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.record_item_red_packet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemRedPacketViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, and a null result breaks out to the throw, so
    // the message names the first absent view in the order desc, guideline, name, number, unit.
    missingId: {
      id = R.id.red_packet_desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.red_packet_guide_line;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.red_packet_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.red_packet_number_view;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.red_packet_unit_view;
      TextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or the cast throws ClassCastException.
      return new RecordItemRedPacketViewBinding((FrameLayout) rootView, descView, guideline,
          nameView, numberView, unitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
