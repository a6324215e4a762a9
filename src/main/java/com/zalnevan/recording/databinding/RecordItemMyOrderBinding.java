/*
 * Inflates or wraps the record_item_my_order layout and holds typed references to its root and
 * twelve child views, so callers reach each view through a field instead of repeated lookups. Both
 * inflate overloads lead into bind, which finds every child by id in a fixed order. It then either
 * builds the binding or throws, naming the first id it could not find. Only the constructor sets
 * the fields, so an instance does not change once built.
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
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

/**
 * The root is a JBUIRoundLinearLayout, so bind accepts only a view of that class as its root; any
 * other root type fails the cast in bind with ClassCastException.
 */
public final class RecordItemMyOrderBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final TextView myOrderItemCopy;

  @NonNull
  public final JBUIRoundTextView myOrderItemMakeInvoice;

  @NonNull
  public final TextView myOrderItemMethodTitle;

  @NonNull
  public final TextView myOrderItemMethodValue;

  @NonNull
  public final TextView myOrderItemOrderNumber;

  @NonNull
  public final TextView myOrderItemOrderTitle;

  @NonNull
  public final TextView myOrderItemPaytimeTitle;

  @NonNull
  public final TextView myOrderItemPaytimeValue;

  @NonNull
  public final TextView myOrderItemPriceUnit;

  @NonNull
  public final TextView myOrderItemPriceView;

  @NonNull
  public final TextView myOrderItemState;

  @NonNull
  public final TextView myOrderItemVipTitle;

  /**
   * Takes the root and each child in the same order bind passes them; bind calls this only after
   * every lookup has succeeded, so no argument is null on that path.
   */
  public RecordItemMyOrderBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull TextView myOrderItemCopy, @NonNull JBUIRoundTextView myOrderItemMakeInvoice,
      @NonNull TextView myOrderItemMethodTitle, @NonNull TextView myOrderItemMethodValue,
      @NonNull TextView myOrderItemOrderNumber, @NonNull TextView myOrderItemOrderTitle,
      @NonNull TextView myOrderItemPaytimeTitle, @NonNull TextView myOrderItemPaytimeValue,
      @NonNull TextView myOrderItemPriceUnit, @NonNull TextView myOrderItemPriceView,
      @NonNull TextView myOrderItemState, @NonNull TextView myOrderItemVipTitle) {
    this.rootView = rootView;
    this.myOrderItemCopy = myOrderItemCopy;
    this.myOrderItemMakeInvoice = myOrderItemMakeInvoice;
    this.myOrderItemMethodTitle = myOrderItemMethodTitle;
    this.myOrderItemMethodValue = myOrderItemMethodValue;
    this.myOrderItemOrderNumber = myOrderItemOrderNumber;
    this.myOrderItemOrderTitle = myOrderItemOrderTitle;
    this.myOrderItemPaytimeTitle = myOrderItemPaytimeTitle;
    this.myOrderItemPaytimeValue = myOrderItemPaytimeValue;
    this.myOrderItemPriceUnit = myOrderItemPriceUnit;
    this.myOrderItemPriceView = myOrderItemPriceView;
    this.myOrderItemState = myOrderItemState;
    this.myOrderItemVipTitle = myOrderItemVipTitle;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordItemMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordItemMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, so parent only supplies
    // layout params and the returned root is the inflated view rather than the parent; the addView
    // below then attaches it.
    View root = inflater.inflate(R.layout.record_item_my_order, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordItemMyOrderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; each step assigns it before its lookup, so when a lookup fails
    // the break leaves exactly that id for the error message.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the throw below;
    // completing all twelve lookups returns from inside it, so the code after the block runs only
    // when a view is absent.
    missingId: {
      id = R.id.my_order_item_copy;
      // findChildViewById searches rootView's descendants for the id and yields null when none
      // matches; lookups run from copy down to vip title, so when several ids are absent only the
      // first in that order is reported.
      TextView myOrderItemCopy = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemCopy == null) {
        break missingId;
      }

      id = R.id.my_order_item_make_invoice;
      JBUIRoundTextView myOrderItemMakeInvoice = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemMakeInvoice == null) {
        break missingId;
      }

      id = R.id.my_order_item_method_title;
      TextView myOrderItemMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemMethodTitle == null) {
        break missingId;
      }

      id = R.id.my_order_item_method_value;
      TextView myOrderItemMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemMethodValue == null) {
        break missingId;
      }

      id = R.id.my_order_item_order_number;
      TextView myOrderItemOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemOrderNumber == null) {
        break missingId;
      }

      id = R.id.my_order_item_order_title;
      TextView myOrderItemOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemOrderTitle == null) {
        break missingId;
      }

      id = R.id.my_order_item_paytime_title;
      TextView myOrderItemPaytimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemPaytimeTitle == null) {
        break missingId;
      }

      id = R.id.my_order_item_paytime_value;
      TextView myOrderItemPaytimeValue = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemPaytimeValue == null) {
        break missingId;
      }

      id = R.id.my_order_item_price_unit;
      TextView myOrderItemPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemPriceUnit == null) {
        break missingId;
      }

      id = R.id.my_order_item_price_view;
      TextView myOrderItemPriceView = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemPriceView == null) {
        break missingId;
      }

      id = R.id.my_order_item_state;
      TextView myOrderItemState = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemState == null) {
        break missingId;
      }

      id = R.id.my_order_item_vip_title;
      TextView myOrderItemVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemVipTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a JBUIRoundLinearLayout; the views found above go
      // in constructor order.
      return new RecordItemMyOrderBinding((JBUIRoundLinearLayout) rootView, myOrderItemCopy,
          myOrderItemMakeInvoice, myOrderItemMethodTitle, myOrderItemMethodValue,
          myOrderItemOrderNumber, myOrderItemOrderTitle, myOrderItemPaytimeTitle,
          myOrderItemPaytimeValue, myOrderItemPriceUnit, myOrderItemPriceView, myOrderItemState,
          myOrderItemVipTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as
    // com.zalnevan.recording:id/my_order_item_state when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked NullPointerException, so callers of bind or inflate are not forced to
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
