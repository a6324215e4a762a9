/*
 * Stores a single sound-effect category in the cache as JSON text under its own key. A read turns
 * that text back into the object, and a save replaces it or writes null.
 */
package app.speaker

import app.storage.CacheManager
import com.zalnevan.recording.module.remoted.objects.RecordSoundEffectCategory
import json.GsonProvider

/**
 * 最近使用的音效: the "最近使用" category, kept as JSON in the cache like the recent speakers
 * (RecordTTASpeakerHelper).
 */
object SoundEffectRecentHelper {
    private const val RECENT_KEY = "recent_use_sound_effect_key"

    fun getRecentCategory(): RecordSoundEffectCategory? {
        val string = CacheManager.getString(RECENT_KEY)
        if (string.isNullOrEmpty()) return null
        return runCatching { GsonProvider.getGson().fromJson(string, RecordSoundEffectCategory::class.java) }.getOrNull()
    }

    fun saveRecentCategory(category: RecordSoundEffectCategory?) {
        // A category without data entries counts as empty, so null is written under the key
        // instead of the JSON.
        if (category == null || category.data.isNullOrEmpty()) {
            CacheManager.putString(RECENT_KEY, null)
        } else {
            runCatching { CacheManager.putString(RECENT_KEY, GsonProvider.getGson().toJson(category)) }
        }
    }
}
