/*
 * Room DAO for the events table. Inserts replace any row that conflicts on the table's key. Reads
 * are by time range or by id, and rows are removed by id, by entity or by age.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalnevan.statistic.event.JBStatisticEvent

/**
 * The statistics events waiting to be uploaded (JBStatisticDatabase); EventDao_Impl is its Room
 * implementation.
 */
@Dao
interface EventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(event: JBStatisticEvent)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(events: List<JBStatisticEvent>)

    /**
     * The range is half-open: start 100 and end 200 return events at times 100 through 199, oldest
     * first.
     */
    @Query("SELECT * FROM events WHERE time >= :start AND time < :end ORDER BY time")
    fun queryBetween(start: Long, end: Long): List<JBStatisticEvent>

    @Query("SELECT * FROM events WHERE _id = :id")
    fun findById(id: String): JBStatisticEvent?

    @Query("DELETE FROM events WHERE time < :time")
    fun deleteBefore(time: Long)

    @Delete
    fun delete(event: JBStatisticEvent)

    @Query("DELETE FROM events WHERE _id = :id")
    fun delete(id: String)
}
