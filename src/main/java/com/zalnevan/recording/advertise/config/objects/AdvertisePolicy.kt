package com.zalnevan.recording.advertise.config.objects

/** The providers an ad scene tries, in order ("csj", "baidu", "nul" = none). */
data class AdvertisePolicy(
    val primaryAdId: String? = null,
    val secondaryAdId: String? = null,
    val tertiaryAdId: String? = null,
)
