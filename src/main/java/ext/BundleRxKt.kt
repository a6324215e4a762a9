/*
 * Stores enums in a Bundle by name, and runs fire-and-forget blocks on the RxJava io scheduler,
 * optionally after a delay, with results delivered on the Android main thread. The callback
 * variants turn a null result into an error, so complete receives null both for a null result and
 * for an exception thrown by the block. The plain variants drop results and errors alike. The
 * returned Disposable is never kept, so a caller cannot cancel a started block.
 */
@file:JvmName("BundleRxKt")

package ext

import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * enumValueOf throws IllegalArgumentException when the stored string names no constant of T;
 * default is used only for a missing or null value.
 */
inline fun <reified T: Enum<T>> Bundle.getEnumOrDefault(key: String, default: T): T {
    return getString(key)?.let { enumValueOf<T>(it) } ?: default
}

fun Bundle.putEnum(key: String, enum: Enum<*>) {
    putString(key, enum.name)
}

fun <T> runDelayed(delayMillis: Long, block: () -> T) {
    // delaySubscription on io holds back subscription, so the block itself starts delayMillis
    // later.
    Observable.create<T> { emitter ->
        block()
        emitter.onComplete()
    }.delaySubscription(delayMillis, TimeUnit.MILLISECONDS, Schedulers.io()).observeOn(
        AndroidSchedulers.mainThread()
    ).subscribeOn(
        Schedulers.io()
    ).subscribe({}, {})
}

fun <T> runDelayedWithCallback(delayMillis: Long, block: () -> T, complete: (T?) -> Unit) {
    Observable.create<T> { emitter ->
        val result = block()
        if (result != null) {
            emitter.onNext(result)
        } else {
            // An exception thrown by block also ends up in onError, because Observable.create
            // routes it there.
            emitter.onError(Exception("result is null"))
        }
        // After onError the emitter is already terminated and ignores this call, so complete runs
        // exactly once.
        emitter.onComplete()
    }.delaySubscription(delayMillis, TimeUnit.MILLISECONDS, Schedulers.io()).observeOn(
        AndroidSchedulers.mainThread()
    ).subscribeOn(
        Schedulers.io()
    ).subscribe(
        object : Observer<T> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onError(e: Throwable) {
                complete(null)
            }

            // T & Any is the non-null type, matching the null check before onNext.
            override fun onNext(t: T & Any) {
                complete(t)
            }

            override fun onComplete() {}

        }
    )
}

/**
 * No delay here: subscribeOn still moves the block to io, whatever its position in the chain.
 */
fun <T> runBlockAsync(block: () -> T) {
    Observable.create<T> { emitter ->
        block()
        emitter.onComplete()
    }.observeOn(
        AndroidSchedulers.mainThread()
    ).subscribeOn(
        Schedulers.io()
    ).subscribe({}, {})
}

fun <T> runBlockWithCallback(block: () -> T, complete: (T?) -> Unit) {
    Observable.create<T> { emitter ->
        val result = block()
        if (result != null) {
            emitter.onNext(result)
        } else {
            emitter.onError(Exception("result is null"))
        }
        emitter.onComplete()
    }.observeOn(
        AndroidSchedulers.mainThread()
    ).subscribeOn(
        Schedulers.io()
    ).subscribe(
        object : Observer<T> {
            override fun onSubscribe(d: Disposable) {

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
