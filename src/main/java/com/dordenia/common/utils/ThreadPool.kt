/*
 * Supplies one shared executor. The lazily created instance always uses a fixed pool sized at
 * twice the processor count, and Type selects which Executors factory builds the pool.
 */
package com.dordenia.common.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 一个封装 Executors 生成常见线程池类型的工具类
 */
class ThreadPool private constructor(type: Type, size: Int) {
    companion object {
        /**
         * SYNCHRONIZED makes concurrent first accesses create just one pool; for example, 4
         * processors give 8 threads.
         */
        val instance: ThreadPool by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ThreadPool(Type.FixedThread, Runtime.getRuntime().availableProcessors() * 2)
        }
    }

    enum class Type {
        FixedThread, CachedThread, SingleThread
    }

    /**
     * Only FixedThread reads size.
     */
    val executor: ExecutorService = when(type) {
        Type.FixedThread -> Executors.newFixedThreadPool(size)
        Type.CachedThread -> Executors.newCachedThreadPool()
        Type.SingleThread -> Executors.newSingleThreadExecutor()
    }
}
