/*
 * Holds a token response mapped from JSON by Gson and judges whether its access and refresh
 * lifetimes have run out. Both checks count the lifetimes in seconds from effectiveTime, which is
 * stamped when the object is constructed. A copy made later must therefore keep the original
 * timestamp. Each check also gives up ten seconds early.
 */
package com.dordenia.common.http.token.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AccountToken : Serializable{

    @SerializedName("access_token")
    var accessToken : String? = null
    @SerializedName("token_type")
    var tokenType : String? = null;
    @SerializedName("expires_in")
    var expiresIn: Int = 0
    @SerializedName("refresh_expires_in")
    var refreshExpiresIn : Int = 0
    @SerializedName("super_token")
    var superToken : String? = null

    /**
     * Epoch milliseconds at construction, the start point for both validity checks.
     */
    var effectiveTime = System.currentTimeMillis()

    /**
     * Keeps at most the last 20 characters, so toString never prints a long token whole. A
     * 50-character token shows only its tail.
     */
    fun shortenToken(token : String?) : String? {
        if (token == null || token.isEmpty()) {
            return null
        } else if (token.length < 20) {
            return token
        } else {
            return token.substring(token.length - 20)
        }
    }

    fun isAccessValid() : Boolean {
        if (accessToken == null || accessToken!!.isEmpty()) {
            return false
        } else {
            // With expiresIn 3600, the window is (3600 - 10) * 1000 = 3,590,000 ms after
            // effectiveTime. With expiresIn 0, the window is negative and the token is invalid at
            // once.
            return System.currentTimeMillis() <=  effectiveTime + (expiresIn - EXPIRY_MARGIN_SECONDS) * 1000L
        }
    }

    fun isRefreshValid() : Boolean {
        // Presence is tested on accessToken here too, so an empty accessToken makes this false
        // whatever refreshExpiresIn holds.
        if (accessToken == null || accessToken!!.isEmpty()) {
            return false
        } else {
            return System.currentTimeMillis() <= effectiveTime + (refreshExpiresIn - EXPIRY_MARGIN_SECONDS) * 1000L
        }
    }

    override fun toString(): String {
        // superToken is left out of this text.
        val sb = StringBuffer()
            .append("UserToken:[").append("\n")
            .append("     accessToken: " + shortenToken(accessToken)).append("\n")
            .append("       tokenType: " + tokenType).append("\n")
            .append("       expiresIn: " + expiresIn + " seconds").append("\n")
            .append("refreshExpiresIn: " + refreshExpiresIn + " seconds").append("\n")
            .append("   effectiveTime: " + effectiveTime + " millis").append("\n")
            .append("]")
        return sb.toString()
    }

    companion object {
        private const val EXPIRY_MARGIN_SECONDS = 10
    }

}
