/*
 * Holds a fixed, in-memory catalog of languages as RecordLanguageData entries. Each entry has a
 * display name in its own script, a Chinese label, a language code, a key, a speaker name and an
 * icon resource. findByCode searches the list by code, and getChinese and getEnglish pick entries
 * by position. getAllLanguages builds a new list with the separate "auto" entry in front. The list
 * is a mutable ArrayList exposed directly, so any change to its order or contents changes what the
 * positional getters and lookups return.
 */
package app.basetool

import com.zalnevan.recording.R
import com.zalnevan.recording.module.basetool.objects.RecordLanguageData

object RecordTranslateManager {

    /**
     * autoLanguage is kept out of languages, so findByCode("auto") returns null and only
     * getAllLanguages includes it. It sets no key or speaker, so those fields keep whatever
     * defaults RecordLanguageData gives them.
     */
    val autoLanguage: RecordLanguageData = RecordLanguageData().apply {
        name = "自动检测"
        chinese = "自动检测"
        code = "auto"
        icon = R.mipmap.record_language_auto
    }

    /**
     * Order matters here: index 0 must stay the "zh" entry and index 1 the "en" entry, because
     * getChinese and getEnglish read by position. Lookups must use the codes exactly as written,
     * such as "jp", "kor", "fra", "spa" and "vie". These are not all two-letter forms.
     */
    val languages: ArrayList<RecordLanguageData> = arrayListOf(
        RecordLanguageData().apply {
            name = "中文"
            chinese = "中文"
            code = "zh"
            key = "YOUR_APPKEY_ZH"
            speaker = "xiaoyun"
            icon = R.mipmap.record_language_chinese
        },
        RecordLanguageData().apply {
            name = "English"
            chinese = "英语"
            code = "en"
            key = "YOUR_APPKEY_EN"
            speaker = "lydia"
            icon = R.mipmap.record_language_english
        },
        RecordLanguageData().apply {
            name = "日本語"
            chinese = "日语"
            code = "jp"
            key = "YOUR_APPKEY_JP"
            speaker = "tomoka"
            icon = R.mipmap.record_language_japanese
        },
        RecordLanguageData().apply {
            name = "한국어"
            chinese = "韩语"
            code = "kor"
            key = "YOUR_APPKEY_KOR"
            // The speaker is an empty string here and in several later entries. Only the zh, en,
            // jp, vie, fil, may and id entries name one, so code that reads speaker has to expect
            // an empty value.
            speaker = ""
            icon = R.mipmap.record_language_korean
        },
        RecordLanguageData().apply {
            name = "Français"
            chinese = "法语"
            code = "fra"
            key = "YOUR_APPKEY_FRA"
            speaker = ""
            icon = R.mipmap.record_language_french
        },
        RecordLanguageData().apply {
            name = "Deutsch"
            chinese = "德语"
            code = "de"
            key = "YOUR_APPKEY_DE"
            speaker = ""
            icon = R.mipmap.record_language_german
        },
        RecordLanguageData().apply {
            name = "Português"
            chinese = "葡萄牙语"
            code = "pt"
            key = "YOUR_APPKEY_PT"
            speaker = ""
            icon = R.mipmap.record_language_portuguese
        },
        RecordLanguageData().apply {
            name = "Italiano"
            chinese = "意大利语"
            code = "it"
            key = "YOUR_APPKEY_IT"
            speaker = ""
            icon = R.mipmap.record_language_italian
        },
        RecordLanguageData().apply {
            name = "Español"
            chinese = "西班牙语"
            code = "spa"
            key = "YOUR_APPKEY_SPA"
            speaker = ""
            icon = R.mipmap.record_language_spanish
        },
        RecordLanguageData().apply {
            name = "русский"
            chinese = "俄语"
            code = "ru"
            key = "YOUR_APPKEY_RU"
            speaker = ""
            icon = R.mipmap.record_language_ussian
        },
        RecordLanguageData().apply {
            name = "ภาษาไทย"
            chinese = "泰语"
            code = "th"
            key = "YOUR_APPKEY_TH"
            speaker = ""
            icon = R.mipmap.record_language_thai
        },
        RecordLanguageData().apply {
            // The "yue" entry reuses the Chinese icon resource, and its display name is the same
            // text as its Chinese label.
            name = "粤语"
            chinese = "粤语"
            code = "yue"
            key = "YOUR_APPKEY_YUE"
            speaker = ""
            icon = R.mipmap.record_language_chinese
        },
        RecordLanguageData().apply {
            name = "Tiếng Việt"
            chinese = "越南语"
            code = "vie"
            key = "YOUR_APPKEY_VIE"
            speaker = "tien"
            icon = R.mipmap.record_language_vietnamese
        },
        RecordLanguageData().apply {
            name = "Pilipino"
            chinese = "菲律宾语"
            code = "fil"
            key = "YOUR_APPKEY_FIL"
            speaker = "tala"
            icon = R.mipmap.record_language_filipino
        },
        RecordLanguageData().apply {
            name = "Melayu"
            chinese = "马来语"
            code = "may"
            key = "YOUR_APPKEY_MAY"
            speaker = "farah"
            icon = R.mipmap.record_language_malaysian
        },
        RecordLanguageData().apply {
            name = "عربي"
            chinese = "阿拉伯语"
            code = "ara"
            key = "YOUR_APPKEY_ARA"
            speaker = ""
            icon = R.mipmap.record_language_arabic
        },
        RecordLanguageData().apply {
            name = "Indonesia"
            chinese = "印尼语"
            code = "id"
            key = "YOUR_APPKEY_ID"
            speaker = "indah"
            icon = R.mipmap.record_language_indonesian
        },
        RecordLanguageData().apply {
            name = "हिन्दी"
            chinese = "印地语（北印度）"
            code = "hi"
            key = "YOUR_APPKEY_HI"
            speaker = ""
            icon = R.mipmap.record_language_hindi
        },
        RecordLanguageData().apply {
            name = "ភាសាខ្មែរ"
            chinese = "高棉语"
            code = "hkm"
            key = "gaomianyu"
            speaker = ""
            icon = R.mipmap.record_language_hkmer
        },
    )

    /**
     * This does a linear scan and returns the first entry whose code equals the argument exactly,
     * with case-sensitive String equality. Null or empty input returns null without scanning. For
     * example, findByCode("en") returns languages[1], while findByCode("EN") returns null.
     */
    fun findByCode(code: String?): RecordLanguageData? {
        if(code.isNullOrEmpty()) {
            return null
        }
        for(item in languages) {
            if(item.code == code) {
                return item
            }
        }
        return null
    }

    /**
     * The entry is taken by position, not looked up by code.
     */
    fun getChinese() = languages[0]

    fun getEnglish() = languages[1]

    /**
     * This returns the same mutable list under a read-only List type, not a copy.
     */
    fun getLanguageList(): List<RecordLanguageData> = languages

    /**
     * A new list is built on each call: autoLanguage followed by the 19 catalog entries, 20 in
     * total. Indexes shift by one against languages, so "zh" sits at index 1 here.
     */
    fun getAllLanguages(): List<RecordLanguageData> {
        val result = ArrayList<RecordLanguageData>()
        result.add(autoLanguage)
        result.addAll(languages)
        return result
    }

}
