/*
 * Runs the image-to-text screen end to end with a PNG drawn in the test: a white 900x220 bitmap
 * with "RECORDING APP" in black 96px text. The screen asks for an image on start. The test answers
 * that request with the file's URI, waits for the crop view to show it, and taps scan. It then
 * waits for a text record to appear, checks that the record's file contains the first word, and
 * checks that RecordTextDetailActivity is started. NATIVE graphics mode makes the drawing produce
 * real pixels.
 */
package com.zalnevan.recording.module.audiofuc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.recording.helpers.RecordAudioHelper
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.detail.RecordTextDetailActivity
import com.zalnevan.recording.module.audiofuc.image.RecordImageToTextActivity
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Image to text from its screen: an image drawn here is picked, recognised by the server stand-in (tesseract) and saved as a text record. */
@RunWith(RobolectricTestRunner::class)
class ImageToTextJobTest : SpeechJobTest() {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imageToTextRecognisesThePickedImageAndOpensItsTextRecord() {
        val image = File(app.filesDir, "note.png")
        // With its baseline at y=140 and 96px text, the line stays inside the 220px height.
        val bitmap = Bitmap.createBitmap(900, 220, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawText("RECORDING APP", 40f, 140f, Paint().apply { color = Color.BLACK; textSize = 96f; isAntiAlias = true })
        }
        image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Granted before the activity is built, since the picker request is awaited right after
        // setup.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(RecordImageToTextActivity::class.java).setup().get()

        // The picker request is started asynchronously, so the test waits until a for-result start
        // is queued before taking it.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult                 // the image picker
        // Delivers RESULT_OK with the file URI for that same request, as if the user had chosen
        // the image.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        waitFor { activity.findViewById<ImageView>(R.id.image_to_text_crop_image_view).drawable != null }
        activity.findViewById<View>(R.id.image_to_text_tools_scan).performClick()

        var saved: RecordAudioEntity? = null
        // Takes the first text record in the store; it is assigned inside the lambda so the value
        // outlives the wait.
        waitFor { saved = RecordAudioHelper.getAll()?.firstOrNull { it.isTextFile() }; saved != null }
        val text = File(saved!!.filePath!!).readText()
        // Only the first word is required, and the full text is the failure message.
        assertTrue(text, text.contains("RECORDING"))
        // Read from the application's shadow, not the activity's.
        assertEquals(RecordTextDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
