/*
 * Keeps one background-music category as a JSON string under a fixed cache key. getRecentCategory
 * parses it back, and saveRecentCategory overwrites it or writes null when there is nothing to
 * keep.
 */
package app.speaker

import app.storage.CacheManager
import com.zalnevan.recording.module.remoted.objects.RecordBGMusicCategory
import json.GsonProvider

/**
 * 最近使用的背景音乐: the "最近使用" category, kept as JSON in the cache like the recent speakers
 * (RecordTTASpeakerHelper).
 */
object BgMusicRecentHelper {
    private const val RECENT_KEY = "recent_use_bg_music_key"

    fun getRecentCategory(): RecordBGMusicCategory? {
        val string = CacheManager.getString(RECENT_KEY)
        if (string.isNullOrEmpty()) return null
        // A stored string that no longer parses as the category gives null instead of throwing.
        return runCatching { GsonProvider.getGson().fromJson(string, RecordBGMusicCategory::class.java) }.getOrNull()
    }

    fun saveRecentCategory(category: RecordBGMusicCategory?) {
        if (category == null || category.data.isNullOrEmpty()) {
            CacheManager.putString(RECENT_KEY, null)
        } else {
            runCatching { CacheManager.putString(RECENT_KEY, GsonProvider.getGson().toJson(category)) }
        }
    }
}
