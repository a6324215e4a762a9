package com.zalnevan.recording

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import app.account.AccountSession
import app.device.DeviceIdStore
import app.storage.SPManager
import com.zalnevan.recording.config.RemoteConfig
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The steps of the start as a phone takes them, shared by StartTest and StartRun. */
object StartSteps {

    /**
     * A fresh install: the app keeps its preference store, switch cache, device id and VIP state in
     * singletons that outlive a Robolectric test, so the next test would start as an earlier one left them.
     */
    fun freshInstall() {
        // Old controllers would otherwise be taken through finish by closeFinished in this test.
        controllers.clear()
        // Sets static fields to null; each field must be static, or set(null, ...) throws.
        reset(SPManager::class.java, "instance")
        reset(RemoteConfig::class.java, "values")
        reset(DeviceIdStore::class.java, "deviceId")
        AccountSession.vipLive.value = null
        // Clears a VIP request left half-done, which would otherwise block requestVipInfo in the
        // next test.
        AccountSession::class.java.getDeclaredField("inFlight").apply { isAccessible = true }.setBoolean(null, false)
    }

    private fun reset(owner: Class<*>, field: String) {
        owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }

    /** Starts the manifest's launcher activity the way the home screen does. */
    fun launch(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        // A phone creates the manifest's providers when the process starts, Robolectric doesn't; the
        // androidx-startup one attaches ProcessLifecycleOwner (RecordProcessManager's foreground events).
        if (ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The launcher is read from the manifest, so the test follows whichever activity the app
        // declares.
        val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(info.packageName, info.name)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup().also { controllers += it }.get()
        settle()
        return activity as FragmentActivity
    }

    /** Opens the activity the given one started last, if any. */
    fun next(from: Activity): FragmentActivity? = nextController(from)?.get() as FragmentActivity?

    fun nextController(from: Activity): ActivityController<Activity>? {
        // nextStartedActivity removes the intent it returns, so each start is consumed once.
        val intent = shadowOf(from).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().also { controllers += it; settle() }
    }

    private val controllers = mutableListOf<ActivityController<Activity>>()

    /** Takes activities that finished through the rest of their lifecycle, as the system does. */
    private fun closeFinished() {
        // Destroys only activities that finished and were not yet destroyed, stepping down from
        // resumed or started first.
        controllers.map { it to it.get() as ComponentActivity }.filter { it.second.isFinishing && !it.second.isDestroyed }.forEach { (c, a) ->
            if (a.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) c.pause()
            if (a.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) c.stop()
            c.destroy()
        }
    }

    /** Lets posted work, server answers and short waits (up to 4 s of app time) run. */
    fun settle(until: () -> Boolean = { false }) {
        // 40 rounds of 100 ms is 4 s of looper time. The 20 ms sleeps add about 0.8 s of real time
        // for the server and pool threads. The loop returns silently when time runs out.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            closeFinished()
            // Checked after each idle, so a condition already true still costs one round.
            if (until()) return
            Thread.sleep(20)
        }
    }

    fun FragmentActivity.clickIn(tag: String, id: Int) {
        // A missing fragment, view or id fails here with a NullPointerException.
        supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(id)!!.performClick()
        settle()
    }

    /** What the screen shows: its name, open dialogs and the texts of visible views. */
    fun describe(activity: FragmentActivity): String {
        val b = StringBuilder("Screen: ${activity.javaClass.simpleName}\n")
        // Dialog fragments are left out here and listed below with their own texts.
        activity.supportFragmentManager.fragments.filter { it !is DialogFragment && it.isVisible }
            .forEach { b.append("  Page: ${it.javaClass.simpleName}\n") }
        b.append("  ").append(texts(activity.window.decorView).joinToString(" | ")).append('\n')
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().filter { it.isAdded }.forEach { d ->
            b.append("  Dialog: ${d.javaClass.simpleName}\n  ")
            d.dialog?.window?.decorView?.let { b.append(texts(it).joinToString(" | ")) }
            b.append('\n')
        }
        return b.toString()
    }

    /**
     * Hidden views prune their whole subtree, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
