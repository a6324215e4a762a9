/*
 * Wraps the audio DAO. Reads run inside runCatching, so a failing query returns null. Inserts and
 * deletes post a DataChangedEvent of type 0 on the event bus. Inserts set updateTime on every item
 * first, and new entities take their IDs from RecordIdGenerator.
 */
package app.recording.helpers

import com.zalnevan.recording.module.database.RecordAppDatabase
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.usual.rxevent.DataChangedEvent
import eventbus.EventBus

/**
 * Data access helper for audio recording entities.
 * Provides CRUD operations with automatic DataChangedEvent broadcasting.
 */
object RecordAudioHelper {

    fun getAll(): List<RecordAudioEntity>? = runCatching {
        RecordAppDatabase.getDatabase().audioDao.getAll()?.toList()
    }.getOrNull()

    /** The ten records updated last, newest first; null when the query throws. */
    fun getRecent(): List<RecordAudioEntity>? = runCatching {
        RecordAppDatabase.getDatabase().audioDao.getRecent()?.toList()
    }.getOrNull()

    fun getById(id: String?): RecordAudioEntity? {
        // A null or empty id returns null without querying the database.
        if (id.isNullOrEmpty()) return null
        return runCatching {
            RecordAppDatabase.getDatabase().audioDao.findById(id)
        }.getOrNull()
    }

    fun newEntity(): RecordAudioEntity {
        return RecordAudioEntity(RecordIdGenerator.nextAudioId())
    }

    fun insertAll(vararg items: RecordAudioEntity) {
        runCatching {
            val dao = RecordAppDatabase.getDatabase().audioDao
            var hasText = false
            var hasTrans = false
            items.forEach { item ->
                item.updateTime = System.currentTimeMillis()
                // Each flag is true if any item has that path; for example, two items where only
                // one has a textPath give withText true and withTrans false.
                if (!item.textPath.isNullOrEmpty()) hasText = true
                if (!item.transPath.isNullOrEmpty()) hasTrans = true
            }
            dao.insert(items.toList())
            EventBus.post(DataChangedEvent(type = 0, withText = hasText, withTrans = hasTrans))
        }
    }

    fun delete(item: RecordAudioEntity?) {
        item ?: return
        val dao = RecordAppDatabase.getDatabase().audioDao
        // There is no runCatching here, so an exception from exportFile, delete or the DAO reaches
        // the caller and no event is posted.
        item.exportFile()
        item.delete()
        dao.delete(item)
        EventBus.post(DataChangedEvent(type = 0))
    }
}
