package com.zalnevan.uc.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer to an avatar upload: where the new avatar is served. */
class JBUserAvatarResult : Serializable {
    /**
     * Stays null when the answer has no "avatar" field.
     */
    @SerializedName("avatar")
    var avatar: String? = null
}
