/*
 * Returns the given activity's default ViewModelProvider.Factory whenever it is invoked, so
 * ViewModels can be created lazily.
 */
package com.zalnevan.recording.module.uservip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class RecordVipStartActivityFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory

}
