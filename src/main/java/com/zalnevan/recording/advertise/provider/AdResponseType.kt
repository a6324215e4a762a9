package com.zalnevan.recording.advertise.provider

/** What an ad provider returned: an image ad, a video ad (with or without playback callbacks). */
enum class AdResponseType {
    /**
     * Used when the response is neither of the kinds below.
     */
    AD_TYPE_UNKNOWN,
    AD_TYPE_IMAGE,
    AD_TYPE_VIDEO,
    AD_TYPE_VIDEO_NO_CB,
}
