/*
 * Implements EventDao in Room's style. The constructor prepares one insertion adapter, one
 * deletion adapter and two shared delete statements against the given RoomDatabase, and each
 * method binds its arguments and runs them. Writes open a transaction, mark it successful only
 * after the statement runs, and end it in finally, so an exception rolls the write back. Reads go
 * through DBUtil.query and map each row with readEvent. Every method first asserts it is not
 * inside a suspending transaction.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnevan.statistic.event.JBStatisticEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of EventDao over the `events` table; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<JBStatisticEvent> __insertionAdapterOfJBStatisticEvent;

    private final EntityDeletionOrUpdateAdapter<JBStatisticEvent> __deletionAdapterOfJBStatisticEvent;

    private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public EventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfJBStatisticEvent = new EntityInsertionAdapter<JBStatisticEvent>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a second insert that conflicts on the key overwrite the
                // stored row instead of failing.
                return "INSERT OR REPLACE INTO `events` (`_id`,`type`,`time`,`name`,`params`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, JBStatisticEvent value) {
                // Placeholders 1 to 5 follow the column order of the query; name and params become
                // SQL NULL when they are null.
                stmt.bindString(1, value.get_id());
                stmt.bindLong(2, value.getType());
                stmt.bindLong(3, value.getTime());
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getParams() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getParams());
                }
            }
        };
        this.__deletionAdapterOfJBStatisticEvent = new EntityDeletionOrUpdateAdapter<JBStatisticEvent>(__db) {
            @Override
            public String createQuery() {
                // Only _id is bound, so the other fields of the passed event play no part in the
                // deletion.
                return "DELETE FROM `events` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, JBStatisticEvent value) {
                stmt.bindString(1, value.get_id());
            }
        };
        // A SharedSQLiteStatement reuses one compiled statement across calls; each acquire must be
        // paired with a release, as deleteBefore and delete(String) do in their finally blocks.
        this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM events WHERE time < ?";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM events WHERE _id = ?";
            }
        };
    }

    @Override
    public void insert(JBStatisticEvent event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfJBStatisticEvent.insert(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(List<JBStatisticEvent> events) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so either every event is stored or, on an
            // exception, none is.
            __insertionAdapterOfJBStatisticEvent.insert(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<JBStatisticEvent> queryBetween(long start, long end) {
        // This SQL must match the @Query on EventDao; the two placeholders take start, then end.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE time >= ? AND time < ? ORDER BY time", 2);
        _statement.bindLong(1, start);
        _statement.bindLong(2, end);
        __db.assertNotSuspendingTransaction();
        // The cursor is not copied into memory first and has no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getCount sizes the list up front; an empty range yields an empty list, not null.
            final List<JBStatisticEvent> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readEvent(_cursor));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released in finally, so both happen even
            // if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public JBStatisticEvent findById(String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE _id = ?", 1);
        _statement.bindString(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // No matching row gives null; if several rows match, only the first is read.
            return _cursor.moveToFirst() ? readEvent(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteBefore(long time) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins, and released only
        // after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
        _stmt.bindLong(1, time);
        __db.beginTransaction();
        try {
            // Every event with a time strictly before the cutoff is deleted; an event at exactly
            // the cutoff stays.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteBefore.release(_stmt);
        }
    }

    @Override
    public void delete(JBStatisticEvent event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfJBStatisticEvent.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindString(1, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    // Column indexes are looked up by name on each call, so the column order of SELECT * does not
    // matter, and a missing column throws. SQL NULL in name or params maps back to null.
    private static JBStatisticEvent readEvent(Cursor cursor) {
        final int _id = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        final int _type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _time = CursorUtil.getColumnIndexOrThrow(cursor, "time");
        final int _name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _params = CursorUtil.getColumnIndexOrThrow(cursor, "params");
        return new JBStatisticEvent(cursor.getString(_id), cursor.getInt(_type), cursor.getLong(_time),
                cursor.isNull(_name) ? null : cursor.getString(_name),
                cursor.isNull(_params) ? null : cursor.getString(_params));
    }

    // The events table needs no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
