package app.recording.helpers

import com.zalnevan.recording.module.database.RecordAppDatabase
import com.zalnevan.recording.module.database.objects.RecordTransEntity
import com.zalnevan.recording.usual.rxevent.DataChangedEvent
import eventbus.EventBus

/**
 * 转录记录数据访问助手
 * 提供转录记录的增删改查操作，并在数据变更时自动发送事件
 */
object RecordTransHelper {

    /**
     * Creates a new empty transcription entity with a generated ID.
     */
    fun newEntity(): RecordTransEntity = RecordTransEntity(RecordIdGenerator.nextTransId())

    /**
     * Inserts transcription records and broadcasts a data change event.
     *
     * @param items Records to insert.
     */
    fun insertAll(vararg items: RecordTransEntity) {
        // Any failure here is discarded, and then no change event is posted.
        runCatching {
            val dao = RecordAppDatabase.getDatabase().transDao
            items.forEach { item ->
                item.updateTime = System.currentTimeMillis()
            }
            dao.insert(items.toList())
            // Type 2 marks transcriptions, matching the prefix from nextTransId.
            EventBus.post(DataChangedEvent(type = 2))
        }
    }

    /**
     * Deletes a transcription record entity.
     *
     * @param item The record to delete.
     */
    fun delete(item: RecordTransEntity?) {
        // A null item is ignored, but errors from the deletion itself propagate to the caller.
        item ?: return
        val dao = RecordAppDatabase.getDatabase().transDao
        // The entity's own delete runs before the row is removed, so the row stays if that call
        // throws.
        item.delete()
        dao.delete(item)
        EventBus.post(DataChangedEvent(type = 2))
    }
}
