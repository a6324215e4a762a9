/*
 * Declares four enum constants without fields; ordinals follow declaration order.
 */
package com.dordenia.common.storage

enum class StorageDirType {
    DOWNLOAD,
    UPDATE,
    CACHE,
    VOICE,
}
