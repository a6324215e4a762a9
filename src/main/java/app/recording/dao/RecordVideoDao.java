/*
 * Declares the record_video queries on top of the shared insert, update and delete methods. They
 * return all rows newest first by update_time, count the rows, delete the whole table, or look up
 * one row by _id, which may return null.
 */
package app.recording.dao;

import com.zalnevan.recording.module.database.objects.RecordVideoEntity;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface RecordVideoDao extends BaseDao<RecordVideoEntity> {

    @Query("SELECT * FROM record_video ORDER BY update_time DESC")
    @Nullable
    List<RecordVideoEntity> getAll();

    @Query("DELETE FROM record_video")
    void clear();

    @Query("SELECT COUNT(*) FROM record_video")
    int count();

    @Nullable
    @Query("SELECT * FROM record_video WHERE _id=:id")
    RecordVideoEntity findById(@NotNull String id);
}
