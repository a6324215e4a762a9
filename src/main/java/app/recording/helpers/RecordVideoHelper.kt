/*
 * Wraps the video DAO the same way as the audio helper: failing reads return null, inserts set
 * updateTime on every item, and inserts and deletes post a DataChangedEvent of type 1.
 */
package app.recording.helpers

import com.zalnevan.recording.module.database.RecordAppDatabase
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import com.zalnevan.recording.usual.rxevent.DataChangedEvent
import eventbus.EventBus

/**
 * 录屏记录数据访问助手
 * 提供录屏记录的增删改查操作，并在数据变更时自动发送事件
 */
object RecordVideoHelper {

    /**
     * 获取所有录屏记录
     */
    fun getAll(): List<RecordVideoEntity>? = runCatching {
        RecordAppDatabase.getDatabase().videoDao.getAll()?.toList()
    }.getOrNull()

    /**
     * 根据 ID 获取录屏记录
     */
    fun getById(id: String?): RecordVideoEntity? {
        if (id.isNullOrEmpty()) return null
        return runCatching {
            RecordAppDatabase.getDatabase().videoDao.findById(id)
        }.getOrNull()
    }

    /**
     * 创建新的空录屏记录实例
     */
    fun newEntity(): RecordVideoEntity = RecordVideoEntity(RecordIdGenerator.nextVideoId())

    /**
     * 插入录屏记录
     * 自动设置更新时间并发送数据变更事件
     */
    fun insertAll(vararg items: RecordVideoEntity) {
        // Any exception, from the DAO or the post, is swallowed, so a failed insert posts no event
        // and the caller is not told.
        runCatching {
            val dao = RecordAppDatabase.getDatabase().videoDao
            items.forEach { item ->
                item.updateTime = System.currentTimeMillis()
            }
            dao.insert(items.toList())
            EventBus.post(DataChangedEvent(type = 1))
        }
    }

    /**
     * 删除录屏记录
     * 执行删除操作并发送数据变更事件
     */
    fun delete(item: RecordVideoEntity?) {
        item ?: return
        val dao = RecordAppDatabase.getDatabase().videoDao
        // The entity's copyToCacheDir runs before its own delete and the removal of the row;
        // exceptions here are not caught and skip the event.
        item.copyToCacheDir()
        item.delete()
        dao.delete(item)
        EventBus.post(DataChangedEvent(type = 1))
    }
}
