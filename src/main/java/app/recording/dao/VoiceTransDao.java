/*
 * Declares the voice_trans queries on top of the shared insert, update and delete methods. They
 * return up to fifty rows updated strictly before a given time, newest first, count the rows,
 * delete the whole table, or look up one row by _id, which may return null.
 */
package app.recording.dao;

import com.zalnevan.recording.module.database.objects.RecordTransEntity;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface VoiceTransDao extends BaseDao<RecordTransEntity> {

    @Query("SELECT * FROM voice_trans WHERE update_time < :beforeTimeMillis ORDER BY update_time DESC LIMIT 50 ")
    @Nullable
    List<RecordTransEntity> findBefore(long beforeTimeMillis);

    @Query("DELETE FROM voice_trans")
    void clear();

    @Query("SELECT COUNT(*) FROM voice_trans")
    int count();

    @Nullable
    @Query("SELECT * FROM voice_trans WHERE _id=:id")
    RecordTransEntity findById(@NotNull String id);
}
