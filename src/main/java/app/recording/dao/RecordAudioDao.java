/*
 * Declares the record_audio queries on top of the shared insert, update and delete methods. The
 * reads return rows newest first by update_time, either all of them or at most ten. It also adds a
 * row count, a full-table delete and a lookup by _id that may return null.
 */
package app.recording.dao;

import com.zalnevan.recording.module.database.objects.RecordAudioEntity;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface RecordAudioDao extends BaseDao<RecordAudioEntity> {

    @Query("SELECT * FROM record_audio ORDER BY update_time DESC LIMIT 10")
    @Nullable
    List<RecordAudioEntity> getRecent();

    @Query("SELECT * FROM record_audio ORDER BY update_time DESC")
    @Nullable
    List<RecordAudioEntity> getAll();

    @Query("DELETE FROM record_audio")
    void clear();

    @Query("SELECT COUNT(*) FROM record_audio")
    int count();

    @Nullable
    @Query("SELECT * FROM record_audio WHERE _id=:id")
    RecordAudioEntity findById(@NotNull String id);
}
