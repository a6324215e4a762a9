/*
 * Returns the activity's ViewModelStore on each call, for use wherever a lambda that produces a
 * store is expected.
 */
package com.zalnevan.recording.module.audiofuc.simul

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
        private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
