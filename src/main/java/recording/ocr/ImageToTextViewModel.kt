/*
 * Recognizes text in a bitmap and publishes the result, or null on failure, through a LiveData.
 * recognizeBitmap first makes sure AuthManager has a token. scanBitmap then Base64-encodes the
 * bitmap through runBlockWithCallback, and requestOcr sends the encoded string with that token to
 * RecordingApi. A shared cancelled flag is cleared by each recognizeBitmap and set by cancel. Each
 * step checks it, so a callback that arrives after cancel posts nothing.
 */
package recording.ocr

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsEvent
import app.basetool.AuthManager
import app.imagetext.RecordImageBitmapHelper
import app.trail.RecordTrailManager
import app.trail.RecordUsageManager
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.remoted.objects.RecordBaiOcrResult
import ext.runBlockWithCallback
import logging.Logger
import recording.api.RecordingApi
import recording.api.ResultCallback

class ImageToTextViewModel : ViewModel() {

    /**
     * Null tells observers that recognition failed, whether at the token, encoding or request
     * step.
     */
    private val resultText = MutableLiveData<String?>()

    // 是否已经取消了
    private var cancelled = false

    /**
     * Sent with the trail and usage uploads on success, so setFuncType has to be called before the
     * request completes to take effect.
     */
    private var funcType: RecordFuncType = RecordFuncType.IMAGE_TO_TEXT

    fun getResultLiveData(): LiveData<String?> = resultText

    fun setFuncType(funcType: RecordFuncType) {
        this.funcType = funcType
    }

    /**
     * Only raises the flag: a pending token, encoding or OCR call keeps running, and its callback
     * then skips posting.
     */
    fun cancel() {
        cancelled = true
    }

    fun recognizeBitmap(bitmap: Bitmap) {
        // Cleared so that a new recognition can post again after an earlier cancel.
        cancelled = false
        // 确保token一定有
        AuthManager.ensureBaiToken(object : AuthManager.Callback {
            override fun onResult(isOk: Boolean) {
                if (cancelled) {
                    return
                }
                if (!isOk) {
                    Logger.e("ImageToText", "startToScanningText checkAndRequestBaiAccessToken error")
                    resultText.value = null
                    return
                }
                scanBitmap(bitmap)
            }
        })
    }

    private fun scanBitmap(bitmap: Bitmap) {
        // 先将Bitmap转为Base64，完成后在回调中发起识别
        runBlockWithCallback({
            RecordImageBitmapHelper.encodeToBase64(bitmap)
        }, {
            if (cancelled) {
                return@runBlockWithCallback
            }
            val base64bitmap = it
            // An empty encoding counts as a failure, just like null.
            if (base64bitmap.isNullOrEmpty()) {
                Logger.e("ImageToText", "startToScanningText1 getBase64bitmap with null")
                resultText.value = null
            } else {
                requestOcr(base64bitmap)
            }
        })
    }

    private fun requestOcr(base64bitmap: String) {
        RecordingApi.instance.recognizeImageText(AuthManager.getBaiAccessToken(), base64bitmap, object : ResultCallback<RecordBaiOcrResult> {

            override fun onSuccess(data: RecordBaiOcrResult) {
                // Trail and usage are uploaded even after cancel, because the cancelled check
                // happens only in postResult.
                RecordTrailManager.uploadTrail(funcType)
                val event = AnalyticsEvent(funcType)
                event.setType(1)
                RecordUsageManager.uploadUsage(event)
                postResult(data)
            }

            override fun onFailure(code: Int, message: String?) {
                Logger.e("ImageToText", "startToScanningText2 error: $code, $message")
                postResult(null)
            }

        })
    }

    /**
     * Single sink for both request outcomes. It assigns value rather than calling postValue, so it
     * has to run on the main thread.
     */
    private fun postResult(result: RecordBaiOcrResult?) {
        if (cancelled) {
            return
        }
        if (result == null) {
            resultText.value = null
            return
        }
        resultText.value = result.getResultText()
    }

}
