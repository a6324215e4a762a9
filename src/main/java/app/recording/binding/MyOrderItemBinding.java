/*
 * Binds the record_item_my_order layout, a round linear-layout root with twelve child views. These
 * are the make-invoice round text view plus eleven plain text views: copy, method title and value,
 * order number and title, paytime title and value, price unit and view, state, and VIP title.
 * inflate creates the tree and hands it to bind. bind looks up all twelve by id in alphabetical
 * order of their id names and stops at the first absent one, throwing a NullPointerException that
 * names it. A binding is built only when every lookup succeeds, so callers get either all twelve
 * references or an exception, never a partial set.
 */
package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

public final class MyOrderItemBinding implements androidx.viewbinding.ViewBinding {
     /**
      * The root that bind received, cast to JBUIRoundLinearLayout; getRoot returns it.
      */
     @androidx.annotation.NonNull
     public final JBUIRoundLinearLayout rootView;

     @androidx.annotation.NonNull
     public final TextView copy;

     /**
      * The only child typed as JBUIRoundTextView; every other child field is a plain TextView.
      */
     @androidx.annotation.NonNull
     public final JBUIRoundTextView makeInvoice;

     /**
      * The title and value fields come in pairs (method, paytime, price unit and view). Each is
      * its own view, so their texts are set independently.
      */
     @androidx.annotation.NonNull
     public final TextView methodTitle;

     @androidx.annotation.NonNull
     public final TextView methodValue;

     @androidx.annotation.NonNull
     public final TextView orderNumber;

     @androidx.annotation.NonNull
     public final TextView orderTitle;

     @androidx.annotation.NonNull
     public final TextView paytimeTitle;

     @androidx.annotation.NonNull
     public final TextView paytimeValue;

     @androidx.annotation.NonNull
     public final TextView priceUnit;

     @androidx.annotation.NonNull
     public final TextView priceView;

     @androidx.annotation.NonNull
     public final TextView state;

     @androidx.annotation.NonNull
     public final TextView vipTitle;

    /**
     * Parameter order matches the field declarations and the argument order in bind. Eleven of the
     * parameters are TextView, so swapping two of them still compiles but wires the wrong view to
     * the field. Keep this order aligned with the call in bind.
     */
    public MyOrderItemBinding(@androidx.annotation.NonNull JBUIRoundLinearLayout rootView,
            @androidx.annotation.NonNull TextView myOrderItemCopy, @androidx.annotation.NonNull JBUIRoundTextView myOrderItemMakeInvoice,
            @androidx.annotation.NonNull TextView myOrderItemMethodTitle, @androidx.annotation.NonNull TextView myOrderItemMethodValue,
            @androidx.annotation.NonNull TextView myOrderItemOrderNumber, @androidx.annotation.NonNull TextView myOrderItemOrderTitle,
            @androidx.annotation.NonNull TextView myOrderItemPaytimeTitle, @androidx.annotation.NonNull TextView myOrderItemPaytimeValue,
            @androidx.annotation.NonNull TextView myOrderItemPriceUnit, @androidx.annotation.NonNull TextView myOrderItemPriceView,
            @androidx.annotation.NonNull TextView myOrderItemState, @androidx.annotation.NonNull TextView myOrderItemVipTitle) {
        this.rootView = rootView;
        this.copy = myOrderItemCopy;
        this.makeInvoice = myOrderItemMakeInvoice;
        this.methodTitle = myOrderItemMethodTitle;
        this.methodValue = myOrderItemMethodValue;
        this.orderNumber = myOrderItemOrderNumber;
        this.orderTitle = myOrderItemOrderTitle;
        this.paytimeTitle = myOrderItemPaytimeTitle;
        this.paytimeValue = myOrderItemPaytimeValue;
        this.priceUnit = myOrderItemPriceUnit;
        this.priceView = myOrderItemPriceView;
        this.state = myOrderItemState;
        this.vipTitle = myOrderItemVipTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public JBUIRoundLinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MyOrderItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The root then carries no layout params
        // from a container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MyOrderItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to resolve layout params; attaching is done by addView below.
        // Calling with attachToParent true and a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.record_item_my_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MyOrderItemBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each missing child view leaves the block with its id still set for the error message.
        int id;
        // Each lookup sets id before searching, so whichever check breaks out leaves id pointing
        // at the missing view. The order is copy, make invoice, method title, method value, order
        // number, order title, paytime title, paytime value, price unit, price view, state, VIP
        // title.
        missingId: {
            id = R.id.my_order_item_copy;
            TextView myOrderItemCopy = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (myOrderItemCopy == null) {
                break missingId;
            }

            id = R.id.my_order_item_make_invoice;
            JBUIRoundTextView myOrderItemMakeInvoice = (JBUIRoundTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (myOrderItemMakeInvoice == null) {
                break missingId;
            }

            id = R.id.my_order_item_method_title;
            TextView myOrderItemMethodTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (myOrderItemMethodTitle == null) {
                break missingId;
            }

            id = R.id.my_order_item_method_value;
            TextView myOrderItemMethodValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (myOrderItemMethodValue == null) {
                break missingId;
            }

            id = R.id.my_order_item_order_number;
            TextView myOrderItemOrderNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (myOrderItemOrderNumber == null) {
                break missingId;
            }

            id = R.id.my_order_item_order_title;
            TextView myOrderItemOrderTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (myOrderItemOrderTitle == null) {
                break missingId;
            }

            id = R.id.my_order_item_paytime_title;
            TextView myOrderItemPaytimeTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (myOrderItemPaytimeTitle == null) {
                break missingId;
            }

            id = R.id.my_order_item_paytime_value;
            TextView myOrderItemPaytimeValue = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (myOrderItemPaytimeValue == null) {
                break missingId;
            }

            id = R.id.my_order_item_price_unit;
            TextView myOrderItemPriceUnit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (myOrderItemPriceUnit == null) {
                break missingId;
            }

            id = R.id.my_order_item_price_view;
            TextView myOrderItemPriceView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (myOrderItemPriceView == null) {
                break missingId;
            }

            id = R.id.my_order_item_state;
            TextView myOrderItemState = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (myOrderItemState == null) {
                break missingId;
            }

            id = R.id.my_order_item_vip_title;
            TextView myOrderItemVipTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (myOrderItemVipTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // JBUIRoundLinearLayout. Arguments follow the constructor's parameter order exactly.
            return new MyOrderItemBinding((JBUIRoundLinearLayout) rootView, myOrderItemCopy,
                    myOrderItemMakeInvoice, myOrderItemMethodTitle, myOrderItemMethodValue,
                    myOrderItemOrderNumber, myOrderItemOrderTitle, myOrderItemPaytimeTitle,
                    myOrderItemPaytimeValue, myOrderItemPriceUnit, myOrderItemPriceView,
                    myOrderItemState, myOrderItemVipTitle);
        }
        // For example, a layout lacking only the state view reaches this line with id set to
        // R.id.my_order_item_state. The message then ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
