/*
 * Reads and writes RecordVideoEntity rows of the record_video table through Room. The constructor
 * prepares one adapter each for insert, delete and update, plus a shared statement that clears the
 * table; bindEntity and readEntity convert between an entity and the nine columns in one fixed
 * order. Queries acquire a RoomSQLiteQuery, read through a cursor and release both in finally.
 * Each write runs between beginTransaction and endTransaction, so a thrown exception skips
 * setTransactionSuccessful and the change is rolled back.
 */
package app.recording.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnevan.recording.module.database.objects.RecordVideoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of RecordVideoDao, in the form of RecordAudioDaoImpl; each write runs inside
 * its own transaction on __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordVideoDaoImpl implements RecordVideoDao {

    // The database that every adapter and query of this DAO runs on; the constructor passes it to
    // each adapter.
    public final RoomDatabase __db;

    // INSERT OR REPLACE: inserting an entity whose _id already exists replaces that row instead of
    // failing.
    public final EntityInsertionAdapter<RecordVideoEntity> __insertionAdapterOfRecordVideoEntity;

    public final EntityDeletionOrUpdateAdapter<RecordVideoEntity> __deletionAdapterOfRecordVideoEntity;

    // UPDATE OR ABORT matches rows by _id; an entity with no stored row changes nothing.
    public final EntityDeletionOrUpdateAdapter<RecordVideoEntity> __updateAdapterOfRecordVideoEntity;

    // Shared so that repeated clear calls reuse one compiled statement; acquire and release must
    // stay paired.
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public RecordVideoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecordVideoEntity = new EntityInsertionAdapter<RecordVideoEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `record_video` (`_id`,`duration`,`file_name`,`file_path`,`file_size`,`mime_type`,`create_time`,`update_time`,`fail_times`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordVideoEntity value) {
                bindEntity(stmt, value);
            }
        };
        this.__deletionAdapterOfRecordVideoEntity = new EntityDeletionOrUpdateAdapter<RecordVideoEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `record_video` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordVideoEntity value) {
                // Only the key is bound, so the other fields of the entity passed to delete do not
                // matter.
                bindText(stmt, 1, value.get_id());
            }
        };
        this.__updateAdapterOfRecordVideoEntity = new EntityDeletionOrUpdateAdapter<RecordVideoEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `record_video` SET `_id` = ?,`duration` = ?,`file_name` = ?,`file_path` = ?,`file_size` = ?,`mime_type` = ?,`create_time` = ?,`update_time` = ?,`fail_times` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordVideoEntity value) {
                bindEntity(stmt, value);
                // Position 10 is the WHERE key; since position 1 binds the same _id, an update
                // never changes a row's key.
                bindText(stmt, 10, value.get_id());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM record_video";
            }
        };
    }

    // Binds SQL NULL for a null string, since bindString does not accept null.
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    // Positions 1 to 9 follow the column list of the INSERT and UPDATE statements.
    private static void bindEntity(SupportSQLiteStatement stmt, RecordVideoEntity value) {
        bindText(stmt, 1, value.get_id());
        stmt.bindLong(2, value.getDuration());
        bindText(stmt, 3, value.getFileName());
        bindText(stmt, 4, value.getFilePath());
        stmt.bindLong(5, value.getFileSize());
        bindText(stmt, 6, value.getMimeType());
        stmt.bindLong(7, value.getCreateTime());
        stmt.bindLong(8, value.getUpdateTime());
        stmt.bindLong(9, value.getFailTimes());
    }

    private static RecordVideoEntity readEntity(Cursor cursor) {
        // Columns are located by name, so the reader does not depend on the column order that
        // SELECT * returns; a missing column throws IllegalArgumentException.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
        final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
        final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
        final int _cursorIndexOfFailTimes = CursorUtil.getColumnIndexOrThrow(cursor, "fail_times");
        // String columns read SQL NULL back as null; the numeric columns go straight into the
        // constructor's long and int parameters.
        return new RecordVideoEntity(
                cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId),
                cursor.getLong(_cursorIndexOfDuration),
                cursor.isNull(_cursorIndexOfFileName) ? null : cursor.getString(_cursorIndexOfFileName),
                cursor.isNull(_cursorIndexOfFilePath) ? null : cursor.getString(_cursorIndexOfFilePath),
                cursor.getLong(_cursorIndexOfFileSize),
                cursor.isNull(_cursorIndexOfMimeType) ? null : cursor.getString(_cursorIndexOfMimeType),
                cursor.getLong(_cursorIndexOfCreateTime),
                cursor.getLong(_cursorIndexOfUpdateTime),
                cursor.getInt(_cursorIndexOfFailTimes));
    }

    // No type converters are needed, as every column is stored as plain text or integer.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public RecordVideoEntity findById(final String id) {
        final String _sql = "SELECT * FROM record_video WHERE _id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null id binds NULL, and _id=NULL is never true in SQL, so findById(null) returns null.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // Room throws here when the call is made from within a coroutine-based transaction's
        // context.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Only the first row is read; if no row matches, the result is null.
            return _cursor.moveToFirst() ? readEntity(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RecordVideoEntity> getAll() {
        // Newest update first: a row with update_time 200 precedes one with 100; an empty table
        // yields an empty list.
        final String _sql = "SELECT * FROM record_video ORDER BY update_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is presized from the cursor's row count.
            final List<RecordVideoEntity> _result = new ArrayList<RecordVideoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readEntity(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing returns the pooled query for reuse; the cursor is closed first, even when
            // reading a row throws.
            _statement.release();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // Deletes every row; the affected-row count it returns is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public int count() {
        // There are no parameters to bind, so the query is acquired with zero arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM record_video", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) always yields one row, so the 0 fallback only guards an empty cursor.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(final RecordVideoEntity t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the DELETE bound by the deletion adapter; a row that is not stored
            // leaves the table unchanged.
            __deletionAdapterOfRecordVideoEntity.handle(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final RecordVideoEntity t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfRecordVideoEntity.handle(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final RecordVideoEntity t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId returns the SQLite rowid of the written row, not its _id text key.
            long _result = __insertionAdapterOfRecordVideoEntity.insertAndReturnId(t);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends RecordVideoEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All updates of the list share this one transaction, so a failure in any of them
            // rolls back the whole list.
            __updateAdapterOfRecordVideoEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends RecordVideoEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list is inserted in one transaction: either every row is written or, on an
            // exception, none is.
            __insertionAdapterOfRecordVideoEntity.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final RecordVideoEntity... t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same as the list form, for entities passed as varargs.
            __insertionAdapterOfRecordVideoEntity.insert(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
