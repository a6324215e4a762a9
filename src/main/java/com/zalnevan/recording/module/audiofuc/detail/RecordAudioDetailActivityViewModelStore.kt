/*
 * Returns the activity's own ViewModelStore on each invoke, so ViewModels obtained through it live
 * as long as that activity.
 */
package com.zalnevan.recording.module.audiofuc.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class RecordAudioDetailActivityViewModelStore(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
