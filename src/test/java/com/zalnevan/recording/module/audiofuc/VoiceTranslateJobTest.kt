/*
 * Runs voice translation end to end. Speech for "hello world" is fed to the microphone, and the
 * record button is clicked once to listen and again to translate. The test then waits for a
 * RecordTransEntity that has a spoken-audio path, and checks both the translation text and the
 * size of the audio file. It finally queries the server's usage status for AUDIO_TRANSLATE and
 * checks that the reported duration equals the recording's elapsed seconds. deliverServiceStarts
 * runs on every poll of the waits that follow each click.
 */
package com.zalnevan.recording.module.audiofuc

import android.Manifest
import android.view.View
import app.transcribe.RecordAudioTranslateHelper
import com.zalnevan.recording.R
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.remoted.objects.RecordUsageStatus
import com.zalnevan.recording.module.audiofuc.atrans.RecordAudioTranslateActivity
import com.zalnevan.recording.module.database.RecordAppDatabase
import com.zalnevan.recording.module.database.objects.RecordTransEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import recording.api.RecordingApi
import recording.api.ResultCallback
import java.io.File

/** Voice translation from its screen: espeak-ng speech fed to the microphone, translated, the translation spoken (espeak-ng) into a saved audio file, and the usage reported with the recording's length. */
@RunWith(RobolectricTestRunner::class)
class VoiceTranslateJobTest : SpeechJobTest() {

    @Test
    fun voiceTranslationTranslatesWhatItHeardAndSpeaksTheTranslation() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        feedMicrophone(micPcm("hello world"))
        val activity = Robolectric.buildActivity(RecordAudioTranslateActivity::class.java).setup().get()
        val trialBanner = activity.findViewById<View>(R.id.audio_trans_novip_tips_container)
        // Recording starts only after the banner shows, which is the cue that the trial answer has
        // arrived.
        waitFor { trialBanner.visibility == View.VISIBLE }          // the server granted the free trial
        val record = activity.findViewById<View>(R.id.audio_trans_from_record_button)

        record.performClick()                                       // speak
        // Polled until the recognised text contains the second word, so the whole phrase has been
        // heard before stopping.
        waitFor { deliverServiceStarts(); RecordAudioTranslateHelper.getFullText().contains("world") }
        record.performClick()                                       // done: translate and speak it
        var saved: RecordTransEntity? = null
        waitFor {
            deliverServiceStarts()
            // Records without a spoken-audio path are skipped, so the wait ends only once the
            // spoken translation has been stored.
            saved = RecordAppDatabase.getDatabase().transDao.findBefore(Long.MAX_VALUE)?.firstOrNull { it.transVPath != null }
            saved != null
        }
        // The translation must carry the server's zh->en marker and keep "world"; the text itself
        // is the failure message.
        assertTrue(saved!!.trans!!, saved!!.trans!!.startsWith("[stand-in zh->en]") && saved!!.trans!!.contains("world"))
        // Requiring more than 1000 bytes makes an empty or near-empty audio file fail.
        assertTrue(File(saved!!.transVPath!!).length() > 1000)

        // the usage reached the app server with the recording's length
        var usage: RecordUsageStatus? = null
        waitFor {
            // Queried again on every poll, with 300 ms of idling for the callback, until usedTimes
            // is above zero.
            RecordingApi.getUsageStatus(RecordFuncType.AUDIO_TRANSLATE, object : ResultCallback<RecordUsageStatus> {
                override fun onSuccess(data: RecordUsageStatus) { usage = data }
                override fun onFailure(code: Int, message: String?) {}
            })
            idle(300)
            (usage?.usedTimes ?: 0) > 0
        }
        // Compared as whole seconds by integer division. For example, 3900 elapsed ms gives 3,
        // which must equal usedDuration.
        assertEquals(RecordAudioTranslateHelper.getElapsedMillis() / 1000, usage!!.usedDuration.toLong())
    }
}
