/*
 * Implements record_audio data access over a Room database. On writes it binds RecordAudioEntity
 * fields to numbered SQL parameters, and on reads it copies cursor columns back into new entities.
 * The constructor builds an insert-or-replace adapter, an update-or-abort adapter, a delete-by-_id
 * adapter and one reusable clear statement, all on the same database. Every write method runs its
 * adapter inside a transaction that commits only if no exception is thrown. Every read borrows a
 * pooled query, maps the rows, and closes the cursor and releases the query in a finally block.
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

import com.zalnevan.recording.module.database.objects.RecordAudioEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordAudioDaoImpl implements RecordAudioDao {

    // Database shared by every adapter, pooled query and transaction in this class; all write
    // methods begin and end their transactions on it.
    public final RoomDatabase __db;

    // Used by all three insert overloads; INSERT OR REPLACE means an entity whose _id already
    // exists replaces that row instead of raising a conflict error.
    public final EntityInsertionAdapter<RecordAudioEntity> __insertionAdapterOfRecordAudioEntity;

    // Matches rows by _id only; the other fields of the entity passed in play no part in choosing
    // the row to delete.
    public final EntityDeletionOrUpdateAdapter<RecordAudioEntity> __deletionAdapterOfRecordAudioEntity;

    // Rewrites every column of the row whose _id matches the entity; UPDATE OR ABORT makes a
    // constraint violation throw, so the enclosing transaction rolls back.
    public final EntityDeletionOrUpdateAdapter<RecordAudioEntity> __updateAdapterOfRecordAudioEntity;

    // Compiled DELETE statement reused by clear(); each borrow through acquire must be returned
    // with release.
    public final SharedSQLiteStatement __preparedStmtOfClear;

    // Builds the adapters and the shared statement once, so the DAO methods reuse them instead of
    // preparing SQL on every call.
    public RecordAudioDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecordAudioEntity = new EntityInsertionAdapter<RecordAudioEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the 1-based parameter numbers used in bind: _id is
                // 1, duration is 2, and so on up to fail_times at 12. A new column has to be added
                // at the same position in both this list and bind.
                return "INSERT OR REPLACE INTO `record_audio` (`_id`,`duration`,`file_name`,`file_path`,`file_size`,`mime_type`,`create_time`,`update_time`,`file_tag`,`text_path`,`trans_path`,`fail_times`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordAudioEntity value) {
                // Text fields are checked for null and bound with bindNull in that case, so the
                // column stores SQL NULL rather than passing a null string to bindString.
                if (value.getId2() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId2());
                }
                // Numeric fields are bound directly with bindLong; the int fields file_tag and
                // fail_times are widened to long the same way.
                stmt.bindLong(2, value.getDuration());
                if (value.getFileName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFileName());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilePath());
                }
                stmt.bindLong(5, value.getFileSize());
                if (value.getMimeType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMimeType());
                }
                stmt.bindLong(7, value.getCreateTime());
                stmt.bindLong(8, value.getUpdateTime());
                stmt.bindLong(9, value.getFileTag());
                if (value.getTextPath() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTextPath());
                }
                if (value.getTransPath() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTransPath());
                }
                // The last placeholder, 12, must line up with fail_times and with the twelve
                // question marks in the query above.
                stmt.bindLong(12, value.getFailTimes());
            }
        };
        this.__deletionAdapterOfRecordAudioEntity = new EntityDeletionOrUpdateAdapter<RecordAudioEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the key is bound. An entity with a null _id binds NULL, and "_id = NULL" is
                // never true in SQL, so no row is removed.
                return "DELETE FROM `record_audio` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordAudioEntity value) {
                if (value.getId2() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId2());
                }
            }
        };
        this.__updateAdapterOfRecordAudioEntity = new EntityDeletionOrUpdateAdapter<RecordAudioEntity>(__db) {
            @Override
            public String createQuery() {
                // Thirteen placeholders: the first twelve set each column, and the thirteenth, in
                // the WHERE clause, selects the row by _id.
                return "UPDATE OR ABORT `record_audio` SET `_id` = ?,`duration` = ?,`file_name` = ?,`file_path` = ?,`file_size` = ?,`mime_type` = ?,`create_time` = ?,`update_time` = ?,`file_tag` = ?,`text_path` = ?,`trans_path` = ?,`fail_times` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordAudioEntity value) {
                if (value.getId2() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId2());
                }
                stmt.bindLong(2, value.getDuration());
                if (value.getFileName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFileName());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFilePath());
                }
                stmt.bindLong(5, value.getFileSize());
                if (value.getMimeType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMimeType());
                }
                stmt.bindLong(7, value.getCreateTime());
                stmt.bindLong(8, value.getUpdateTime());
                stmt.bindLong(9, value.getFileTag());
                if (value.getTextPath() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTextPath());
                }
                if (value.getTransPath() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTransPath());
                }
                stmt.bindLong(12, value.getFailTimes());
                // Parameter 13 repeats the _id bound at 1, so the key written equals the key
                // matched and the row keeps its key; for an entity with _id "a", both positions
                // bind "a".
                if (value.getId2() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getId2());
                }
            }
        };
        // The statement has no parameters, so the same compiled statement can be reused for every
        // clear() call without rebinding.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM record_audio";
            }
        };
    }

    // Lists no converter classes, since every column maps to a String, long or int that the
    // statements and cursors handle directly.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public RecordAudioEntity findById(final String id) {
        // The ? takes the place of the :id name in the interface query and is filled at position 1
        // below.
        final String _sql = "SELECT * FROM record_audio WHERE _id=?";
        // Borrows a pooled query object sized for one argument; the finally block gives it back
        // with release even when reading fails.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as SQL NULL, which matches no row, so the method then returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Throws if called while a suspending transaction is active, since this query blocks the
        // calling thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // SELECT * leaves the column order to the table definition, so each position is looked
            // up by name. A missing column throws here rather than letting the wrong data be read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfFileTag = CursorUtil.getColumnIndexOrThrow(_cursor, "file_tag");
            final int _cursorIndexOfTextPath = CursorUtil.getColumnIndexOrThrow(_cursor, "text_path");
            final int _cursorIndexOfTransPath = CursorUtil.getColumnIndexOrThrow(_cursor, "trans_path");
            final int _cursorIndexOfFailTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "fail_times");
            final RecordAudioEntity _result;
            // Only the first row is mapped; an empty cursor makes the method return null instead
            // of throwing.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                // A NULL text cell becomes a null String. The numeric cells below are read without
                // this check, straight into primitive values.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final int _tmpFileTag;
                _tmpFileTag = _cursor.getInt(_cursorIndexOfFileTag);
                final String _tmpTextPath;
                if (_cursor.isNull(_cursorIndexOfTextPath)) {
                    _tmpTextPath = null;
                } else {
                    _tmpTextPath = _cursor.getString(_cursorIndexOfTextPath);
                }
                final String _tmpTransPath;
                if (_cursor.isNull(_cursorIndexOfTransPath)) {
                    _tmpTransPath = null;
                } else {
                    _tmpTransPath = _cursor.getString(_cursorIndexOfTransPath);
                }
                final int _tmpFailTimes;
                _tmpFailTimes = _cursor.getInt(_cursorIndexOfFailTimes);
                // Arguments go in the order id, duration, file name, file path, file size, mime
                // type, create time, update time, file tag, text path, trans path and fail times.
                // A change to the entity constructor needs the same change here, in getRecent and
                // in getAll.
                _result = new RecordAudioEntity(_tmpId,_tmpDuration,_tmpFileName,_tmpFilePath,_tmpFileSize,_tmpMimeType,_tmpCreateTime,_tmpUpdateTime,_tmpFileTag,_tmpTextPath,_tmpTransPath,_tmpFailTimes);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the pooled query in finally frees both,
            // whether the mapping produced a row, null or an exception.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RecordAudioEntity> getRecent() {
        // The explicit aliased column list pins the result columns to positions 0 to 11 in this
        // order, which is what allows the constant indexes below; reordering the list requires
        // renumbering them. LIMIT 10 keeps the ten largest update_time values, and rows tied on
        // update_time come back in no fixed order.
        final String _sql = "SELECT `record_audio`.`_id` AS `_id`, `record_audio`.`duration` AS `duration`, `record_audio`.`file_name` AS `file_name`, `record_audio`.`file_path` AS `file_path`, `record_audio`.`file_size` AS `file_size`, `record_audio`.`mime_type` AS `mime_type`, `record_audio`.`create_time` AS `create_time`, `record_audio`.`update_time` AS `update_time`, `record_audio`.`file_tag` AS `file_tag`, `record_audio`.`text_path` AS `text_path`, `record_audio`.`trans_path` AS `trans_path`, `record_audio`.`fail_times` AS `fail_times` FROM record_audio ORDER BY update_time DESC LIMIT 10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfDuration = 1;
            final int _cursorIndexOfFileName = 2;
            final int _cursorIndexOfFilePath = 3;
            final int _cursorIndexOfFileSize = 4;
            final int _cursorIndexOfMimeType = 5;
            final int _cursorIndexOfCreateTime = 6;
            final int _cursorIndexOfUpdateTime = 7;
            final int _cursorIndexOfFileTag = 8;
            final int _cursorIndexOfTextPath = 9;
            final int _cursorIndexOfTransPath = 10;
            final int _cursorIndexOfFailTimes = 11;
            // Sized to the cursor's row count, at most ten here, so the list does not grow while
            // rows are added.
            final List<RecordAudioEntity> _result = new ArrayList<RecordAudioEntity>(_cursor.getCount());
            // The cursor starts before the first row, so the loop visits each row once; an empty
            // table yields an empty list, not null.
            while (_cursor.moveToNext()) {
                final RecordAudioEntity _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final int _tmpFileTag;
                _tmpFileTag = _cursor.getInt(_cursorIndexOfFileTag);
                final String _tmpTextPath;
                if (_cursor.isNull(_cursorIndexOfTextPath)) {
                    _tmpTextPath = null;
                } else {
                    _tmpTextPath = _cursor.getString(_cursorIndexOfTextPath);
                }
                final String _tmpTransPath;
                if (_cursor.isNull(_cursorIndexOfTransPath)) {
                    _tmpTransPath = null;
                } else {
                    _tmpTransPath = _cursor.getString(_cursorIndexOfTransPath);
                }
                final int _tmpFailTimes;
                _tmpFailTimes = _cursor.getInt(_cursorIndexOfFailTimes);
                _item = new RecordAudioEntity(_tmpId,_tmpDuration,_tmpFileName,_tmpFilePath,_tmpFileSize,_tmpMimeType,_tmpCreateTime,_tmpUpdateTime,_tmpFileTag,_tmpTextPath,_tmpTransPath,_tmpFailTimes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction begins and returned in finally
        // after it ends, so the next clear() can reuse it even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // Removes every row; the affected-row count it returns is discarded.
            _stmt.executeUpdateDelete();
            // Success is marked only after the delete, so an exception skips this line and
            // endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM record_audio";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields one row even for an empty table, so the 0 branch only guards a
            // cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<RecordAudioEntity> getAll() {
        // Same pinned column list as getRecent without the LIMIT, so every row is returned,
        // largest update_time first, and the same fixed indexes 0 to 11 apply.
        final String _sql = "SELECT `record_audio`.`_id` AS `_id`, `record_audio`.`duration` AS `duration`, `record_audio`.`file_name` AS `file_name`, `record_audio`.`file_path` AS `file_path`, `record_audio`.`file_size` AS `file_size`, `record_audio`.`mime_type` AS `mime_type`, `record_audio`.`create_time` AS `create_time`, `record_audio`.`update_time` AS `update_time`, `record_audio`.`file_tag` AS `file_tag`, `record_audio`.`text_path` AS `text_path`, `record_audio`.`trans_path` AS `trans_path`, `record_audio`.`fail_times` AS `fail_times` FROM record_audio ORDER BY update_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfDuration = 1;
            final int _cursorIndexOfFileName = 2;
            final int _cursorIndexOfFilePath = 3;
            final int _cursorIndexOfFileSize = 4;
            final int _cursorIndexOfMimeType = 5;
            final int _cursorIndexOfCreateTime = 6;
            final int _cursorIndexOfUpdateTime = 7;
            final int _cursorIndexOfFileTag = 8;
            final int _cursorIndexOfTextPath = 9;
            final int _cursorIndexOfTransPath = 10;
            final int _cursorIndexOfFailTimes = 11;
            final List<RecordAudioEntity> _result = new ArrayList<RecordAudioEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RecordAudioEntity _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final String _tmpFileName;
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final long _tmpFileSize;
                _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                final String _tmpMimeType;
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _tmpMimeType = null;
                } else {
                    _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final int _tmpFileTag;
                _tmpFileTag = _cursor.getInt(_cursorIndexOfFileTag);
                final String _tmpTextPath;
                if (_cursor.isNull(_cursorIndexOfTextPath)) {
                    _tmpTextPath = null;
                } else {
                    _tmpTextPath = _cursor.getString(_cursorIndexOfTextPath);
                }
                final String _tmpTransPath;
                if (_cursor.isNull(_cursorIndexOfTransPath)) {
                    _tmpTransPath = null;
                } else {
                    _tmpTransPath = _cursor.getString(_cursorIndexOfTransPath);
                }
                final int _tmpFailTimes;
                _tmpFailTimes = _cursor.getInt(_cursorIndexOfFailTimes);
                _item = new RecordAudioEntity(_tmpId,_tmpDuration,_tmpFileName,_tmpFilePath,_tmpFileSize,_tmpMimeType,_tmpCreateTime,_tmpUpdateTime,_tmpFileTag,_tmpTextPath,_tmpTransPath,_tmpFailTimes);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(final RecordAudioEntity t) {
        // Every write method follows this pattern: begin a transaction, run the adapter, mark
        // success, then end in finally. A thrown SQLite error therefore leaves the table as it
        // was.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes the row whose _id matches the entity. The count returned by handle is not
            // passed on, so callers cannot tell whether a row existed.
            __deletionAdapterOfRecordAudioEntity.handle(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final RecordAudioEntity t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An entity whose _id matches no row updates nothing and raises no error; the
            // affected-row count from handle is dropped.
            __updateAdapterOfRecordAudioEntity.handle(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final RecordAudioEntity t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the row just written, a number separate from the String
            // _id key.
            long _result = __insertionAdapterOfRecordAudioEntity.insertAndReturnId(t);
            __db.setTransactionSuccessful();
            // Returning inside try still runs the finally block, so endTransaction commits only
            // after the success flag has been set.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends RecordAudioEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is updated in this one transaction, so if any single update aborts,
            // the earlier updates from the same call are rolled back too.
            __updateAdapterOfRecordAudioEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends RecordAudioEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list is written all-or-nothing in one transaction. Entities that share an _id
            // leave only the last one stored, because each later insert replaces the earlier row.
            __insertionAdapterOfRecordAudioEntity.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final RecordAudioEntity... t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Behaves like the list overload; an empty array writes nothing but still opens and
            // commits a transaction.
            __insertionAdapterOfRecordAudioEntity.insert(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
