package app.recording.dao;

import com.zalnevan.recording.module.database.objects.DatabaseModel;

import java.util.List;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 数据库操作基类
 */
public interface BaseDao<T extends DatabaseModel> {

    /**
     * 插入单条数据
     *
     * @return 插入成功的 id 编号
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(T t);

    /**
     * 插入多条数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull T... t);

    /**
     * 插入多条数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@Nullable List<? extends T> list);

    /**
     * 更新数据
     */
    @Update
    void update(T t);

    /**
     * 更新多条数据
     */
    @Update
    void update(@Nullable List<? extends T> list);

    /**
     * 删除数据
     */
    @Delete
    void delete(T t);
}
