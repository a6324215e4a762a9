/*
 * Takes a fresh install through the protocol dialog and the guide to home, then waits until
 * StubServer has received statistics events and the log it asked for, and the local store of last
 * week's events is empty. The statistics list is checked to be empty before the agreement click,
 * so any event the server holds arrived after agreeing.
 */
package com.zalnevan.recording

import appserver.StubServer
import com.zalnevan.recording.StartSteps.clickIn
import com.zalnevan.recording.StartSteps.launch
import com.zalnevan.recording.StartSteps.next
import com.zalnevan.recording.StartSteps.settle
import com.zalnevan.statistic.data.JBStatisticDataHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.util.Calendar
import java.util.zip.ZipInputStream

/**
 * The jobs the start sets going once the protocol is agreed: the app's own statistics and the log
 * upload the server asks for. (Its own sandbox: these jobs start once per process.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.statistic2"])
class BackgroundJobsTest {

    @Before
    fun startServer() {
        StartSteps.freshInstall()
        StubServer.start(StubServer.DEFAULT_PORT)
    }

    @After
    fun stopServer() {
        StubServer.stop()
    }

    @Test
    fun afterTheAgreementResumesAreUploadedAndSoIsTheRequestedLog() {
        // The request is queued before launch, so it is already on the server when the started
        // jobs ask; the returned id later picks out this upload.
        val logId = StubServer.requestLogUpload("*")
        val splash = launch()
        assertTrue(StubServer.statEvents().isEmpty())
        splash.clickIn("protocol_first", R.id.protocol_dialog_confirm_view)
        splash.clickIn("NoviceGuideFragment", R.id.novice_guide_skip_view)
        next(splash)
        // All three must hold at once within settle's 40 rounds: an event arrived, the log
        // arrived, and the local week of events is null or empty.
        settle {
            StubServer.statEvents().isNotEmpty() && StubServer.uploadedLog(logId) != null &&
                JBStatisticDataHelper.getEventsOfLastWeek(Calendar.getInstance()).isNullOrEmpty()
        }

        assertEquals("active", StubServer.statEvents().first()["name"])
        assertTrue(JBStatisticDataHelper.getEventsOfLastWeek(Calendar.getInstance())!!.isEmpty())
        val log = StubServer.uploadedLog(logId)
        assertNotNull(log)
        // The upload is read as a zip archive; its first entry must be named log_ something and
        // carry content.
        val zip = ZipInputStream(ByteArrayInputStream(log))
        assertTrue(zip.nextEntry.name.startsWith("log_"))
        assertTrue(zip.readBytes().isNotEmpty())
    }
}
