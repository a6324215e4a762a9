/*
 * Holds text-translation screen state as LiveData: the translated text, a translating flag seeded
 * from RecordTrailManager, and the outcome of a docx export. translateText runs a
 * TextTranslateExecutor and posts its result, and exportDocx writes content to a docx at a fixed
 * path.
 */
package translate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.cleanup.StorageDirs
import app.fenvitor.RecordGenerateWordHelper
import app.trail.RecordTrailManager
import app.translate.TextTranslateExecutor
import com.zalnevan.recording.module.basetool.objects.RecordLanguageData
import com.zalnevan.recording.module.constant.RecordFuncType
import java.io.File

class TextTranslateViewModel : ViewModel() {

    companion object {
        private const val RESULT_RECORD_WORD_NAME = "text_translate_result.docx"
        private const val RESULT_RECORD_TXT_NAME = "text_translate_result.txt"
    }

    private val textResult = MutableLiveData<String?>()
    /**
     * The initial value is whatever queryTrailResult delivers for TEXT_TRANSLATE, posted from its
     * callback.
     */
    private val translating = MutableLiveData<Boolean>().apply {
        RecordTrailManager.queryTrailResult(RecordFuncType.TEXT_TRANSLATE) { value ->
            postValue(value)
        }
    }
    private val exportResult = MutableLiveData<Pair<Boolean, File?>>()

    /**
     * Fixed file names, so every export targets the same path in the docx or txt directory.
     */
    val docxResultFile: File
        get() = File(StorageDirs.getDocxDir(), RESULT_RECORD_WORD_NAME)

    val txtResultFile: File
        get() = File(StorageDirs.getTxtDir(), RESULT_RECORD_TXT_NAME)

    val isTranslating: Boolean
        get() = translating.value ?: false

    fun translatingLiveData(): LiveData<Boolean> = translating

    fun textResultLiveData(): LiveData<String?> = textResult

    fun exportResultLiveData(): LiveData<Pair<Boolean, File?>> = exportResult

    /**
     * Missing text or either missing language posts null without starting a translation. On
     * completion the trail is uploaded and the flag is posted false; a failed translation posts
     * null.
     */
    fun translateText(originText: String?, fromLang: RecordLanguageData?, toLang: RecordLanguageData?) {
        if (originText.isNullOrEmpty() || fromLang == null || toLang == null) {
            textResult.postValue(null)
            return
        }

        val executor = TextTranslateExecutor(originText, fromLang, toLang)
        executor.setCallback(object : TextTranslateExecutor.TranslateCallback {
            override fun onComplete(success: Boolean, resultText: String?) {
                RecordTrailManager.uploadTrail(RecordFuncType.TEXT_TRANSLATE)
                translating.postValue(false)
                textResult.postValue(if (success) resultText else null)
            }
        })
        executor.startTranslate()
    }

    /**
     * Empty content returns false without touching exportResult; otherwise the result of
     * generate() is returned, and the callback posts the success flag and file.
     */
    fun exportDocx(content: String?): Boolean {
        if (content.isNullOrEmpty()) {
            return false
        }
        val helper = RecordGenerateWordHelper(content, docxResultFile,
            object : RecordGenerateWordHelper.Callback {
                override fun onComplete(success: Boolean, file: File?) {
                    exportResult.postValue(Pair(success, file))
                }
            })
        return helper.generate()
    }
}
