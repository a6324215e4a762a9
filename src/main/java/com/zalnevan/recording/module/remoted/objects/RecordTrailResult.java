/*
 * Reads the int key trial into the field trail; isTrial turns it into a boolean that is true only
 * when the value is 1.
 */
package com.zalnevan.recording.module.remoted.objects;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class RecordTrailResult implements Serializable {

    @SerializedName(value = "trial")
    private int trail;


    public final boolean isTrial() {
        return trail == 1;
    }

    public final int getTrail() {
        return trail;
    }

    public final void setTrail(int trail) {
        this.trail = trail;
    }

}
