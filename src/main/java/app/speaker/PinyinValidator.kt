/*
 * Validates typed pinyin readings and keeps, in one process-wide field, the polyphone spans one
 * screen sets for another to read.
 */
package app.speaker

import com.zalnevan.recording.module.audiofuc.texttoa.widget.spanner.RecordTTAPolyphoneSpan
import java.util.regex.Pattern

/**
 * Polyphone readings: the check of a typed pinyin, and the readings the polyphone page hands back
 * to the text-to-speech screen (set before RESULT_OK, taken by the caller).
 */
object PinyinValidator {

    var polyphoneSpans: List<RecordTTAPolyphoneSpan>? = null

    /**
     * One to six lowercase letters followed by a tone digit from 1 to 5, such as "hang2".
     */
    fun isValidPinyin(pinyin: String?): Boolean {
        if (pinyin == null || pinyin.length < 2) return false
        // Anchored match: "zhuang1" passes, while "Hang2", "hang0" or "hang" fail.
        return Pattern.compile("^([a-z]{1,6}[1-5])$").matcher(pinyin).matches()
    }
}
