/*
 * Keeps the text-to-speech speaker state. It unpacks a bundled voice archive into the storage
 * directory, reads the speaker category list from a raw JSON resource, and stores the recent
 * category and the current speaker in CacheManager under fixed keys, with a one-time tip flag kept
 * in SPManager. Reads fall back to null, or to a built-in default speaker, when nothing is stored
 * or parsing fails. Callers need no particular call order, though speaker audio exists on disk
 * only after copyAssetSpeakerData has run.
 */
package app.speaker

import app.AppConfig
import app.cache.cleanup.StorageDirs
import com.google.gson.reflect.TypeToken
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.texttoa.pages.objects.RecordTTASpeaker
import com.zalnevan.recording.module.audiofuc.texttoa.pages.objects.RecordTTASpeakerCategory
import json.GsonProvider
import logging.Logger
import resource.ResourceManager
import app.storage.CacheManager
import app.storage.SPManager
import app.recording.utils.AssetZipUtil

object RecordTTASpeakerHelper {
    const val RECENT_SPEAKER_KEY = "recent_use_speaker_key"
    const val CURRENT_SPEAKER_KEY = "current_use_speaker_key"
    const val WAIYU_TIPS_KEY = "sp_waiyu_speaker_tips_key"

    /**
     * 把Asset中的音频包解压到相应的地方
     */
    fun copyAssetSpeakerData() {
        // Any error thrown inside, including one from the unzip, is swallowed and the method
        // returns normally.
        runCatching {
            val context = AppConfig.instance.appContext
            val ttsSpeakerData = StorageDirs.getStorageDir()
            val listFiles = ttsSpeakerData?.listFiles()
            // A null listing (the directory is missing or is not a directory) or an empty one
            // triggers the unzip. Any existing file skips it, so later calls never overwrite what
            // is already there.
            if (listFiles == null || listFiles.isEmpty()) {
                Logger.info("RecordTTASpeakerHelper", "start copy asset speaker data")
                AssetZipUtil.instance.unzipAsset(context, "speaker_voice.zip", ttsSpeakerData?.absolutePath)
            }
        }
    }

    fun isWaiyuTipShown(): Boolean {
        return SPManager.getBoolean(WAIYU_TIPS_KEY, false)
    }

    fun markWaiyuTipShown() {
        SPManager.putBoolean(WAIYU_TIPS_KEY, true)
    }

    fun getRecentCategory(): RecordTTASpeakerCategory? {
        val string = CacheManager.getString(RECENT_SPEAKER_KEY)
        return if (string.isNullOrEmpty()) {
            null
        } else {
            // Malformed or mismatched JSON yields null instead of an exception.
            runCatching {
                GsonProvider.getGson().fromJson(string, RecordTTASpeakerCategory::class.java)
            }.getOrNull()
        }
    }

    fun saveRecentCategory(category: RecordTTASpeakerCategory?) {
        // A null category, or one with no data, clears the stored value instead of saving an empty
        // entry.
        if (category == null || category.data.isNullOrEmpty()) {
            CacheManager.putString(RECENT_SPEAKER_KEY, null)
        } else {
            // If serialisation throws, the error is swallowed and the previously stored value
            // stays.
            runCatching {
                CacheManager.putString(RECENT_SPEAKER_KEY, GsonProvider.getGson().toJson(category))
            }
        }
    }

    fun getSpeakerCategories(): List<RecordTTASpeakerCategory>? {
        // The raw resource is read and parsed again on every call; nothing is cached here.
        val content = ResourceManager.readRawText(AppConfig.instance.appContext, R.raw.record_voice_speaker)
        return if (content.isNullOrEmpty()) {
            null
        } else {
            runCatching {
                // The TypeToken subclass carries the generic element type, which a plain class
                // literal would lose to erasure.
                GsonProvider.getGson().fromJson<List<RecordTTASpeakerCategory>>(
                    content,
                    SpeakerCategoryListType().type
                )
            }.getOrNull()
        }
    }

    fun getCurrentSpeaker(): RecordTTASpeaker {
        // The default speaker is built fresh whenever nothing is stored. It is not saved until
        // saveCurrentSpeaker is called.
        return CacheManager.get(CURRENT_SPEAKER_KEY) as RecordTTASpeaker?
            ?: createDefaultSpeaker()
    }

    fun createDefaultSpeaker(): RecordTTASpeaker {
        val speaker = RecordTTASpeaker()
        speaker.type = "nvsheng"
        speaker.code = "xiaoyun"
        speaker.name = "小云-标准女声"
        speaker.desc = "使用场景 中英文混合"
        return speaker
    }

    fun saveCurrentSpeaker(speaker: RecordTTASpeaker?) {
        // Null is ignored, so the previously saved speaker stays current.
        if (speaker == null) {
            return
        }
        CacheManager.put(CURRENT_SPEAKER_KEY, speaker)
    }

    class SpeakerCategoryListType : TypeToken<MutableList<RecordTTASpeakerCategory>>()
}
