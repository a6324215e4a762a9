/*
 * Gson maps a token reply here; absent keys leave accessToken null and expiresIn 0.
 */
package com.zalnevan.recording.module.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ThirdAccessToken : Serializable {

    @SerializedName("access_token")
    val accessToken: String? = null

    @SerializedName("expires_in")
    val expiresIn: Int = 0
}
