/*
 * Serializable data-change event that carries a type code from the companion constants and two
 * flags, both false by default.
 */
package com.zalnevan.recording.usual.rxevent

import java.io.Serializable

class DataChangedEvent(
    val type: Int,
    val withText: Boolean = false,
    val withTrans: Boolean = false,
) : Serializable {

    companion object {

        const val TYPE_DEFAULT = 0x00

        const val TYPE_TEXT = 0x01

        const val TYPE_TRANS = 0x02

    }

}
