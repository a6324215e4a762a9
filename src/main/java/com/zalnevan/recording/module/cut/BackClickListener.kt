package com.zalnevan.recording.module.cut

import android.view.View
import app.activity.ActivityStackManager
import listener.DebouncedClickListener

class BackClickListener : DebouncedClickListener() {

    override fun onDebouncedClick(v: View?) {
        // Ignores the clicked view and finishes whichever activity ActivityStackManager currently
        // holds on top.
        ActivityStackManager.finishTopActivity()
    }

}
