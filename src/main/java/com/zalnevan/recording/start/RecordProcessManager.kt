/*
 * Tracks whether the whole app process is in the foreground by attaching one observer to the
 * process lifecycle once register is called. The observer flips a resumed flag and notifies each
 * registered ProcessListener on resume and pause, and isResumed reads that flag. Listeners live in
 * a shared list that addListener keeps free of duplicates and nulls.
 */
package com.zalnevan.recording.start

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.account.AccountSession
import logging.Logger
import process.ProcessListener

/**
 * 应用进程级前后台状态管理
 */
object RecordProcessManager {
    private val processListeners = mutableListOf<ProcessListener>()
    private val observer: RecordProcessObserver = RecordProcessObserver()

    fun register() {
        // A failure while adding the observer is swallowed, which leaves isResumed false.
        runCatching {
            ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        }
    }

    fun isResumed(): Boolean = observer.isResumed()

    fun addListener(listener: ProcessListener?) {
        listener ?: return
        if (!processListeners.contains(listener)) {
            processListeners.add(listener)
        }
    }

    fun removeListener(listener: ProcessListener?) {
        listener ?: return
        processListeners.remove(listener)
    }

    private class RecordProcessObserver: DefaultLifecycleObserver {
        private val tag = "AspireProcessObserver"

        private var resumed = false

        override fun onCreate(owner: LifecycleOwner) {
            Logger.logInfo(tag, "Lifecycle.Event.ON_CREATE")
            // Process-level ON_CREATE is dispatched once per process, so the account SDK is
            // initialized here.
            AccountSession.initSdk()
        }

        override fun onStart(owner: LifecycleOwner) {
            Logger.logInfo(tag, "Lifecycle.Event.ON_START")
        }

        override fun onResume(owner: LifecycleOwner) {
            resumed = true
            // The flag is set before listeners run, so they see the new state; they are called in
            // registration order.
            processListeners.forEach { it.onProcessResume() }
            Logger.logInfo(tag, "Lifecycle.Event.ON_RESUME")
        }

        override fun onPause(owner: LifecycleOwner) {
            resumed = false
            processListeners.forEach { it.onProcessPause() }
            Logger.logInfo(tag, "Lifecycle.Event.ON_PAUSE")
        }

        override fun onStop(owner: LifecycleOwner) {
            Logger.logInfo(tag, "Lifecycle.Event.ON_STOP")
        }

        override fun onDestroy(owner: LifecycleOwner) {
            Logger.logInfo(tag, "Lifecycle.Event.ON_DESTROY")
            AccountSession.registerLoginListener()
        }

        fun isResumed(): Boolean = resumed
    }

}
