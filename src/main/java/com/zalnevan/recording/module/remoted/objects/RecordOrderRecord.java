/*
 * Holds one order as read from JSON: order number, creation and payment times, paid fee as text,
 * payment method, VIP plan id and title, plus a code for whether an invoice can be submitted. Two
 * int codes get helper readers: isCanSubmitInvoice is true only for 1, and getPaymentMethodText
 * maps codes 1 and 2 to fixed Chinese labels and anything else to "--". Missing numeric keys read
 * as 0, which means no invoice and the "--" label.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordOrderRecord implements Serializable {

    @SerializedName(value = "can_submit_invoice")
    private int canSubmitInvoice;

    /**
     * Held as a long; 0 when the key is absent, the same as for paidAt.
     */
    @SerializedName(value = "created_at")
    private long createdAt;

    @Nullable
    @SerializedName(value = "order_no")
    private String orderNo;

    @SerializedName(value = "paid_at")
    private long paidAt;

    /**
     * Kept as a string, so no arithmetic is done on the fee here.
     */
    @Nullable
    @SerializedName(value = "paid_fee")
    private String paidFee;

    @SerializedName(value = "payment_method")
    private int paymentMethod;

    @SerializedName(value = "vip_plan_id")
    private int vipPlanId;

    @Nullable
    @SerializedName(value = "vip_plan_title")
    private String vipPlanTitle;


    /**
     * Only exactly 1 counts; 0 from a missing key and any other value give false.
     */
    public final boolean isCanSubmitInvoice() {
        return canSubmitInvoice == 1;
    }

    public final int getCanSubmitInvoice() {
        return canSubmitInvoice;
    }

    public final void setCanSubmitInvoice(int canSubmitInvoice) {
        this.canSubmitInvoice = canSubmitInvoice;
    }

    public final long getCreatedAt() {
        return createdAt;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Nullable
    public final String getOrderNo() {
        return orderNo;
    }

    public final void setOrderNo(@Nullable String orderNo) {
        this.orderNo = orderNo;
    }

    public final long getPaidAt() {
        return paidAt;
    }

    public final void setPaidAt(long paidAt) {
        this.paidAt = paidAt;
    }

    @Nullable
    public final String getPaidFee() {
        return paidFee;
    }

    public final void setPaidFee(@Nullable String paidFee) {
        this.paidFee = paidFee;
    }

    @NotNull
    public final String getPaymentMethodText() {
        // Never returns null; for example paymentMethod 2 gives the second label, while 0 or 3
        // give "--".
        return paymentMethod == 1 ? "支付宝" :
                paymentMethod == 2 ? "微信" : "--";
    }

    public final int getPaymentMethod() {
        return paymentMethod;
    }

    public final void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public final int getVipPlanId() {
        return vipPlanId;
    }

    public final void setVipPlanId(int vipPlanId) {
        this.vipPlanId = vipPlanId;
    }

    @Nullable
    public final String getVipPlanTitle() {
        return vipPlanTitle;
    }

    public final void setVipPlanTitle(@Nullable String vipPlanTitle) {
        this.vipPlanTitle = vipPlanTitle;
    }

}
