/*
 * Implements voice_trans data access over a Room database. On writes it binds RecordTransEntity
 * fields to numbered statement parameters, and on reads it copies cursor columns back into new
 * entities. The constructor prepares insert-or-replace, update-or-abort and delete-by-_id adapters
 * plus one reusable clear statement. Every write runs its adapter in a transaction that commits
 * only if no exception is thrown. The two lookups, findBefore and findById, resolve column
 * positions by name, borrow a pooled query with one argument, and close the cursor and release the
 * query in finally.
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

import com.zalnevan.recording.module.database.objects.RecordTransEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceTransDaoImpl implements VoiceTransDao {

    // Database shared by every adapter, pooled query and transaction here; all write methods begin
    // and end their transactions on it.
    public final RoomDatabase __db;

    // Used by all three insert overloads; writing an entity whose _id already exists replaces that
    // row instead of failing.
    public final EntityInsertionAdapter<RecordTransEntity> __insertionAdapterOfRecordTransEntity;

    // Matches by _id only; no other field of the given entity takes part in choosing the row.
    public final EntityDeletionOrUpdateAdapter<RecordTransEntity> __deletionAdapterOfRecordTransEntity;

    // Rewrites all nine columns of the row matched by _id; UPDATE OR ABORT makes a constraint
    // violation throw, so the enclosing transaction rolls back.
    public final EntityDeletionOrUpdateAdapter<RecordTransEntity> __updateAdapterOfRecordTransEntity;

    // Parameterless DELETE, compiled once and borrowed by each clear() call.
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public VoiceTransDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecordTransEntity = new EntityInsertionAdapter<RecordTransEntity>(__db) {
            @Override
            public String createQuery() {
                // from and to are quoted with backticks because both are SQL keywords. The list
                // order fixes the parameter numbers, from _id at 1 to display at 9.
                return "INSERT OR REPLACE INTO `voice_trans` (`_id`,`create_time`,`update_time`,`from`,`to`,`src_text`,`trans_text`,`trans_v_path`,`display`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordTransEntity value) {
                // Missing strings are bound with bindNull so the column stores SQL NULL. getText2
                // fills src_text and getTrans fills trans_text.
                if (value.getId3() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId3());
                }
                stmt.bindLong(2, value.getCreateTime());
                stmt.bindLong(3, value.getUpdateTime());
                if (value.getFrom() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFrom());
                }
                if (value.getTo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTo());
                }
                if (value.getText2() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getText2());
                }
                if (value.getTrans() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTrans());
                }
                if (value.getTransVPath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTransVPath());
                }
                // display is bound as an integer through bindLong, the same way as the two
                // timestamps at positions 2 and 3.
                stmt.bindLong(9, value.getDisplay());
            }
        };
        this.__deletionAdapterOfRecordTransEntity = new EntityDeletionOrUpdateAdapter<RecordTransEntity>(__db) {
            @Override
            public String createQuery() {
                // A null _id binds NULL, and "_id = NULL" matches nothing in SQL, so no row is
                // deleted.
                return "DELETE FROM `voice_trans` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordTransEntity value) {
                if (value.getId3() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId3());
                }
            }
        };
        this.__updateAdapterOfRecordTransEntity = new EntityDeletionOrUpdateAdapter<RecordTransEntity>(__db) {
            @Override
            public String createQuery() {
                // Ten placeholders: nine in SET, and one in WHERE that picks the row by _id.
                return "UPDATE OR ABORT `voice_trans` SET `_id` = ?,`create_time` = ?,`update_time` = ?,`from` = ?,`to` = ?,`src_text` = ?,`trans_text` = ?,`trans_v_path` = ?,`display` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RecordTransEntity value) {
                if (value.getId3() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId3());
                }
                stmt.bindLong(2, value.getCreateTime());
                stmt.bindLong(3, value.getUpdateTime());
                if (value.getFrom() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFrom());
                }
                if (value.getTo() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getTo());
                }
                if (value.getText2() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getText2());
                }
                if (value.getTrans() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTrans());
                }
                if (value.getTransVPath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTransVPath());
                }
                stmt.bindLong(9, value.getDisplay());
                // Parameter 10 repeats the _id bound at 1, so the row keeps its key; an entity
                // with _id "x" both sets and matches "x".
                if (value.getId3() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getId3());
                }
            }
        };
        // With no parameters to bind, the one compiled statement can be reused as is on every
        // clear() call.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM voice_trans";
            }
        };
    }

    // No type converters are listed because every column is a plain String, long or int value.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement is free for the next call even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // Removes every row in voice_trans and ignores the affected-row count. Because success
            // is marked only after this line, a failure rolls the delete back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM voice_trans";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always yields a single row, so the 0 fallback only guards a cursor with no
            // rows.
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
    public List<RecordTransEntity> findBefore(final long beforeTimeMillis) {
        // Returns rows strictly earlier than the bound time, newest first, capped at 50. With
        // beforeTimeMillis 1000, a row updated at 999 qualifies but one at 1000 does not. Rows
        // tied on update_time come back in no fixed order.
        final String _sql = "SELECT * FROM voice_trans WHERE update_time < ? ORDER BY update_time DESC LIMIT 50 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound at position 1 as a long, so the comparison with update_time is numeric.
        _statement.bindLong(_argIndex, beforeTimeMillis);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // SELECT * leaves the column order to the table, so each position is looked up by
            // name; a missing column throws here rather than values being misread.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            // Cursor column names are the raw names, so from and to are looked up without the
            // backtick quoting the SQL text needs.
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "src_text");
            final int _cursorIndexOfTrans = CursorUtil.getColumnIndexOrThrow(_cursor, "trans_text");
            final int _cursorIndexOfTransVPath = CursorUtil.getColumnIndexOrThrow(_cursor, "trans_v_path");
            final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
            // Presized to the cursor's row count, which is at most 50 for this query.
            final List<RecordTransEntity> _result = new ArrayList<RecordTransEntity>(_cursor.getCount());
            // Each row becomes one entity; when no rows match, the result is an empty list rather
            // than null.
            while (_cursor.moveToNext()) {
                final RecordTransEntity _item;
                final String _tmpId3;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId3 = null;
                } else {
                    _tmpId3 = _cursor.getString(_cursorIndexOfId);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpFrom;
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _tmpFrom = null;
                } else {
                    _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                }
                final String _tmpTo;
                if (_cursor.isNull(_cursorIndexOfTo)) {
                    _tmpTo = null;
                } else {
                    _tmpTo = _cursor.getString(_cursorIndexOfTo);
                }
                final String _tmpText2;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText2 = null;
                } else {
                    _tmpText2 = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpTrans;
                if (_cursor.isNull(_cursorIndexOfTrans)) {
                    _tmpTrans = null;
                } else {
                    _tmpTrans = _cursor.getString(_cursorIndexOfTrans);
                }
                final String _tmpTransVPath;
                if (_cursor.isNull(_cursorIndexOfTransVPath)) {
                    _tmpTransVPath = null;
                } else {
                    _tmpTransVPath = _cursor.getString(_cursorIndexOfTransVPath);
                }
                final int _tmpDisplay;
                // display and the two timestamps are read without a null check into primitive
                // values; only the text columns can come back as null.
                _tmpDisplay = _cursor.getInt(_cursorIndexOfDisplay);
                // Arguments go in the order id, create time, update time, from, to, src_text,
                // trans_text, trans_v_path and display. A change to the entity constructor must be
                // mirrored here and in findById.
                _item = new RecordTransEntity(_tmpId3,_tmpCreateTime,_tmpUpdateTime,_tmpFrom,_tmpTo,_tmpText2,_tmpTrans,_tmpTransVPath,_tmpDisplay);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public RecordTransEntity findById(final String id) {
        // Same mapping as findBefore, but keyed on _id. A null id binds NULL, which matches no
        // row, so the method returns null.
        final String _sql = "SELECT * FROM voice_trans WHERE _id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "src_text");
            final int _cursorIndexOfTrans = CursorUtil.getColumnIndexOrThrow(_cursor, "trans_text");
            final int _cursorIndexOfTransVPath = CursorUtil.getColumnIndexOrThrow(_cursor, "trans_v_path");
            final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
            final RecordTransEntity _result;
            // Only the first row of the cursor is mapped; an empty cursor yields null.
            if (_cursor.moveToFirst()) {
                final String _tmpId3;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId3 = null;
                } else {
                    _tmpId3 = _cursor.getString(_cursorIndexOfId);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpFrom;
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _tmpFrom = null;
                } else {
                    _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                }
                final String _tmpTo;
                if (_cursor.isNull(_cursorIndexOfTo)) {
                    _tmpTo = null;
                } else {
                    _tmpTo = _cursor.getString(_cursorIndexOfTo);
                }
                final String _tmpText2;
                if (_cursor.isNull(_cursorIndexOfText)) {
                    _tmpText2 = null;
                } else {
                    _tmpText2 = _cursor.getString(_cursorIndexOfText);
                }
                final String _tmpTrans;
                if (_cursor.isNull(_cursorIndexOfTrans)) {
                    _tmpTrans = null;
                } else {
                    _tmpTrans = _cursor.getString(_cursorIndexOfTrans);
                }
                final String _tmpTransVPath;
                if (_cursor.isNull(_cursorIndexOfTransVPath)) {
                    _tmpTransVPath = null;
                } else {
                    _tmpTransVPath = _cursor.getString(_cursorIndexOfTransVPath);
                }
                final int _tmpDisplay;
                _tmpDisplay = _cursor.getInt(_cursorIndexOfDisplay);
                _result = new RecordTransEntity(_tmpId3,_tmpCreateTime,_tmpUpdateTime,_tmpFrom,_tmpTo,_tmpText2,_tmpTrans,_tmpTransVPath,_tmpDisplay);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released in finally, whether the mapping produced
            // a row, null or an exception.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(final RecordTransEntity t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Removes the row matching the entity's _id. The count from handle is dropped, so a
            // missing row goes unnoticed by the caller.
            __deletionAdapterOfRecordTransEntity.handle(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final RecordTransEntity t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An entity whose _id is not stored changes nothing and throws nothing.
            __updateAdapterOfRecordTransEntity.handle(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final RecordTransEntity t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Gives the SQLite row id of the written row, a number separate from the String _id.
            // The return inside try still lets finally end the transaction after success has been
            // marked.
            long _result = __insertionAdapterOfRecordTransEntity.insertAndReturnId(t);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final List<? extends RecordTransEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every entity in the list is updated in one transaction, so one aborted update undoes
            // the earlier ones from the same call.
            __updateAdapterOfRecordTransEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends RecordTransEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list is written all-or-nothing in one transaction. Entities repeating an _id
            // leave only the last one stored, because each later insert replaces the earlier row.
            __insertionAdapterOfRecordTransEntity.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final RecordTransEntity... t) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same one-transaction behaviour as the list overload; an empty array writes nothing.
            __insertionAdapterOfRecordTransEntity.insert(t);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
