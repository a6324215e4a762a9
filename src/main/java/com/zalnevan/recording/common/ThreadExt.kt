/*
 * Each helper launches a suspend block on the IO or Main dispatcher in GlobalScope, discarding the
 * returned Job.
 */
package com.zalnevan.recording.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Description:IO线程执行耗时操作
 */
fun launchIO(block: suspend () -> Unit) {
    GlobalScope.launch(Dispatchers.IO) {
        block()
    }
}

/**
 * Description:主线程执行UI相关操作
 */
fun launchUI(block: suspend () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) {
        block()
    }
}
