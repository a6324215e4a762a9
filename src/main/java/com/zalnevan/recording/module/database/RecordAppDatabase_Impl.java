package com.zalnevan.recording.module.database;

import androidx.room.RoomDatabase;
import androidx.room.l_2;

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

import v0.h_2;

public final class RecordAppDatabase_Impl extends RecordAppDatabase {
  public volatile RecordAudioDao audioDao;

  public volatile VoiceTransDao transDao;

  public volatile RecordVideoDao videoDao;

  @Override
  public w0.e_2 j(androidx.room.a_2 conf) {
    // The schema version passed here is 1; a schema change without raising it makes the identity
    // hash check below fail on existing installs.
    l_2 _openCallback = new l_2(conf, new l_2.a_2(1) {
      @Override
      public void a(w0.d_2 db) {
        db.v("CREATE TABLE IF NOT EXISTS `record_audio` (`_id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `file_name` TEXT, `file_path` TEXT, `file_size` INTEGER NOT NULL, `mime_type` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `file_tag` INTEGER NOT NULL, `text_path` TEXT, `trans_path` TEXT, `fail_times` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.v("CREATE TABLE IF NOT EXISTS `record_video` (`_id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `file_name` TEXT, `file_path` TEXT, `file_size` INTEGER NOT NULL, `mime_type` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `fail_times` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.v("CREATE TABLE IF NOT EXISTS `voice_trans` (`_id` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `from` TEXT, `to` TEXT, `src_text` TEXT, `trans_text` TEXT, `trans_v_path` TEXT, `display` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must match the first hash handed to the open callback; a mismatch with the
        // stored row is treated as a schema change on open.
        db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08c2e7dbda81796369d8afbadc8f9a1a')");
      }

      @Override
      public void b(w0.d_2 db) {
        db.v("DROP TABLE IF EXISTS `record_audio`");
        db.v("DROP TABLE IF EXISTS `record_video`");
        db.v("DROP TABLE IF EXISTS `voice_trans`");
                // Registered callbacks run after the tables are dropped, so they see an empty
                // schema.
                if (RecordAppDatabase_Impl.this.h != null) {
                  for (int _i = 0, _size = RecordAppDatabase_Impl.this.h.size(); _i < _size; _i++) {
                    ((RoomDatabase.b_2) RecordAppDatabase_Impl.this.h.get(_i)).b(db);
                  }
                }
      }

      @Override
      public void c(w0.d_2 db) {
                if (RecordAppDatabase_Impl.this.h != null) {
                  for (int _i = 0, _size = RecordAppDatabase_Impl.this.h.size(); _i < _size; _i++) {
                    ((RoomDatabase.b_2) RecordAppDatabase_Impl.this.h.get(_i)).a(db);
                  }
                }
      }

      @Override
      public void d(w0.d_2 db) {
        // The connection is stored before A runs and before callbacks fire, so both can already
        // use the database through this instance.
        RecordAppDatabase_Impl.this.a = db;
        RecordAppDatabase_Impl.this.A(db);
                if (RecordAppDatabase_Impl.this.h != null) {
                  for (int _i = 0, _size = RecordAppDatabase_Impl.this.h.size(); _i < _size; _i++) {
                    ((RoomDatabase.b_2) RecordAppDatabase_Impl.this.h.get(_i)).c(db);
                  }
                }
      }

      @Override
      public void e(w0.d_2 db) {
      }

      @Override
      public void f(w0.d_2 db) {
        // Runs before validation in g; it works on the raw connection before any entity table is
        // checked.
        v0.c_2.b(db);
      }

      // Validates each table in turn and stops at the first mismatch, so the failure message names
      // only that one table.
      @Override
      public l_2.b_2 g(
          w0.d_2 db) {
        // Capacity 12 matches the twelve columns declared in the record_audio CREATE statement;
        // adding a column means updating both places.
        final HashMap<String, h_2.a_2> _columnsRecordAudio = new HashMap<String, h_2.a_2>(12);
        // The fourth argument is the primary key position, 1 only for _id; the third mirrors NOT
        // NULL from the CREATE statement.
        _columnsRecordAudio.put("_id", new h_2.a_2("_id", "TEXT", true, 1, null,
            1));
        _columnsRecordAudio.put("duration", new h_2.a_2("duration", "INTEGER", true, 0, null,
            1));
        _columnsRecordAudio.put("file_name", new h_2.a_2("file_name", "TEXT", false, 0, null,
            1));
        _columnsRecordAudio.put("file_path", new h_2.a_2("file_path", "TEXT", false, 0, null,
            1));
        _columnsRecordAudio.put("file_size", new h_2.a_2("file_size", "INTEGER", true, 0, null,
            1));
        _columnsRecordAudio.put("mime_type", new h_2.a_2("mime_type", "TEXT", false, 0, null,
            1));
        _columnsRecordAudio.put("create_time", new h_2.a_2("create_time", "INTEGER", true, 0, null,
            1));
        _columnsRecordAudio.put("update_time", new h_2.a_2("update_time", "INTEGER", true, 0, null,
            1));
        _columnsRecordAudio.put("file_tag", new h_2.a_2("file_tag", "INTEGER", true, 0, null,
            1));
        _columnsRecordAudio.put("text_path", new h_2.a_2("text_path", "TEXT", false, 0, null,
            1));
        _columnsRecordAudio.put("trans_path", new h_2.a_2("trans_path", "TEXT", false, 0, null,
            1));
        _columnsRecordAudio.put("fail_times", new h_2.a_2("fail_times", "INTEGER", true, 0, null,
            1));
        final HashSet<h_2.b_2> _foreignKeysRecordAudio = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesRecordAudio = new HashSet<h_2.d_2>(0);
        final h_2 _infoRecordAudio = new h_2("record_audio", _columnsRecordAudio, _foreignKeysRecordAudio, _indicesRecordAudio);
        final h_2 _existingRecordAudio = h_2.a(db, "record_audio");
        // Comparison covers columns, foreign keys and indices, so an extra index on the device
        // table also counts as a mismatch.
        if (!_infoRecordAudio.equals(_existingRecordAudio)) {
          return new l_2.b_2(false, "record_audio(com.zalnevan.recording.module.database.objects.RecordAudioEntity).\n"
                  + " Expected:\n" + _infoRecordAudio + "\n"
                  + " Found:\n" + _existingRecordAudio);
        }
        // Nine columns, the audio set without file_tag, text_path and trans_path.
        final HashMap<String, h_2.a_2> _columnsRecordVideo = new HashMap<String, h_2.a_2>(9);
        _columnsRecordVideo.put("_id", new h_2.a_2("_id", "TEXT", true, 1, null,
            1));
        _columnsRecordVideo.put("duration", new h_2.a_2("duration", "INTEGER", true, 0, null,
            1));
        _columnsRecordVideo.put("file_name", new h_2.a_2("file_name", "TEXT", false, 0, null,
            1));
        _columnsRecordVideo.put("file_path", new h_2.a_2("file_path", "TEXT", false, 0, null,
            1));
        _columnsRecordVideo.put("file_size", new h_2.a_2("file_size", "INTEGER", true, 0, null,
            1));
        _columnsRecordVideo.put("mime_type", new h_2.a_2("mime_type", "TEXT", false, 0, null,
            1));
        _columnsRecordVideo.put("create_time", new h_2.a_2("create_time", "INTEGER", true, 0, null,
            1));
        _columnsRecordVideo.put("update_time", new h_2.a_2("update_time", "INTEGER", true, 0, null,
            1));
        _columnsRecordVideo.put("fail_times", new h_2.a_2("fail_times", "INTEGER", true, 0, null,
            1));
        final HashSet<h_2.b_2> _foreignKeysRecordVideo = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesRecordVideo = new HashSet<h_2.d_2>(0);
        final h_2 _infoRecordVideo = new h_2("record_video", _columnsRecordVideo, _foreignKeysRecordVideo, _indicesRecordVideo);
        final h_2 _existingRecordVideo = h_2.a(db, "record_video");
        if (!_infoRecordVideo.equals(_existingRecordVideo)) {
          return new l_2.b_2(false, "record_video(com.zalnevan.recording.module.database.objects.RecordVideoEntity).\n"
                  + " Expected:\n" + _infoRecordVideo + "\n"
                  + " Found:\n" + _existingRecordVideo);
        }
        // from and to are SQL keywords, which is why the CREATE statement backquotes every column
        // name.
        final HashMap<String, h_2.a_2> _columnsVoiceTrans = new HashMap<String, h_2.a_2>(9);
        _columnsVoiceTrans.put("_id", new h_2.a_2("_id", "TEXT", true, 1, null,
            1));
        _columnsVoiceTrans.put("create_time", new h_2.a_2("create_time", "INTEGER", true, 0, null,
            1));
        _columnsVoiceTrans.put("update_time", new h_2.a_2("update_time", "INTEGER", true, 0, null,
            1));
        _columnsVoiceTrans.put("from", new h_2.a_2("from", "TEXT", false, 0, null,
            1));
        _columnsVoiceTrans.put("to", new h_2.a_2("to", "TEXT", false, 0, null,
            1));
        _columnsVoiceTrans.put("src_text", new h_2.a_2("src_text", "TEXT", false, 0, null,
            1));
        _columnsVoiceTrans.put("trans_text", new h_2.a_2("trans_text", "TEXT", false, 0, null,
            1));
        _columnsVoiceTrans.put("trans_v_path", new h_2.a_2("trans_v_path", "TEXT", false, 0, null,
            1));
        _columnsVoiceTrans.put("display", new h_2.a_2("display", "INTEGER", true, 0, null,
            1));
        final HashSet<h_2.b_2> _foreignKeysVoiceTrans = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesVoiceTrans = new HashSet<h_2.d_2>(0);
        final h_2 _infoVoiceTrans = new h_2("voice_trans", _columnsVoiceTrans, _foreignKeysVoiceTrans, _indicesVoiceTrans);
        final h_2 _existingVoiceTrans = h_2.a(db, "voice_trans");
        if (!_infoVoiceTrans.equals(_existingVoiceTrans)) {
          return new l_2.b_2(false, "voice_trans(com.zalnevan.recording.module.database.objects.RecordTransEntity).\n"
                  + " Expected:\n" + _infoVoiceTrans + "\n"
                  + " Found:\n" + _existingVoiceTrans);
        }
        // Reached only when all three tables match exactly.
        return new l_2.b_2(true, null);
      }
    }, "08c2e7dbda81796369d8afbadc8f9a1a", "3a45e1dbc19f0b29f41c4921bd157f55");
    // Builds the helper config from the conf fields with the open callback attached; the factory
    // in conf.a decides how the file is opened.
    final w0.e_2.b_2 _sqliteConfig = w0.e_2.b_2.a(conf.b).c(conf.c).b(_openCallback).a();
    final w0.e_2 _helper = conf.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.e_2 i() {
    // No FTS shadow tables or views, so both maps stay empty; the listed names drive invalidation
    // tracking for observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.e_2(this, _shadowTablesMap, _viewTables, "record_audio","record_video","voice_trans");
  }

  @Override
  public void f() {
    // Checked before opening a transaction so a misuse fails before any row is deleted.
    super.c();
    final w0.d_2 _db = super.p().getWritableDatabase();
    try {
      super.e();
      // All three deletes run in one transaction; if one throws, F is skipped and none is
      // committed.
      _db.v("DELETE FROM `record_audio`");
      _db.v("DELETE FROM `record_video`");
      _db.v("DELETE FROM `voice_trans`");
      super.F();
    } finally {
      // The transaction is ended even on failure, and the checkpoint then flushes the write-ahead
      // log so deleted pages leave the log.
      super.k();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while one is still open.
      if (!_db.i1()) {
        _db.v("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> s() {
    final HashMap<Class<?>, List<Class<?>>> _daoMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface maps to the converters its implementation requires; a new DAO needs an
    // entry here.
    _daoMap.put(RecordAudioDao.class, RecordAudioDaoImpl.getRequiredConverters());
    _daoMap.put(RecordVideoDao.class, RecordVideoDaoImpl.getRequiredConverters());
    _daoMap.put(VoiceTransDao.class, VoiceTransDaoImpl.getRequiredConverters());
    return _daoMap;
  }

  @Override
  public Set<Class<? extends t0.a_2>> r() {
    // Empty set: no auto-migration specs are declared.
    final HashSet<Class<? extends t0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends t0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<t0.b_2> l(
      @NonNull final Map<Class<? extends t0.a_2>, t0.a_2> autoMigrationSpecsMap) {
    // No auto-migrations, so schema version changes depend entirely on manual migrations or
    // destructive recreation.
    return Arrays.asList();
  }

  @Override
  public RecordAudioDao getAudioDao() {
    // Double-checked locking: the volatile field lets the fast path skip the lock once the DAO
    // exists, and the second null check inside the lock keeps concurrent callers from building two
    // instances.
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
    // Same lazy single-instance pattern as getAudioDao.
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
    // Same lazy single-instance pattern as getAudioDao.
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
