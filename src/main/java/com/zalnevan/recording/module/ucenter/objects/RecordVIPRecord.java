/*
 * Gson-mapped entry for one payment record, holding a fee text, a title, a payment-method code and
 * a record time.
 */
package com.zalnevan.recording.module.ucenter.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordVIPRecord implements Serializable {

    @SerializedName("fee")
    @Nullable
    private String fee;

    /**
     * Starts at 2 and keeps that value when payment_method is absent, because Gson runs the
     * default constructor and then sets only the keys present.
     */
    @SerializedName("payment_method")
    private int payMethod = 2;

    @SerializedName("record_time")
    private long recordTime;

    @SerializedName("title")
    @Nullable
    private String title;

    @Nullable
    public final String getFee() {
        return this.fee;
    }

    public final int getPayMethod() {
        return this.payMethod;
    }

    public final long getRecordTime() {
        return this.recordTime;
    }

    /**
     * Returns the stored time multiplied by 1000, which gives milliseconds when record_time holds
     * seconds; for example, 1500 becomes 1500000. getRecordTime returns the unscaled value.
     */
    public final long getRecordTimeMillis() {
        return recordTime * 1000L;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setFee(@Nullable String fee) {
        this.fee = fee;
    }

    public final void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public final void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }
}
