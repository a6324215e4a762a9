/*
 * Wraps the list of RecordOrderRecord entries Gson reads from the key orders; the list is null,
 * not empty, when the key is missing, so callers must check it.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordOrderRecordResult implements Serializable {

    @Nullable
    @SerializedName(value = "orders")
    private List<RecordOrderRecord> orders;


    @Nullable
    public final List<RecordOrderRecord> getOrders() {
        return orders;
    }

    public final void setOrders(@Nullable List<RecordOrderRecord> orders) {
        this.orders = orders;
    }

}
