/*
 * Binds the record_item_red_packet_view layout to typed references for its FrameLayout root, four
 * text views and a constraint Guideline. inflate creates the view and, if asked, attaches it to
 * the parent; then it calls bind, as callers with an existing view do too. bind resolves the five
 * children in a fixed order and throws a NullPointerException naming the first missing id, so a
 * binding only exists when every child was found.
 */
package app.recording.binding;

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

public final class RecordItemRedPacketBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView redPacketDesc;

  /**
   * The guideline is looked up like the text views, so a layout variant without it fails bind even
   * though nothing in this class reads it.
   */
  @NonNull
  public final Guideline redPacketGuideLine;

  @NonNull
  public final TextView redPacketName;

  @NonNull
  public final TextView redPacketNumber;

  @NonNull
  public final TextView redPacketUnit;

  public RecordItemRedPacketBinding(@NonNull FrameLayout rootView,
      @NonNull TextView redPacketDescView, @NonNull Guideline redPacketGuideLine,
      @NonNull TextView redPacketNameView, @NonNull TextView redPacketNumberView,
      @NonNull TextView redPacketUnitView) {
    this.rootView = rootView;
    this.redPacketDesc = redPacketDescView;
    this.redPacketGuideLine = redPacketGuideLine;
    this.redPacketName = redPacketNameView;
    this.redPacketNumber = redPacketNumberView;
    this.redPacketUnit = redPacketUnitView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.record_item_red_packet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemRedPacketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The description view is checked first; if it and the unit view are both missing, only
    // red_packet_desc_view appears in the message.
    missingId: {
      id = R.id.red_packet_desc_view;
      TextView redPacketDesc = ViewBindings.findChildViewById(rootView, id);
      if (redPacketDesc == null) {
        break missingId;
      }

      id = R.id.red_packet_guide_line;
      Guideline redPacketGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketGuideLine == null) {
        break missingId;
      }

      id = R.id.red_packet_name_view;
      TextView redPacketName = ViewBindings.findChildViewById(rootView, id);
      if (redPacketName == null) {
        break missingId;
      }

      id = R.id.red_packet_number_view;
      TextView redPacketNumber = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNumber == null) {
        break missingId;
      }

      id = R.id.red_packet_unit_view;
      TextView redPacketUnit = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUnit == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException once all five
      // children were found.
      return new RecordItemRedPacketBinding((FrameLayout) rootView, redPacketDesc,
          redPacketGuideLine, redPacketName, redPacketNumber, redPacketUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
