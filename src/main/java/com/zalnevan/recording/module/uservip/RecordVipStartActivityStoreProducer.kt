/*
 * Function object that returns the given activity's ViewModelStore on every call, for lazy
 * ViewModel lookup.
 */
package com.zalnevan.recording.module.uservip

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class RecordVipStartActivityStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore

}
