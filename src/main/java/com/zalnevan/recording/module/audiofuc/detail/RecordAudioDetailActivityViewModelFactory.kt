/*
 * Returns the activity's default ViewModelProvider.Factory on each invoke, matching the
 * factory-producer function shape that lazy ViewModel delegates accept.
 */
package com.zalnevan.recording.module.audiofuc.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class RecordAudioDetailActivityViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
