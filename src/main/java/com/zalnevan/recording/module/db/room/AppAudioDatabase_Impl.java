/*
 * Defines the Room database over six tables: audio, audio_trans, voice_speaker, voice_bgm, video
 * and sound_effect. Room calls createOpenHelper once per database instance, and its callback
 * decides whether to create a fresh schema, validate an existing one or drop it. Tables are
 * created, cleared and validated in the same fixed order. onOpen wires the opened connection into
 * the invalidation tracker built by createInvalidationTracker, so observers registered for any of
 * the six tables hear about writes. DAO objects are created lazily on first request and reused
 * afterwards.
 */
package com.zalnevan.recording.module.db.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.recording.data.db.room.dao.AudioDao;
import app.recording.data.db.room.dao.AudioDaoImpl;
import app.recording.data.db.room.dao.BgmDao;
import app.recording.data.db.room.dao.BgmDaoImpl;
import app.recording.data.db.room.dao.SoundEffectDao;
import app.recording.data.db.room.dao.SoundEffectDaoImpl;
import app.recording.data.db.room.dao.SpeakerDao;
import app.recording.data.db.room.dao.SpeakerDaoImpl;
import app.recording.data.db.room.dao.TransDao;
import app.recording.data.db.room.dao.TransDaoImpl;
import app.recording.data.db.room.dao.VideoDao;
import app.recording.data.db.room.dao.VideoDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete database that Room instantiates for AppAudioDatabase; callers reach the tables only
 * through the DAO getters at the bottom, which all pass this instance into the DAO constructors.
 */
public final class AppAudioDatabase_Impl extends AppAudioDatabase {
  /**
   * Each DAO field starts null and is set at most once by its getter under the instance lock;
   * volatile makes that write visible to threads that read the field without taking the lock.
   */
  public volatile AudioDao audioDao;

  public volatile TransDao transDao;

  public volatile SpeakerDao speakerDao;

  public volatile BgmDao bgmDao;

  public volatile VideoDao videoDao;

  public volatile SoundEffectDao soundEffectDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here has FTS shadow tables and no views are declared,
    // so every change is tracked directly against the six named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker assigns one slot per listed name, so a table left off this list never notifies
    // observers, even though DAOs can still write to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "audio","audio_trans","voice_speaker","voice_bgm","video","sound_effect");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The Delegate argument is the schema version; Room compares it with the version stored on
    // disk to decide between onCreate, migration or a plain open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      // Runs only when the database file has no schema yet; every statement uses IF NOT EXISTS, so
      // a partially created file does not make this step fail.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column names, types and NOT NULL flags here must match the entries built in onValidateSchema
        // exactly, or validation reports this table as mismatched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `audio` (`_id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `file_name` TEXT, `file_path` TEXT, `file_size` INTEGER NOT NULL, `mime_type` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `state` TEXT, `selected` INTEGER NOT NULL, `has_read` INTEGER NOT NULL, `playing` INTEGER NOT NULL, `file_type` INTEGER NOT NULL, `convert` INTEGER NOT NULL, `text_path` TEXT, `text_txt` TEXT, `trans_from_path` TEXT, `trans_to_path` TEXT, `trans_to_audio` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `audio_trans` (`_id` TEXT NOT NULL, `file_path` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `state` TEXT, `has_read` INTEGER NOT NULL, `file_type` INTEGER NOT NULL, `trans_from_path` TEXT, `trans_to_path` TEXT, `trans_to_audio` TEXT, `trans_display` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `voice_speaker` (`_id` TEXT NOT NULL, `cat_id` TEXT, `speaker_name` TEXT, `speaker_code` TEXT, `type` INTEGER NOT NULL, `speaker_type` TEXT, `speaker_desc` TEXT, `speaker_path` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `state` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `voice_bgm` (`_id` TEXT NOT NULL, `cat_id` TEXT, `bgm_name` TEXT, `bgm_path` TEXT, `bgm_desc` TEXT, `bgm_size` INTEGER NOT NULL, `bgm_md5` TEXT, `bgm_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `state` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `video` (`_id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `file_name` TEXT, `file_path` TEXT, `file_size` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `state` TEXT, `has_read` INTEGER NOT NULL, `file_type` INTEGER NOT NULL, `con_to_audio` INTEGER NOT NULL, `con_to_text` INTEGER NOT NULL, `audio_path` TEXT, `text_path` TEXT, `audio_id` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sound_effect` (`_id` TEXT NOT NULL, `cat_id` TEXT, `sound_name` TEXT, `sound_path` TEXT, `sound_desc` TEXT, `sound_size` INTEGER NOT NULL, `sound_md5` TEXT, `sound_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `state` TEXT, PRIMARY KEY(`_id`))");
        // The master table holds a single row under a fixed id; INSERT OR REPLACE overwrites that
        // row instead of adding a second one, so later identity checks read exactly one value.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity string written here is the same one passed as the first string to the RoomOpenHelper
        // constructor below, so a schema change has to update both places together or the stored
        // value will no longer match.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a5e2ed98283437408a9b7ea00935259')");
      }

      // Used when the stored schema is replaced instead of migrated; the six tables have no
      // foreign keys between them, so the drop order does not matter, and room_master_table is
      // kept so the identity can be rewritten.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `audio`");
        db.execSQL("DROP TABLE IF EXISTS `audio_trans`");
        db.execSQL("DROP TABLE IF EXISTS `voice_speaker`");
        db.execSQL("DROP TABLE IF EXISTS `voice_bgm`");
        db.execSQL("DROP TABLE IF EXISTS `video`");
        db.execSQL("DROP TABLE IF EXISTS `sound_effect`");
        if (AppAudioDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppAudioDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppAudioDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      // Called after createAllTables on a brand-new file, letting each callback registered on the
      // builder seed or adjust data once.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (AppAudioDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppAudioDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppAudioDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, whether the file was just created, migrated or already current.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection must be stored and the tracker initialised before user callbacks run, so
        // that any query or write a callback makes is already seen by the invalidation tracker.
        AppAudioDatabase_Impl.this.mDatabase = db;
        AppAudioDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppAudioDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppAudioDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppAudioDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes FTS content-sync triggers before migrations run; no FTS tables are declared here,
      // so this normally finds nothing to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected shape of each table, reads the actual shape from the file and stops at
      // the first table that differs. It returns a failed result naming the table, its entity
      // class and both shapes, or a success only after all six match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db
      ) {
        // The capacity hint equals the column count, 19 for audio, and it must list the same
        // columns as the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAudio = new HashMap<String, TableInfo.Column>(19);
        // In each column entry the boolean marks NOT NULL and the integer after it is the
        // primary-key position, so _id is 1 and every other column is 0; both must agree with the
        // CREATE statement in createAllTables.
        _columnsAudio.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsAudio.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
        _columnsAudio.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
        _columnsAudio.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, 1));
        _columnsAudio.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsAudio.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("has_read", new TableInfo.Column("has_read", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("playing", new TableInfo.Column("playing", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("convert", new TableInfo.Column("convert", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("text_path", new TableInfo.Column("text_path", "TEXT", false, 0, null, 1));
        _columnsAudio.put("text_txt", new TableInfo.Column("text_txt", "TEXT", false, 0, null, 1));
        _columnsAudio.put("trans_from_path", new TableInfo.Column("trans_from_path", "TEXT", false, 0, null, 1));
        _columnsAudio.put("trans_to_path", new TableInfo.Column("trans_to_path", "TEXT", false, 0, null, 1));
        _columnsAudio.put("trans_to_audio", new TableInfo.Column("trans_to_audio", "TEXT", false, 0, null, 1));
        // Empty sets mean the stored table is expected to declare no foreign keys or indices;
        // adding either on disk without adding it here makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudio = new TableInfo("audio", _columnsAudio, _foreignKeysAudio, _indicesAudio);
        final TableInfo _existingAudio = TableInfo.read(db, "audio");
        // The comparison covers names, types, NOT NULL flags and primary-key positions, so
        // changing a column's type in the CREATE text alone breaks validation on the next open.
        if (!_infoAudio.equals(_existingAudio)) {
          return new RoomOpenHelper.ValidationResult(false, "audio(com.zalnevan.recording.module.db.model.DBAudioFile).\n"
                  + " Expected:\n" + _infoAudio + "\n"
                  + " Found:\n" + _existingAudio);
        }
        // Same check for audio_trans, with 11 columns; trans_display is its only column that the
        // audio table lacks.
        final HashMap<String, TableInfo.Column> _columnsAudioTrans = new HashMap<String, TableInfo.Column>(11);
        _columnsAudioTrans.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsAudioTrans.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
        _columnsAudioTrans.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsAudioTrans.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsAudioTrans.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsAudioTrans.put("has_read", new TableInfo.Column("has_read", "INTEGER", true, 0, null, 1));
        _columnsAudioTrans.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, 1));
        _columnsAudioTrans.put("trans_from_path", new TableInfo.Column("trans_from_path", "TEXT", false, 0, null, 1));
        _columnsAudioTrans.put("trans_to_path", new TableInfo.Column("trans_to_path", "TEXT", false, 0, null, 1));
        _columnsAudioTrans.put("trans_to_audio", new TableInfo.Column("trans_to_audio", "TEXT", false, 0, null, 1));
        _columnsAudioTrans.put("trans_display", new TableInfo.Column("trans_display", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioTrans = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioTrans = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioTrans = new TableInfo("audio_trans", _columnsAudioTrans, _foreignKeysAudioTrans, _indicesAudioTrans);
        final TableInfo _existingAudioTrans = TableInfo.read(db, "audio_trans");
        if (!_infoAudioTrans.equals(_existingAudioTrans)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_trans(com.zalnevan.recording.module.db.model.DBTransFile).\n"
                  + " Expected:\n" + _infoAudioTrans + "\n"
                  + " Found:\n" + _existingAudioTrans);
        }
        // voice_speaker carries both an INTEGER type column and a separate TEXT speaker_type
        // column; both must stay listed with exactly those types.
        final HashMap<String, TableInfo.Column> _columnsVoiceSpeaker = new HashMap<String, TableInfo.Column>(11);
        _columnsVoiceSpeaker.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsVoiceSpeaker.put("cat_id", new TableInfo.Column("cat_id", "TEXT", false, 0, null, 1));
        _columnsVoiceSpeaker.put("speaker_name", new TableInfo.Column("speaker_name", "TEXT", false, 0, null, 1));
        _columnsVoiceSpeaker.put("speaker_code", new TableInfo.Column("speaker_code", "TEXT", false, 0, null, 1));
        _columnsVoiceSpeaker.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsVoiceSpeaker.put("speaker_type", new TableInfo.Column("speaker_type", "TEXT", false, 0, null, 1));
        _columnsVoiceSpeaker.put("speaker_desc", new TableInfo.Column("speaker_desc", "TEXT", false, 0, null, 1));
        _columnsVoiceSpeaker.put("speaker_path", new TableInfo.Column("speaker_path", "TEXT", false, 0, null, 1));
        _columnsVoiceSpeaker.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsVoiceSpeaker.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsVoiceSpeaker.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceSpeaker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceSpeaker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceSpeaker = new TableInfo("voice_speaker", _columnsVoiceSpeaker, _foreignKeysVoiceSpeaker, _indicesVoiceSpeaker);
        final TableInfo _existingVoiceSpeaker = TableInfo.read(db, "voice_speaker");
        if (!_infoVoiceSpeaker.equals(_existingVoiceSpeaker)) {
          return new RoomOpenHelper.ValidationResult(false, "voice_speaker(com.zalnevan.recording.module.db.model.DBVoiceSpeaker).\n"
                  + " Expected:\n" + _infoVoiceSpeaker + "\n"
                  + " Found:\n" + _existingVoiceSpeaker);
        }
        // voice_bgm repeats the layout of sound_effect under different column names, so a change
        // to one table does not carry over to the other by itself.
        final HashMap<String, TableInfo.Column> _columnsVoiceBgm = new HashMap<String, TableInfo.Column>(11);
        _columnsVoiceBgm.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsVoiceBgm.put("cat_id", new TableInfo.Column("cat_id", "TEXT", false, 0, null, 1));
        _columnsVoiceBgm.put("bgm_name", new TableInfo.Column("bgm_name", "TEXT", false, 0, null, 1));
        _columnsVoiceBgm.put("bgm_path", new TableInfo.Column("bgm_path", "TEXT", false, 0, null, 1));
        _columnsVoiceBgm.put("bgm_desc", new TableInfo.Column("bgm_desc", "TEXT", false, 0, null, 1));
        _columnsVoiceBgm.put("bgm_size", new TableInfo.Column("bgm_size", "INTEGER", true, 0, null, 1));
        _columnsVoiceBgm.put("bgm_md5", new TableInfo.Column("bgm_md5", "TEXT", false, 0, null, 1));
        _columnsVoiceBgm.put("bgm_type", new TableInfo.Column("bgm_type", "INTEGER", true, 0, null, 1));
        _columnsVoiceBgm.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsVoiceBgm.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsVoiceBgm.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceBgm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceBgm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceBgm = new TableInfo("voice_bgm", _columnsVoiceBgm, _foreignKeysVoiceBgm, _indicesVoiceBgm);
        final TableInfo _existingVoiceBgm = TableInfo.read(db, "voice_bgm");
        if (!_infoVoiceBgm.equals(_existingVoiceBgm)) {
          return new RoomOpenHelper.ValidationResult(false, "voice_bgm(com.zalnevan.recording.module.db.model.DBVoiceBgm).\n"
                  + " Expected:\n" + _infoVoiceBgm + "\n"
                  + " Found:\n" + _existingVoiceBgm);
        }
        // video has 15 columns; audio_id is plain nullable text with no foreign key declared, so
        // the check does not tie it to rows in audio.
        final HashMap<String, TableInfo.Column> _columnsVideo = new HashMap<String, TableInfo.Column>(15);
        _columnsVideo.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsVideo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
        _columnsVideo.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
        _columnsVideo.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsVideo.put("has_read", new TableInfo.Column("has_read", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("con_to_audio", new TableInfo.Column("con_to_audio", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("con_to_text", new TableInfo.Column("con_to_text", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("audio_path", new TableInfo.Column("audio_path", "TEXT", false, 0, null, 1));
        _columnsVideo.put("text_path", new TableInfo.Column("text_path", "TEXT", false, 0, null, 1));
        _columnsVideo.put("audio_id", new TableInfo.Column("audio_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideo = new TableInfo("video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        final TableInfo _existingVideo = TableInfo.read(db, "video");
        if (!_infoVideo.equals(_existingVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "video(com.zalnevan.recording.module.db.model.DBVideoFile).\n"
                  + " Expected:\n" + _infoVideo + "\n"
                  + " Found:\n" + _existingVideo);
        }
        // sound_effect is the last table checked, so its mismatch is reported only when the five
        // earlier tables already match.
        final HashMap<String, TableInfo.Column> _columnsSoundEffect = new HashMap<String, TableInfo.Column>(11);
        _columnsSoundEffect.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsSoundEffect.put("cat_id", new TableInfo.Column("cat_id", "TEXT", false, 0, null, 1));
        _columnsSoundEffect.put("sound_name", new TableInfo.Column("sound_name", "TEXT", false, 0, null, 1));
        _columnsSoundEffect.put("sound_path", new TableInfo.Column("sound_path", "TEXT", false, 0, null, 1));
        _columnsSoundEffect.put("sound_desc", new TableInfo.Column("sound_desc", "TEXT", false, 0, null, 1));
        _columnsSoundEffect.put("sound_size", new TableInfo.Column("sound_size", "INTEGER", true, 0, null, 1));
        _columnsSoundEffect.put("sound_md5", new TableInfo.Column("sound_md5", "TEXT", false, 0, null, 1));
        _columnsSoundEffect.put("sound_type", new TableInfo.Column("sound_type", "INTEGER", true, 0, null, 1));
        _columnsSoundEffect.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsSoundEffect.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        _columnsSoundEffect.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSoundEffect = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSoundEffect = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSoundEffect = new TableInfo("sound_effect", _columnsSoundEffect, _foreignKeysSoundEffect, _indicesSoundEffect);
        final TableInfo _existingSoundEffect = TableInfo.read(db, "sound_effect");
        if (!_infoSoundEffect.equals(_existingSoundEffect)) {
          return new RoomOpenHelper.ValidationResult(false, "sound_effect(com.zalnevan.recording.module.db.model.DBSoundEffect).\n"
                  + " Expected:\n" + _infoSoundEffect + "\n"
                  + " Found:\n" + _existingSoundEffect);
        }
        // Reached only when every one of the six tables matched; the null message is unused on
        // success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs restoring after migrations because no FTS triggers or views are recreated.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }
    }, "5a5e2ed98283437408a9b7ea00935259", "35c2dff52fba721aee0249bed9f04f85");
    // The name may be null; the open helper then keeps the database in memory instead of in a
    // file.
    final Context _context = config.context;
    final String _name = config.name;
    // Checked before building the configuration so a missing context fails here with a clear
    // message instead of later inside the factory.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The factory from the builder creates the actual SQLite helper; the callback built above is
    // what decides create, migrate or validate when that helper first opens the file.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  /**
   * Empties the six tables but keeps their schemas and the master row, so the database reopens
   * without migration afterwards.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    // Opening the writable database here may itself trigger the create or migrate path if no
    // connection is open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction: if any statement throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `audio`");
      _db.execSQL("DELETE FROM `audio_trans`");
      _db.execSQL("DELETE FROM `voice_speaker`");
      _db.execSQL("DELETE FROM `voice_bgm`");
      _db.execSQL("DELETE FROM `video`");
      _db.execSQL("DELETE FROM `sound_effect`");
      super.setTransactionSuccessful();
    } finally {
      // The cleanup below sits in finally, so the checkpoint and VACUUM are attempted even when a
      // delete failed and was rolled back.
      super.endTransaction();
      // A full checkpoint copies write-ahead log pages back into the main file so VACUUM can
      // shrink it; the returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so when a caller invoked this within an outer
      // transaction the compaction is skipped and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unlocked read returns quickly once set, and the second null check
   * inside the lock keeps two racing threads from each building a DAO.
   */
  @Override
  public AudioDao getAudioDao() {
    if (audioDao != null) {
      return audioDao;
    } else {
      // Locking on the database instance means the six getters also wait on one another while any
      // one of them is creating its DAO.
      synchronized(this) {
        if(audioDao == null) {
          audioDao = new AudioDaoImpl(this);
        }
        return audioDao;
      }
    }
  }

  /**
   * Same lazy pattern for the translation DAO; the instance created here is shared by every caller
   * of this database.
   */
  @Override
  public TransDao getTransDao() {
    if (transDao != null) {
      return transDao;
    } else {
      synchronized(this) {
        if(transDao == null) {
          transDao = new TransDaoImpl(this);
        }
        return transDao;
      }
    }
  }

  /**
   * Lazily creates the speaker DAO once, using the same lock as the other getters.
   */
  @Override
  public SpeakerDao getSpeakerDao() {
    if (speakerDao != null) {
      return speakerDao;
    } else {
      synchronized(this) {
        if(speakerDao == null) {
          speakerDao = new SpeakerDaoImpl(this);
        }
        return speakerDao;
      }
    }
  }

  /**
   * Lazily creates the background-music DAO once; later calls return the stored instance without
   * locking.
   */
  @Override
  public BgmDao getBgmDao() {
    if (bgmDao != null) {
      return bgmDao;
    } else {
      synchronized(this) {
        if(bgmDao == null) {
          bgmDao = new BgmDaoImpl(this);
        }
        return bgmDao;
      }
    }
  }

  /**
   * Lazily creates the video DAO once per database instance.
   */
  @Override
  public VideoDao getVideoDao() {
    if (videoDao != null) {
      return videoDao;
    } else {
      synchronized(this) {
        if(videoDao == null) {
          videoDao = new VideoDaoImpl(this);
        }
        return videoDao;
      }
    }
  }

  /**
   * Lazily creates the sound-effect DAO; like the others it is never recreated, even after
   * clearAllTables.
   */
  @Override
  public SoundEffectDao getSoundEffectDao() {
    if (soundEffectDao != null) {
      return soundEffectDao;
    } else {
      synchronized(this) {
        if(soundEffectDao == null) {
          soundEffectDao = new SoundEffectDaoImpl(this);
        }
        return soundEffectDao;
      }
    }
  }
}
