/*
 * Returns the ViewModelStore of whatever owner the given producer yields, calling the producer
 * again on each invoke.
 */
package com.zalnevan.recording.home.module.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RecordHomeMainFragmentStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }

}
