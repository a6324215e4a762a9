/*
 * Gson-mapped description of one purchasable plan. Each field takes its value from the JSON key in
 * its annotation, and any key left out stays null for text or zero for numbers. Several integer
 * fields act as flags, and the boolean helpers turn them into yes/no answers by testing for
 * exactly 1. getDurationText turns the plan's day count into a short display label.
 */
package com.zalnevan.recording.module.ucenter.objects;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordVIPProduct implements Serializable {

    @SerializedName("comment_info")
    @Nullable
    private String commentInfo;

    @SerializedName("daily_price")
    @Nullable
    private String dailyPrice;

    /**
     * Flag read by isDefaultSelected: only 1 counts as selected, so 0, 2 or a missing key all read
     * as false.
     */
    @SerializedName("default_selected")
    private int defaultSelect;

    @SerializedName("is_agreement")
    private int isAgreement;

    @SerializedName("origin_price")
    private float originPrice;

    @SerializedName("plan_info")
    @Nullable
    private String planInfo;

    @SerializedName("id")
    @Nullable
    private String productId;

    @SerializedName("price")
    private float productPrice;

    @SerializedName("title")
    @Nullable
    private String productTitle;

    @SerializedName("is_recommend")
    private int recommend;

    @SerializedName("trial_days")
    private int trialDays;

    @SerializedName("trial_name")
    @Nullable
    private String trialName;

    @SerializedName("trial_price")
    private float trialPrice;

    /**
     * Unlike the other flags, this one has no boolean helper, so callers get the raw int from
     * getIsTrial.
     */
    @SerializedName("is_trial")
    private int isTrial;

    /**
     * Day count that getDurationText classifies; nothing here checks that it is positive.
     */
    @SerializedName("days")
    private int productVipDays;

    @SerializedName("vip_type")
    private int vipType;

    public final void setDefaultSelect(int defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    public final void setOriginPrice(float originPrice) {
        this.originPrice = originPrice;
    }

    public final void setPlanInfo(@Nullable String planInfo) {
        this.planInfo = planInfo;
    }

    public final void setProductId(@Nullable String productId) {
        this.productId = productId;
    }

    public final void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public final void setProductTitle(@Nullable String productTitle) {
        this.productTitle = productTitle;
    }

    public final void setProductVipDays(int productVipDays) {
        this.productVipDays = productVipDays;
    }

    public final void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public final void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    public final void setTrialDays(int trialDays) {
        this.trialDays = trialDays;
    }

    public final void setTrialName(@Nullable String trialName) {
        this.trialName = trialName;
    }

    public final void setTrialPrice(float trialPrice) {
        this.trialPrice = trialPrice;
    }

    public final void setVipType(int vipType) {
        this.vipType = vipType;
    }

    @Nullable
    public final String getCommentInfo() {
        return this.commentInfo;
    }

    @Nullable
    public final String getDailyPrice() {
        return this.dailyPrice;
    }

    public final int getDefaultSelect() {
        return this.defaultSelect;
    }

    public final float getOriginPrice() {
        return this.originPrice;
    }

    @Nullable
    public final String getPlanInfo() {
        return this.planInfo;
    }

    @Nullable
    public final String getProductId() {
        return this.productId;
    }

    public final float getProductPrice() {
        return this.productPrice;
    }

    @Nullable
    public final String getProductTitle() {
        return this.productTitle;
    }

    public final int getProductVipDays() {
        return this.productVipDays;
    }

    public final int getRecommend() {
        return this.recommend;
    }

    public final int getTrialDays() {
        return this.trialDays;
    }

    @Nullable
    public final String getTrialName() {
        return this.trialName;
    }

    public final float getTrialPrice() {
        return this.trialPrice;
    }

    /**
     * Checks the day count against three cases in order, and otherwise falls back to the number
     * itself followed by a fixed suffix label.
     */
    @NotNull
    public final String getDurationText() {
        String durationText = "";
        // Matches 28 to 32 inclusive; for example, 31 gives |31 - 30| = 1, which is within 2, so
        // this label is chosen.
        if (Math.abs(this.productVipDays - 30) <= 2) {
            durationText = "\u6708";
        } else if (Math.abs(this.productVipDays - 365) <= 10) {
            // Reached for 355 to 375 days; for example, 360 gives |360 - 365| = 5, which is within
            // 10. This range cannot overlap the one above.
            durationText = "\u5e74";
        } else if (this.productVipDays == 9999){
            durationText = "\u6c38\u4e45";
        } else {
            // Any other count, including 0 or a negative one, becomes the number plus a suffix;
            // for example, 45 yields "45" followed by the label. The empty string set at the start
            // is always overwritten.
            durationText = this.productVipDays + "\u5929";
        }
        return durationText;
    }

    public final int getVipType() {
        return this.vipType;
    }

    public final int getIsAgreement() {
        return this.isAgreement;
    }

    /**
     * True only when is_agreement was exactly 1; an absent key leaves 0 and gives false.
     */
    public final boolean isAgreed() {
        return this.isAgreement == 1;
    }

    public final boolean isDefaultSelected() {
        return this.defaultSelect == 1;
    }

    /**
     * Same rule as the other flags: only the value 1 from is_recommend gives true.
     */
    public final boolean isRecommended() {
        return this.recommend == 1;
    }

    public final int getIsTrial() {
        return this.isTrial;
    }

    public final void setIsAgreement(int isAgreement) {
        this.isAgreement = isAgreement;
    }

    public final void setCommentInfo(@Nullable String commentInfo) {
        this.commentInfo = commentInfo;
    }

    public final void setDailyPrice(@Nullable String dailyPrice) {
        this.dailyPrice = dailyPrice;
    }
}
