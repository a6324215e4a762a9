package w8

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

/**
 * Readings of a Chinese character (pinyin4j): the values sent to synthesis ("hang2") and, index
 * for index, the forms shown to the user ("háng"). Null for a character that is not Chinese.
 */
object PolyphoneDict {

    /**
     * Tone digits, with ü written as v, keep these values ASCII for synthesis.
     */
    private val numberFormat = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITH_TONE_NUMBER
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    /**
     * Tone marks, with ü kept as the Unicode letter, are for display only.
     */
    private val markFormat = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITH_TONE_MARK
        vCharType = HanyuPinyinVCharType.WITH_U_UNICODE
    }

    /**
     * Index i here is the same reading as index i of findCorrections.
     */
    fun findPronunciations(ch: Char): Array<String>? = readings(ch, numberFormat)

    fun findCorrections(ch: Char): Array<String>? = readings(ch, markFormat)

    // pinyin4j lists a reading once per source entry; repeats are dropped, in the same order for
    // both formats.
    private fun readings(ch: Char, format: HanyuPinyinOutputFormat): Array<String>? =
        runCatching { PinyinHelper.toHanyuPinyinStringArray(ch, format) }.getOrNull()
            ?.let { all -> distinctIndexes(ch).map { all[it] }.toTypedArray() }

    /**
     * Indexes come from the numbered form and are applied to both formats, so the two arrays stay
     * aligned. Example: ["hang2", "xing2", "hang2"] gives [0, 1], so both formats keep entries 0
     * and 1.
     */
    private fun distinctIndexes(ch: Char): List<Int> {
        // If only this second lookup fails, readings returns an empty array, not null.
        val values = runCatching { PinyinHelper.toHanyuPinyinStringArray(ch, numberFormat) }.getOrNull() ?: return emptyList()
        // indexOf finds the first occurrence, so the first copy of each repeat is kept and the
        // order is preserved.
        return values.indices.filter { i -> values.indexOf(values[i]) == i }
    }
}
