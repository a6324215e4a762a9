package com.zalnevan.uc.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer to an SMS code request: the id that a login or change must name with the code. */
class JBUserSmsCodeResult : Serializable {
    /**
     * Stays null when the answer has no "sms_code_id" field.
     */
    @SerializedName("sms_code_id")
    var smsCodeId: String? = null
}
