package com.zalnevan.recording.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import app.basetool.SceneRepository
import appserver.StubServer
import com.zalnevan.feedback.activity.FeedbackMainActivity
import com.zalnevan.recording.R
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.home.module.mine.RecordAboutUsActivity
import com.zalnevan.recording.home.module.mine.RecordBackdoorActivity
import com.zalnevan.recording.home.module.mine.RecordProblemsActivity
import com.zalnevan.recording.home.tablet.HomeTabTypes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The MINE tab as RecordTabPageActivity opens it: each row opens its page. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    @Before
    fun startServer() {
        StubServer.start(StubServer.DEFAULT_PORT)
    }

    @After
    fun stopServer() {
        StubServer.stop()
    }

    @Test
    fun rowsOpenTheirPages() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RecordTabPageActivity::class.java)
            .putExtras(Bundle().apply { putString(RecordTabPageActivity.EXTRA_CHANGE_TO_TAB, HomeTabTypes.TAB_TYPE_MINE.name) })
        val activity = Robolectric.buildActivity(RecordTabPageActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<View>(R.id.mine_feedback_container) != null }

        while (shadowOf(activity).nextStartedActivity != null) { /* drop what the start queued */ }
        fun opens(id: Int): String? {
            activity.requireViewById<View>(id).performClick()
            return shadowOf(activity).nextStartedActivity?.component?.className
        }
        assertEquals(FeedbackMainActivity::class.java.name, opens(R.id.mine_feedback_container))
        assertEquals(RecordProblemsActivity::class.java.name, opens(R.id.mine_problem_container))
        assertEquals(RecordAboutUsActivity::class.java.name, opens(R.id.mine_aboutus_container))
        val tipsShown = !SceneRepository.isConvertNoMoreTips()
        activity.requireViewById<View>(R.id.mine_convert_tips_container).performClick()
        assertEquals(tipsShown, SceneRepository.isConvertNoMoreTips())
        assertEquals(!tipsShown, activity.requireViewById<View>(R.id.mine_convert_tips_check_view).isSelected)
        repeat(5) { activity.requireViewById<View>(R.id.mine_backdoor_view).performClick() }
        assertEquals(RecordBackdoorActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
