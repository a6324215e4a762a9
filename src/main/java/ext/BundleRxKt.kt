package ext

import ah.g0_2
import ah.z_2
import android.os.Bundle
import dh.a_2
import mh.b_2
import java.util.concurrent.TimeUnit

inline fun <reified T: Enum<T>> Bundle.getEnumOrDefault(key: String, default: T): T {
    // enumValueOf throws IllegalArgumentException when the stored string names no constant of T;
    // only a missing key or null value falls back to default.
    return getString(key)?.let { enumValueOf<T>(it) } ?: default
}

/**
 * Stores the constant's name, so renaming a constant breaks reading values saved earlier with
 * getEnumOrDefault.
 */
fun Bundle.putEnum(key: String, enum: Enum<*>) {
    putString(key, enum.name)
}

/**
 * Fire-and-forget: the subscription handle is dropped, so the block cannot be cancelled and its
 * return value is ignored.
 */
fun <T> runDelayed(delayMillis: Long, block: () -> T) {
    z_2.r1<T> { emitter ->
        block()
        emitter.onComplete()
    }.x1(delayMillis, TimeUnit.MILLISECONDS).J5(
        b_2.d()
    ).b4(
        a_2.c()
    ).D5()
}

/**
 * complete receives the block's result, or null when the block returns null or throws.
 */
fun <T> runDelayedWithCallback(delayMillis: Long, block: () -> T, complete: (T?) -> Unit) {
    z_2.r1<T> { emitter ->
        val result = block()
        if (result != null) {
            emitter.onNext(result)
        } else {
            // A null result is reported as an error, so complete always receives null both for a
            // null result and for an exception thrown by block.
            emitter.onError(Exception("result is null"))
        }
        // Called after onError too; observers ignore events after a terminal one, so complete runs
        // once.
        emitter.onComplete()
    }.x1(delayMillis, TimeUnit.MILLISECONDS).J5(
        b_2.d()
    ).b4(
        a_2.c()
    ).d(
        object : g0_2<T> {
            override fun a(d: io.reactivex.disposables.b_2) {

            }

            override fun onError(e: Throwable) {
                complete(null)
            }

            override fun onNext(t: T & Any) {
                complete(t)
            }

            override fun onComplete() {}

        }
    )
}

/**
 * Same as runDelayed without the delay; the result is discarded.
 */
fun <T> runBlockAsync(block: () -> T) {
    z_2.r1<T> { emitter ->
        block()
        emitter.onComplete()
    }.J5(
        b_2.d()
    ).b4(
        a_2.c()
    ).D5()
}

/**
 * Same contract as runDelayedWithCallback without the delay: complete gets null on a null result
 * or failure.
 */
fun <T> runBlockWithCallback(block: () -> T, complete: (T?) -> Unit) {
    z_2.r1<T> { emitter ->
        val result = block()
        if (result != null) {
            emitter.onNext(result)
        } else {
            emitter.onError(Exception("result is null"))
        }
        emitter.onComplete()
    }.J5(
        b_2.d()
    ).b4(
        a_2.c()
    ).d(
        object : g0_2<T> {
            override fun a(d: io.reactivex.disposables.b_2) {

            }

            override fun onError(e: Throwable) {
                complete(null)
            }

            override fun onNext(t: T & Any) {
                complete(t)
            }

            override fun onComplete() {}

        }
    )
}
