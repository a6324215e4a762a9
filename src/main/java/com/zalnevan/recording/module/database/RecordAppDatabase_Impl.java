/*
 * Implements a Room database at schema version 1 with three tables: record_audio, record_video and
 * voice_trans. createOpenHelper builds a RoomOpenHelper delegate whose callbacks create, drop,
 * validate and open the schema, and passes it to the configured SQLite helper factory. When a
 * connection opens, mDatabase and the invalidation tracker are set before user callbacks run.
 * Getters lazily build one DAO of each type bound to this database. clearAllTables empties all
 * three tables in a single transaction and then compacts the file.
 */
package com.zalnevan.recording.module.database;

import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.annotation.NonNull;

import app.recording.dao.RecordAudioDao;
import app.recording.dao.RecordAudioDaoImpl;
import app.recording.dao.RecordVideoDao;
import app.recording.dao.RecordVideoDaoImpl;
import app.recording.dao.VoiceTransDao;
import app.recording.dao.VoiceTransDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecordAppDatabase_Impl extends RecordAppDatabase {
  /**
   * Each DAO field stays null until its getter first runs; volatile makes a DAO written inside the
   * lock visible to threads reading on the unsynchronized fast path.
   */
  public volatile RecordAudioDao audioDao;

  public volatile VoiceTransDao transDao;

  public volatile RecordVideoDao videoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration conf) {
    // The delegate's 1 is the schema version; the two strings passed after the delegate are the
    // identity and legacy hashes Room compares with the one stored in room_master_table when
    // opening an existing file.
    RoomOpenHelper _openCallback = new RoomOpenHelper(conf, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Names, types and nullability here must agree with the TableInfo built in
        // onValidateSchema, or a freshly created file would fail its own validation; every table
        // is keyed by a TEXT _id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `record_audio` (`_id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `file_name` TEXT, `file_path` TEXT, `file_size` INTEGER NOT NULL, `mime_type` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `file_tag` INTEGER NOT NULL, `text_path` TEXT, `trans_path` TEXT, `fail_times` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `record_video` (`_id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `file_name` TEXT, `file_path` TEXT, `file_size` INTEGER NOT NULL, `mime_type` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `fail_times` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `voice_trans` (`_id` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `from` TEXT, `to` TEXT, `src_text` TEXT, `trans_text` TEXT, `trans_v_path` TEXT, `display` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // room_master_table holds a single row with id 42, and INSERT OR REPLACE keeps it a single
        // row holding the hash that is also passed to RoomOpenHelper below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08c2e7dbda81796369d8afbadc8f9a1a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the three entity tables are dropped, and room_master_table stays; callbacks hear
        // onDestructiveMigration after the drops have already run.
        db.execSQL("DROP TABLE IF EXISTS `record_audio`");
        db.execSQL("DROP TABLE IF EXISTS `record_video`");
        db.execSQL("DROP TABLE IF EXISTS `voice_trans`");
                // mCallbacks is null when no RoomDatabase.Callback was registered, so every
                // callback loop is guarded; callbacks run in list order.
                if (RecordAppDatabase_Impl.this.mCallbacks != null) {
                  for (int _i = 0, _size = RecordAppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                    ((RoomDatabase.Callback) RecordAppDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                  }
                }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
                if (RecordAppDatabase_Impl.this.mCallbacks != null) {
                  for (int _i = 0, _size = RecordAppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                    ((RoomDatabase.Callback) RecordAppDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                  }
                }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is assigned before the invalidation tracker is initialised and before user
        // callbacks run, so both can use the open connection.
        RecordAppDatabase_Impl.this.mDatabase = db;
        RecordAppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (RecordAppDatabase_Impl.this.mCallbacks != null) {
                  for (int _i = 0, _size = RecordAppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                    ((RoomDatabase.Callback) RecordAppDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                  }
                }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes the triggers Room installs to keep FTS tables in sync, so migration SQL runs
        // without them firing.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase db) {
        // Each column is given as name, type, notNull, primary-key position, default and
        // created-from. For example, _id is TEXT, NOT NULL and position 1 of the key, while 0
        // marks a column outside the key. The capacity of 12 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsRecordAudio = new HashMap<String, TableInfo.Column>(12);
        _columnsRecordAudio.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null,
            1));
        _columnsRecordAudio.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null,
            1));
        _columnsRecordAudio.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null,
            1));
        _columnsRecordAudio.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null,
            1));
        _columnsRecordAudio.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null,
            1));
        _columnsRecordAudio.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null,
            1));
        _columnsRecordAudio.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null,
            1));
        _columnsRecordAudio.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null,
            1));
        _columnsRecordAudio.put("file_tag", new TableInfo.Column("file_tag", "INTEGER", true, 0, null,
            1));
        _columnsRecordAudio.put("text_path", new TableInfo.Column("text_path", "TEXT", false, 0, null,
            1));
        _columnsRecordAudio.put("trans_path", new TableInfo.Column("trans_path", "TEXT", false, 0, null,
            1));
        _columnsRecordAudio.put("fail_times", new TableInfo.Column("fail_times", "INTEGER", true, 0, null,
            1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordAudio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordAudio = new TableInfo("record_audio", _columnsRecordAudio, _foreignKeysRecordAudio, _indicesRecordAudio);
        // TableInfo.read reads the table's actual structure from the open database. Any difference
        // in columns, types, nullability or key position makes equals false.
        final TableInfo _existingRecordAudio = TableInfo.read(db, "record_audio");
        if (!_infoRecordAudio.equals(_existingRecordAudio)) {
          // Validation stops at the first mismatch, checking audio, then video, then trans; the
          // message names the entity class and prints the expected and found layouts side by side.
          return new RoomOpenHelper.ValidationResult(false, "record_audio(com.zalnevan.recording.module.database.objects.RecordAudioEntity).\n"
                  + " Expected:\n" + _infoRecordAudio + "\n"
                  + " Found:\n" + _existingRecordAudio);
        }
        // The same layout as record_audio without file_tag, text_path and trans_path, which leaves
        // 9 columns.
        final HashMap<String, TableInfo.Column> _columnsRecordVideo = new HashMap<String, TableInfo.Column>(9);
        _columnsRecordVideo.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null,
            1));
        _columnsRecordVideo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null,
            1));
        _columnsRecordVideo.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null,
            1));
        _columnsRecordVideo.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null,
            1));
        _columnsRecordVideo.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null,
            1));
        _columnsRecordVideo.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null,
            1));
        _columnsRecordVideo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null,
            1));
        _columnsRecordVideo.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null,
            1));
        _columnsRecordVideo.put("fail_times", new TableInfo.Column("fail_times", "INTEGER", true, 0, null,
            1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordVideo = new TableInfo("record_video", _columnsRecordVideo, _foreignKeysRecordVideo, _indicesRecordVideo);
        final TableInfo _existingRecordVideo = TableInfo.read(db, "record_video");
        if (!_infoRecordVideo.equals(_existingRecordVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "record_video(com.zalnevan.recording.module.database.objects.RecordVideoEntity).\n"
                  + " Expected:\n" + _infoRecordVideo + "\n"
                  + " Found:\n" + _existingRecordVideo);
        }
        // from and to are SQL keywords, which is why the CREATE statement quotes every name with
        // backticks; here they are only map keys.
        final HashMap<String, TableInfo.Column> _columnsVoiceTrans = new HashMap<String, TableInfo.Column>(9);
        _columnsVoiceTrans.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null,
            1));
        _columnsVoiceTrans.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null,
            1));
        _columnsVoiceTrans.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null,
            1));
        _columnsVoiceTrans.put("from", new TableInfo.Column("from", "TEXT", false, 0, null,
            1));
        _columnsVoiceTrans.put("to", new TableInfo.Column("to", "TEXT", false, 0, null,
            1));
        _columnsVoiceTrans.put("src_text", new TableInfo.Column("src_text", "TEXT", false, 0, null,
            1));
        _columnsVoiceTrans.put("trans_text", new TableInfo.Column("trans_text", "TEXT", false, 0, null,
            1));
        _columnsVoiceTrans.put("trans_v_path", new TableInfo.Column("trans_v_path", "TEXT", false, 0, null,
            1));
        _columnsVoiceTrans.put("display", new TableInfo.Column("display", "INTEGER", true, 0, null,
            1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceTrans = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceTrans = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceTrans = new TableInfo("voice_trans", _columnsVoiceTrans, _foreignKeysVoiceTrans, _indicesVoiceTrans);
        final TableInfo _existingVoiceTrans = TableInfo.read(db, "voice_trans");
        if (!_infoVoiceTrans.equals(_existingVoiceTrans)) {
          return new RoomOpenHelper.ValidationResult(false, "voice_trans(com.zalnevan.recording.module.database.objects.RecordTransEntity).\n"
                  + " Expected:\n" + _infoVoiceTrans + "\n"
                  + " Found:\n" + _existingVoiceTrans);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "08c2e7dbda81796369d8afbadc8f9a1a", "3a45e1dbc19f0b29f41c4921bd157f55");
    // The helper is named by conf.name and uses the delegate above as its callback, so every
    // create, open and migration of the file goes through RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(conf.context).name(conf.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = conf.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no FTS shadow tables or views are tracked. Only changes to the three
    // listed tables notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "record_audio","record_video","voice_trans");
  }

  @Override
  public void clearAllTables() {
    // Main-thread calls are rejected because the deletes, the checkpoint and VACUUM below block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so if any of them throws, endTransaction runs
      // without setTransactionSuccessful and rolls back the others.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `record_audio`");
      _db.execSQL("DELETE FROM `record_video`");
      _db.execSQL("DELETE FROM `voice_trans`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even when a delete fails. The FULL checkpoint then writes the WAL
      // back into the main file, and its cursor is closed at once.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an enclosing
      // transaction is still open, as when this is called from inside another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing.
    final HashMap<Class<?>, List<Class<?>>> _daoMap = new HashMap<Class<?>, List<Class<?>>>();
    _daoMap.put(RecordAudioDao.class, RecordAudioDaoImpl.getRequiredConverters());
    _daoMap.put(RecordVideoDao.class, RecordVideoDaoImpl.getRequiredConverters());
    _daoMap.put(VoiceTransDao.class, VoiceTransDaoImpl.getRequiredConverters());
    return _daoMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both methods return empty
    // collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public RecordAudioDao getAudioDao() {
    // This is double-checked lazy creation. The unsynchronized read serves the common case, and
    // the second null check inside the lock stops two racing threads from each building a
    // RecordAudioDaoImpl.
    if (audioDao != null) {
      return audioDao;
    } else {
      synchronized(this) {
        if(audioDao == null) {
          audioDao = new RecordAudioDaoImpl(this);
        }
        return audioDao;
      }
    }
  }

  @Override
  public VoiceTransDao getTransDao() {
    // Same pattern as getAudioDao; all three getters lock on this database object, so creating one
    // DAO briefly blocks the creation of the others.
    if (transDao != null) {
      return transDao;
    } else {
      synchronized(this) {
        if(transDao == null) {
          transDao = new VoiceTransDaoImpl(this);
        }
        return transDao;
      }
    }
  }

  @Override
  public RecordVideoDao getVideoDao() {
    // Same pattern; once created, a DAO is reused for the lifetime of this database instance.
    if (videoDao != null) {
      return videoDao;
    } else {
      synchronized(this) {
        if(videoDao == null) {
          videoDao = new RecordVideoDaoImpl(this);
        }
        return videoDao;
      }
    }
  }
}
