/*
 * Wraps a fragment as a no-argument function that returns that same instance on each call.
 */
package com.zalnevan.recording.home.module.main

import androidx.fragment.app.Fragment

class RecordHomeMainFragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }

}
