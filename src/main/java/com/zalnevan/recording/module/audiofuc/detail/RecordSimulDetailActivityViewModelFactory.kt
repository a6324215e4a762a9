/*
 * A function object that hands back the activity's default ViewModelProvider.Factory when invoked,
 * so an instance can be passed wherever a factory-producer lambda is expected.
 */
package com.zalnevan.recording.module.audiofuc.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel Provider 构造工厂类：生成一个构造 ViewModel 实例化方法
 *
 */
class RecordSimulDetailActivityViewModelFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
