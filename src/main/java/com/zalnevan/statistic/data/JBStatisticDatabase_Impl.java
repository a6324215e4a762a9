/*
 * Room database class for a single events table. createOpenHelper builds the SQLite helper whose
 * delegate creates, drops, validates and opens that schema, and passes create, open and
 * destructive-migration events to each registered RoomDatabase.Callback in list order. getEventDao
 * lazily builds one EventDao_Impl bound to this database. clearAllTables deletes every row and
 * then checkpoints and vacuums the file.
 */
package com.zalnevan.statistic.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.annotation.NonNull;

import dao.EventDao;
import dao.EventDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JBStatisticDatabase_Impl extends JBStatisticDatabase {
  /**
   * Volatile so that threads reading it without the lock see a DAO fully built inside
   * getEventDao's synchronized block.
   */
  public volatile EventDao _eventDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built for schema version 2, and the two hash strings passed after it let the
    // helper tell whether the stored schema matches this code.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // `_id` is the text primary key, `type` and `time` are non-null integers, and `name` and
        // `params` may be null, the same shape onValidateSchema expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `name` TEXT, `params` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the fixed row with id 42 so that later opens can compare it
        // with the hash given to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e3a127229845069a772318c6485d2ce')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only events is dropped, and each registered callback then gets onDestructiveMigration
        // with the same database.
        db.execSQL("DROP TABLE IF EXISTS `events`");
        if (JBStatisticDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = JBStatisticDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) JBStatisticDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (JBStatisticDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = JBStatisticDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) JBStatisticDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The field is assigned before internalInitInvalidationTracker(db) and the open callbacks run, so that code sees the
        // open database.
        JBStatisticDatabase_Impl.this.mDatabase = db;
        JBStatisticDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (JBStatisticDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = JBStatisticDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) JBStatisticDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops any FTS content-sync triggers in the file before a migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column gives its type, not-null flag and primary-key position: `_id` is position 1
        // and every other column is 0, so it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(5);
        _columnsEvents.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsEvents.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsEvents.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(db, "events");
        // TableInfo.read describes the table as it is on disk. Any difference in columns, keys or
        // indices fails validation, and the message prints both shapes.
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.zalnevan.statistic.event.JBStatisticEvent).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2e3a127229845069a772318c6485d2ce", "d031bf6659c9e2ec375a1bbd1f46640b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so the tracker watches only events.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs blocking SQL, so calls from the main thread are rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so it commits only if setTransactionSuccessful() is reached. An exception
      // skips the commit.
      _db.execSQL("DELETE FROM `events`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction has ended, whether or not it committed, and forces a
      // full write-ahead-log checkpoint before the VACUUM below.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when no transaction is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty, like the spec set above: this database declares no auto migrations.
    return Arrays.asList();
  }

  @Override
  public EventDao getEventDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second null check
    // under the lock stops two threads from each creating a DAO, so every caller gets the same
    // instance.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
