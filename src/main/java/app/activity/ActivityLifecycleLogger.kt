/*
 * Logs every activity lifecycle event under the activity's local class name and keeps
 * ActivityStackManager's stack in step with activity creation and destruction. It only receives
 * events after ActivityStackManager.registerCallbacks has registered the shared instance with the
 * Application.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.Logger

class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The push happens on create, so the stack's order is creation order and the newest
        // activity ends up on top.
        ActivityStackManager.pushActivity(activity)
        Logger.log(activity.localClassName, "onActivityCreated")
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Dropping the entry on destroy keeps finished activities out of the stack; if a finish
        // method already removed it, this is a no-op.
        ActivityStackManager.removeActivity(activity)

        Logger.log(activity.localClassName, "onActivityDestroyed")
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.log(activity.localClassName, "onActivityPaused")
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.log(activity.localClassName, "onActivityResumed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Logger.log(activity.localClassName, "onActivitySaveInstanceState")
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.log(activity.localClassName, "onActivityStarted")
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.log(activity.localClassName, "onActivityStopped")
    }
}
