/*
 * Tracks created activities in a stack of weak references: the oldest sits at index 0 and the
 * newest at the end. Entries are added on create and removed on destroy by the registered
 * lifecycle callbacks. The finish methods also remove entries before calling finish(). Because
 * references are weak, an entry can hold a cleared reference after garbage collection, and each
 * method skips or pops such entries. Many exceptions are caught and ignored, so a failed operation
 * leaves the stack as it was at that point.
 */
package app.activity

import android.app.Activity
import android.app.Application
import annotations.ApiAnnotation
import java.lang.ref.WeakReference
import java.util.Stack
import logging.Logger

/**
 * Activity容器管理器
 *
 * 使用Stack【后进先出】管理所有Activity
 * 功能：各种控制Activity的销毁和启动管理等
 *
 */
object ActivityStackManager {

    /**
     * The weak references let an activity be collected even if its entry was never removed.
     */
    val activityStack = Stack<WeakReference<Activity>>()
    /**
     * One callbacks object serves the whole app; registerCallbacks hands it to the Application.
     */
    val lifecycleCallbacks = ActivityLifecycleLogger()

    /** 向上finish到对应的Activity */
    @ApiAnnotation
    @JvmStatic
    fun finishUntil(toActivity: Class<out Activity?>? = null) {
        // A null class means only the top activity is finished.
        toActivity ?: return finishTopActivity()
        while (true) {
            // The loop pops from the top until the top activity's class equals toActivity exactly,
            // so subclasses do not match. If no activity of that class is present, every entry is
            // removed. Example: for a stack [A, B, C], finishUntil(A) finishes C, then B, and
            // leaves A.
            val activityRef = activityStack.lastOrNull() ?: break
            val activity = activityRef.get()
            if (activity != null && activity.javaClass == toActivity) {
                break
            }
            // A cleared reference is popped directly. A live one goes through finishActivity,
            // which removes it and calls finish().
            if (activity == null) activityStack.pop() else finishActivity(activity)
        }
    }

    /** 判断是否存在Activity */
    @ApiAnnotation
    @JvmStatic
    fun hasActivity(clazz: Class<out Activity?>? = null): Boolean {
        // A null class always answers false.
        clazz ?: return false
        if (activityStack.isEmpty()) {
            return false
        }

        // This is a linear scan for an exact class match; cleared references are ignored.
        for (i in activityStack.indices) {
            val weakReference = activityStack[i]
            val activity = weakReference?.get()
            if (activity != null && activity.javaClass == clazz) {
                return true
            }
        }

        return false
    }

    @ApiAnnotation
    @JvmStatic
    fun getTopActivity(): Activity? {
        return when {
            // Returns null for an empty stack and also when the top reference has been cleared.
            activityStack.isEmpty() -> null
            else -> activityStack.lastElement().get()
        }
    }

    /** 结束当前Activity */
    @ApiAnnotation
    @JvmStatic
    @Synchronized
    fun finishTopActivity() {
        try {
            // The top entry is removed even if its reference is cleared, and in that case nothing
            // is finished.
            val activity = activityStack.removeLastOrNull()?.get()
            Logger.logError("ActivityStackManager", activity.toString())
            // The later destroy callback calls removeActivity, which no longer finds this entry.
            activity?.finish()
        } catch (ignored: Throwable) {
        }
    }

    /** 结束指定的Activity */
    @ApiAnnotation
    @JvmStatic
    @Synchronized
    fun finishActivity(activity: Activity?) {
        activity ?: return
        try {
            if (activityStack.isEmpty()) {
                return
            }

            val stackSize = activityStack.size
            // The scan runs from the bottom and matches by equality. The break after removeAt is
            // needed because the indices shift and the loop bound stays at the old size.
            for (i in 0 until stackSize) {
                val weakReference = activityStack[i]
                val activityInStack = weakReference.get()
                if (activityInStack != null && activityInStack == activity) {
                    activityStack.removeAt(i)
                    activityInStack.finish()
                    break
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * 结束指定类名的Activity
     *
     * 同一个Activity可能被多次启动，这里只结束最先启动的Activity
     */
    @ApiAnnotation
    @JvmStatic
    @Synchronized
    fun finishActivitiesOf(clazz: Class<out Activity?>?) {
        clazz ?: return
        try {
            if (activityStack.isEmpty()) {
                return
            }

            val stackSize = activityStack.size
            for (i in 0 until stackSize) {
                val weakReference = activityStack[i]
                val activityInStack = weakReference.get()
                // The match is an exact class match, and the scan runs from the bottom.
                if (activityInStack != null && activityInStack.javaClass == clazz) {
                    activityStack.removeAt(i)
                    activityInStack.finish()
                    break
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    /** 结束所有的Activity */
    @ApiAnnotation
    @JvmStatic
    @Synchronized
    fun finishAllActivities() {
        try {
            // Activities are finished from the newest down to the oldest, and cleared references
            // are skipped.
            for (i in activityStack.size - 1 downTo 0) {
                val activity = activityStack.getOrNull(i)?.get() ?: continue
                activity.finish()
            }
        } catch (ignored: Throwable) {
        }
        // The stack is cleared even if a finish() call threw an exception.
        activityStack.clear()
    }

    @ApiAnnotation
    @JvmStatic
    fun removeActivity(activity: Activity?) {
        // The entry is removed without calling finish(); this is what the destroy callback uses.
        activity ?: return
        try {
            if (activityStack.isEmpty()) {
                return
            }

            val stackSize = activityStack.size
            for (i in 0 until stackSize) {
                val weakReference = activityStack[i]
                val activityInStack = weakReference.get()
                if (activityInStack != null && activityInStack == activity) {
                    activityStack.removeAt(i)
                    break
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    // 当Activity在onCreate()方法时就放入Activity容器管理
    @ApiAnnotation
    @JvmStatic
    fun pushActivity(activity: Activity?) {
        activity ?: return
        try {
            // New entries go on top with no duplicate check, so pushing the same activity twice
            // leaves two entries.
            activityStack.add(WeakReference(activity))
        } catch (ignored: Throwable) {
        }
    }

    @ApiAnnotation
    @JvmStatic
    fun registerCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }
}
