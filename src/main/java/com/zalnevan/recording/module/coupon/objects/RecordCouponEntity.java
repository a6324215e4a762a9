/*
 * Holds one coupon as read from JSON by Gson, with several keys mapped to differently named
 * fields: id to couponId, plan_id to productId, price to productPrice and vip_status to
 * kindStatus. Two integer codes are turned into booleans: pop equal to 1 makes isPopDialog true,
 * and vip_status equal to 3 makes isVipStatus true. Missing numeric keys leave the fields at 0,
 * which reads as false in both checks.
 */
package com.zalnevan.recording.module.coupon.objects;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordCouponEntity implements Serializable {

    @SerializedName(value = "id")
    private int couponId;

    @Nullable
    @SerializedName(value = "name")
    private String couponName;

    /**
     * Kept as text, unlike the integer productPrice and denomination, so no arithmetic is done on
     * it here.
     */
    @Nullable
    @SerializedName(value = "daily_price")
    private String dailyPrice;

    @SerializedName(value = "denomination")
    private int denomination;

    @SerializedName(value = "vip_status")
    private int kindStatus;

    /**
     * Stored as an int code; only the value 1 makes isPopDialog return true.
     */
    @SerializedName(value = "pop")
    private int popDialog;

    /**
     * Named plan_id in the JSON but productId here, so the annotation must stay in step with the
     * server key.
     */
    @SerializedName(value = "plan_id")
    private int productId;

    @SerializedName(value = "price")
    private int productPrice;

    @Nullable
    @SerializedName(value = "vip_title")
    private String vipTitle;



    public final boolean isPopDialog() {
        return popDialog == 1;
    }

    /**
     * Any other value gives false, including 0 from a missing key; for example vip_status 1 gives
     * false and 3 gives true.
     */
    public final boolean isVipStatus() {
        return kindStatus == 3;
    }



    public final int getCouponId() {
        return couponId;
    }

    public final void setCouponId(int id) {
        this.couponId = id;
    }

    @Nullable
    public final String getCouponName() {
        return couponName;
    }

    public final void setCouponName(@Nullable String title) {
        this.couponName = title;
    }

    @Nullable
    public final String getDailyPrice() {
        return dailyPrice;
    }

    public final void setDailyPrice(@Nullable String dailyPrice) {
        this.dailyPrice = dailyPrice;
    }

    public final int getDenomination() {
        return denomination;
    }

    public final void setDenomination(int denomination) {
        this.denomination = denomination;
    }

    public final int getKindStatus() {
        return kindStatus;
    }

    public final void setKindStatus(int vipStatus) {
        this.kindStatus = vipStatus;
    }

    public final int getPopDialog() {
        return popDialog;
    }

    public final void setPopDialog(int pop) {
        this.popDialog = pop;
    }

    public final int getProductId() {
        return productId;
    }

    public final void setProductId(int planId) {
        this.productId = planId;
    }

    public final int getProductPrice() {
        return productPrice;
    }

    public final void setProductPrice(int price) {
        this.productPrice = price;
    }

    @Nullable
    public final String getVipTitle() {
        return vipTitle;
    }

    public final void setVipTitle(@Nullable String vipTitle) {
        this.vipTitle = vipTitle;
    }

}
