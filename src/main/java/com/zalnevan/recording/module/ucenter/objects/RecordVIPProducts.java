/*
 * Gson-mapped wrapper for a plan listing. The plans key fills a list of RecordVIPProduct entries,
 * which arrives with text fields, link fields and a trial flag. Missing keys leave the list and
 * the strings null, so callers must handle a null list as well as an empty one.
 */
package com.zalnevan.recording.module.ucenter.objects;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.google.gson.annotations.SerializedName;

public final class RecordVIPProducts implements Serializable {

    /**
     * Raw flag; isTrialAvailable treats only 1 as true, so an absent key (0) means no trial.
     */
    @SerializedName("can_trial")
    private int canTrial;

    @SerializedName("notices")
    @Nullable
    private String serviceIntro;

    @SerializedName("vip_agreement_url")
    @Nullable
    private String vipAgreementUrl;

    /**
     * The getter returns this same list reference, so changes made through it are seen by later
     * readers of this object.
     */
    @SerializedName("plans")
    @Nullable
    private List<RecordVIPProduct> vipProducts;

    @SerializedName("vip_service_url")
    @Nullable
    private String vipServiceUrl;

    public final boolean isTrialAvailable() {
        return this.canTrial == 1;
    }

    public final int getCanTrial() {
        return this.canTrial;
    }

    @Nullable
    public final String getServiceIntro() {
        return this.serviceIntro;
    }

    @Nullable
    public final String getVipAgreementUrl() {
        return this.vipAgreementUrl;
    }

    @Nullable
    public final List<RecordVIPProduct> getVipProducts() {
        return this.vipProducts;
    }

    @Nullable
    public final String getVipServiceUrl() {
        return this.vipServiceUrl;
    }

    public final void setCanTrial(int canTrial) {
        this.canTrial = canTrial;
    }

    public final void setServiceIntro(@Nullable String serviceIntro) {
        this.serviceIntro = serviceIntro;
    }

    public final void setVipAgreementUrl(@Nullable String vipAgreementUrl) {
        this.vipAgreementUrl = vipAgreementUrl;
    }

    public final void setVipProducts(@Nullable List<RecordVIPProduct> vipProducts) {
        this.vipProducts = vipProducts;
    }

    public final void setVipServiceUrl(@Nullable String vipServiceUrl) {
        this.vipServiceUrl = vipServiceUrl;
    }
}
