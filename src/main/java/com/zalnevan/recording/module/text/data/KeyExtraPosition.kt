/*
 * Serializable pairing of an optional key character with an optional ExtraPosition, both null
 * until set.
 */
package com.zalnevan.recording.module.text.data

import java.io.Serializable

class KeyExtraPosition : Serializable {
    var keyChar: Char? = null

    var extraPosition: ExtraPosition? = null
    override fun toString(): String {
        return "KeyExtraPosition(keyChar=$keyChar, extraPosition=$extraPosition)"
    }
}
