package com.dordenia.common.utils

import logging.Logger

/** Runs block; a throwable is logged and gives null instead. */
inline fun <T> runSafety(block: () -> T): T? = try {
    block()
} catch (e: Throwable) {
    // Catches Throwable, so Errors are logged and swallowed as well.
    Logger.error("Utils.runSafety", e)
    // A null here looks the same as a block that returned null.
    null
}

/** Runs block; a throwable is logged and gives default instead. */
inline fun <T> runSafety(default: T, block: () -> T): T = try {
    block()
} catch (e: Throwable) {
    Logger.error("Utils.runSafety", e)
    default
}

/** Same as runSafety(default, block), with the block first. */
inline fun <T> runSafety(block: () -> T, default: T): T = runSafety(default, block)
