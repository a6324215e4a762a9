package com.dordenia.common.app

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Base of the app's started (not bound) services: subclasses set up in onServiceCreate and
 * release in onServiceDestroy.
 */
abstract class KiiBaseService : Service() {

    override fun onCreate() {
        super.onCreate()
        // The hook runs after super.onCreate, so the service is fully created when subclasses set
        // up.
        onServiceCreate()
    }

    override fun onDestroy() {
        // The hook runs before super.onDestroy, so subclasses release while the service is still
        // alive.
        onServiceDestroy()
        super.onDestroy()
    }

    /**
     * Null refuses every bind; these services are only started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    abstract fun onServiceCreate()

    abstract fun onServiceDestroy()
}
