/*
 * Wraps an activity as a no-argument function that returns its ViewModelStore, read at call time.
 */
package com.zalnevan.recording.module.audiofuc.atrans

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
