/*
 * Serializable event pairing an int login status with an optional extra string, null by default.
 */
package com.zalnevan.recording.common.rxevent

import java.io.Serializable

class UserLoginStatusEvent(
    val loginStatus: Int,
    val extra: String? = null
) : Serializable
