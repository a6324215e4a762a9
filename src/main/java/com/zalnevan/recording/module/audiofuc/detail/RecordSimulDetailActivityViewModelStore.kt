/*
 * Returns the activity's ViewModelStore on every invoke, scoping any ViewModel resolved through it
 * to that activity.
 */
package com.zalnevan.recording.module.audiofuc.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class RecordSimulDetailActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
