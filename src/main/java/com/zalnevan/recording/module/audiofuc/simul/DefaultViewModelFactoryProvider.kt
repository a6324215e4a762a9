/*
 * Returns the activity's default ViewModel factory on each call, so it can be used wherever a
 * lambda that produces a factory is expected.
 */
package com.zalnevan.recording.module.audiofuc.simul

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
        private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
