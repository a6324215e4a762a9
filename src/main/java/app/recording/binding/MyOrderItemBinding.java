package app.recording.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.recording.R;

/**
 * Holds the twelve child views of one order row, each required; a binding only exists when all
 * were found.
 */
public final class MyOrderItemBinding implements d1.b_2 {
     @c.m0_2
     public final JBUIRoundLinearLayout rootView;

     @c.m0_2
     public final TextView copy;

     @c.m0_2
     public final JBUIRoundTextView makeInvoice;

     @c.m0_2
     public final TextView methodTitle;

     @c.m0_2
     public final TextView methodValue;

     @c.m0_2
     public final TextView orderNumber;

     @c.m0_2
     public final TextView orderTitle;

     @c.m0_2
     public final TextView paytimeTitle;

     @c.m0_2
     public final TextView paytimeValue;

     @c.m0_2
     public final TextView priceUnit;

     @c.m0_2
     public final TextView priceView;

     @c.m0_2
     public final TextView state;

     @c.m0_2
     public final TextView vipTitle;

    public MyOrderItemBinding(@c.m0_2 JBUIRoundLinearLayout rootView,
            @c.m0_2 TextView myOrderItemCopy, @c.m0_2 JBUIRoundTextView myOrderItemMakeInvoice,
            @c.m0_2 TextView myOrderItemMethodTitle, @c.m0_2 TextView myOrderItemMethodValue,
            @c.m0_2 TextView myOrderItemOrderNumber, @c.m0_2 TextView myOrderItemOrderTitle,
            @c.m0_2 TextView myOrderItemPaytimeTitle, @c.m0_2 TextView myOrderItemPaytimeValue,
            @c.m0_2 TextView myOrderItemPriceUnit, @c.m0_2 TextView myOrderItemPriceView,
            @c.m0_2 TextView myOrderItemState, @c.m0_2 TextView myOrderItemVipTitle) {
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
    @c.m0_2
    public JBUIRoundLinearLayout b() {
        return rootView;
    }

    @c.m0_2
    public static MyOrderItemBinding inflate(@c.m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.m0_2
    public static MyOrderItemBinding inflate(@c.m0_2 LayoutInflater inflater,
            @c.o0_2 ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached; with attachToParent true the parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.record_item_my_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Calling bind on each inflate means a row layout missing any child fails at inflation,
        // not later when a field is used.
        return bind(root);
    }

    @c.m0_2
    public static MyOrderItemBinding bind(@c.m0_2 View rootView) {
        // Each missing child view leaves the block with its id still set for the error message.
        int id;
        // Ids are tried in the order of the fields; the exception names the first one absent, so
        // later missing views stay unreported until it is fixed.
        missingId: {
            id = R.id.my_order_item_copy;
            TextView myOrderItemCopy = (TextView) d1.c_2.a(rootView, id);
            if (myOrderItemCopy == null) {
                break missingId;
            }

            id = R.id.my_order_item_make_invoice;
            JBUIRoundTextView myOrderItemMakeInvoice = (JBUIRoundTextView) d1.c_2.a(rootView, id);
            if (myOrderItemMakeInvoice == null) {
                break missingId;
            }

            id = R.id.my_order_item_method_title;
            TextView myOrderItemMethodTitle = (TextView) d1.c_2.a(rootView, id);
            if (myOrderItemMethodTitle == null) {
                break missingId;
            }

            id = R.id.my_order_item_method_value;
            TextView myOrderItemMethodValue = (TextView) d1.c_2.a(rootView, id);
            if (myOrderItemMethodValue == null) {
                break missingId;
            }

            id = R.id.my_order_item_order_number;
            TextView myOrderItemOrderNumber = (TextView) d1.c_2.a(rootView, id);
            if (myOrderItemOrderNumber == null) {
                break missingId;
            }

            id = R.id.my_order_item_order_title;
            TextView myOrderItemOrderTitle = (TextView) d1.c_2.a(rootView, id);
            if (myOrderItemOrderTitle == null) {
                break missingId;
            }

            id = R.id.my_order_item_paytime_title;
            TextView myOrderItemPaytimeTitle = (TextView) d1.c_2.a(rootView, id);
            if (myOrderItemPaytimeTitle == null) {
                break missingId;
            }

            id = R.id.my_order_item_paytime_value;
            TextView myOrderItemPaytimeValue = (TextView) d1.c_2.a(rootView, id);
            if (myOrderItemPaytimeValue == null) {
                break missingId;
            }

            id = R.id.my_order_item_price_unit;
            TextView myOrderItemPriceUnit = (TextView) d1.c_2.a(rootView, id);
            if (myOrderItemPriceUnit == null) {
                break missingId;
            }

            id = R.id.my_order_item_price_view;
            TextView myOrderItemPriceView = (TextView) d1.c_2.a(rootView, id);
            if (myOrderItemPriceView == null) {
                break missingId;
            }

            id = R.id.my_order_item_state;
            TextView myOrderItemState = (TextView) d1.c_2.a(rootView, id);
            if (myOrderItemState == null) {
                break missingId;
            }

            id = R.id.my_order_item_vip_title;
            TextView myOrderItemVipTitle = (TextView) d1.c_2.a(rootView, id);
            if (myOrderItemVipTitle == null) {
                break missingId;
            }

            // The root must be a JBUIRoundLinearLayout; any other root type fails on this cast.
            return new MyOrderItemBinding((JBUIRoundLinearLayout) rootView, myOrderItemCopy,
                    myOrderItemMakeInvoice, myOrderItemMethodTitle, myOrderItemMethodValue,
                    myOrderItemOrderNumber, myOrderItemOrderTitle, myOrderItemPaytimeTitle,
                    myOrderItemPaytimeValue, myOrderItemPriceUnit, myOrderItemPriceView,
                    myOrderItemState, myOrderItemVipTitle);
        }
        // id is left at the value of the failed lookup, giving the resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
