package com.zalnevan.recording.module.db.room;

import android.content.Context;

import e.s.j_2;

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
 * Each table has one lazily created DAO, kept in a volatile field so that a finished instance
 * published by one thread is seen by the others.
 */
public final class AppAudioDatabase_Impl extends AppAudioDatabase {
  /**
   * Reads outside the lock depend on volatile; without it a thread could see the reference before
   * the DAO's construction is visible.
   */
  public volatile AudioDao audioDao;

  public volatile TransDao transDao;

  public volatile SpeakerDao speakerDao;

  public volatile BgmDao bgmDao;

  public volatile VideoDao videoDao;

  public volatile SoundEffectDao soundEffectDao;

  @Override
  public e.s.i_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Table names here must match those in the CREATE and DROP statements.
    return new e.s.i_2(this, _shadowTablesMap, _viewTables, "audio","audio_trans","voice_speaker","voice_bgm","video","sound_effect");
  }

  @Override
  public e.u.a.c e(e.s.c config) {
    final j_2 _openCallback = new j_2(config, new j_2.a_2(6) {
      @Override
      public void a(e.u.a.b db) {
        // Column names, types and NOT NULL flags here must match the entries built in method g
        // exactly, or validation reports this table as mismatched.
        db.p("CREATE TABLE IF NOT EXISTS `audio` (`_id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `file_name` TEXT, `file_path` TEXT, `file_size` INTEGER NOT NULL, `mime_type` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `state` TEXT, `selected` INTEGER NOT NULL, `has_read` INTEGER NOT NULL, `playing` INTEGER NOT NULL, `file_type` INTEGER NOT NULL, `convert` INTEGER NOT NULL, `text_path` TEXT, `text_txt` TEXT, `trans_from_path` TEXT, `trans_to_path` TEXT, `trans_to_audio` TEXT, PRIMARY KEY(`_id`))");
        db.p("CREATE TABLE IF NOT EXISTS `audio_trans` (`_id` TEXT NOT NULL, `file_path` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `state` TEXT, `has_read` INTEGER NOT NULL, `file_type` INTEGER NOT NULL, `trans_from_path` TEXT, `trans_to_path` TEXT, `trans_to_audio` TEXT, `trans_display` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.p("CREATE TABLE IF NOT EXISTS `voice_speaker` (`_id` TEXT NOT NULL, `cat_id` TEXT, `speaker_name` TEXT, `speaker_code` TEXT, `type` INTEGER NOT NULL, `speaker_type` TEXT, `speaker_desc` TEXT, `speaker_path` TEXT, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `state` TEXT, PRIMARY KEY(`_id`))");
        db.p("CREATE TABLE IF NOT EXISTS `voice_bgm` (`_id` TEXT NOT NULL, `cat_id` TEXT, `bgm_name` TEXT, `bgm_path` TEXT, `bgm_desc` TEXT, `bgm_size` INTEGER NOT NULL, `bgm_md5` TEXT, `bgm_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `state` TEXT, PRIMARY KEY(`_id`))");
        db.p("CREATE TABLE IF NOT EXISTS `video` (`_id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `file_name` TEXT, `file_path` TEXT, `file_size` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `state` TEXT, `has_read` INTEGER NOT NULL, `file_type` INTEGER NOT NULL, `con_to_audio` INTEGER NOT NULL, `con_to_text` INTEGER NOT NULL, `audio_path` TEXT, `text_path` TEXT, `audio_id` TEXT, PRIMARY KEY(`_id`))");
        db.p("CREATE TABLE IF NOT EXISTS `sound_effect` (`_id` TEXT NOT NULL, `cat_id` TEXT, `sound_name` TEXT, `sound_path` TEXT, `sound_desc` TEXT, `sound_size` INTEGER NOT NULL, `sound_md5` TEXT, `sound_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `state` TEXT, PRIMARY KEY(`_id`))");
        // The bookkeeping row always uses id 42, and INSERT OR REPLACE keeps exactly one row no
        // matter how often this runs.
        db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity string written here is the same one passed as the first string to the j_2
        // constructor below, so a schema change has to update both places together or the stored
        // value will no longer match.
        db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a5e2ed98283437408a9b7ea00935259')");
      }

      @Override
      public void b(e.u.a.b db) {
        db.p("DROP TABLE IF EXISTS `audio`");
        db.p("DROP TABLE IF EXISTS `audio_trans`");
        db.p("DROP TABLE IF EXISTS `voice_speaker`");
        db.p("DROP TABLE IF EXISTS `voice_bgm`");
        db.p("DROP TABLE IF EXISTS `video`");
        db.p("DROP TABLE IF EXISTS `sound_effect`");
        if (AppAudioDatabase_Impl.this.f_4 != null) {
          for (int _i = 0, _size = AppAudioDatabase_Impl.this.f_4.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppAudioDatabase_Impl.this.f_4.get(_i));
          }
        }
      }

      @Override
      public void c(e.u.a.b db) {
        if (AppAudioDatabase_Impl.this.f_4 != null) {
          for (int _i = 0, _size = AppAudioDatabase_Impl.this.f_4.size(); _i < _size; _i++) {
            AppAudioDatabase_Impl.this.f_4.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(e.u.a.b db) {
        AppAudioDatabase_Impl.this.a = db;
        AppAudioDatabase_Impl.this.m(db);
        if (AppAudioDatabase_Impl.this.f_4 != null) {
          for (int _i = 0, _size = AppAudioDatabase_Impl.this.f_4.size(); _i < _size; _i++) {
            AppAudioDatabase_Impl.this.f_4.get(_i).b(db);
          }
        }
      }

      @Override
      public void f(e.u.a.b db) {
        e.s.o.b.a(db);
      }

      // Checks each of the six tables against the column layout hard-coded below, in the same
      // order as the CREATE statements, and returns success only when all of them match exactly.
      @Override
      public j_2.b g(e.u.a.b db
      ) {
        // The initial capacity equals this table's column count (19 here, 11 or 15 for the
        // others); adding a column means adding it here, in the CREATE statement and in the
        // identity string together.
        final HashMap<String, e.s.o.c.a_2> _columnsAudio = new HashMap<String, e.s.o.c.a_2>(19);
        // In each column entry the boolean marks NOT NULL and the integer after it is the
        // primary-key position, so _id is 1 and every other column is 0; both must agree with the
        // CREATE statement in method a.
        _columnsAudio.put("_id", new e.s.o.c.a_2("_id", "TEXT", true, 1, null, 1));
        _columnsAudio.put("duration", new e.s.o.c.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("file_name", new e.s.o.c.a_2("file_name", "TEXT", false, 0, null, 1));
        _columnsAudio.put("file_path", new e.s.o.c.a_2("file_path", "TEXT", false, 0, null, 1));
        _columnsAudio.put("file_size", new e.s.o.c.a_2("file_size", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("mime_type", new e.s.o.c.a_2("mime_type", "TEXT", false, 0, null, 1));
        _columnsAudio.put("create_time", new e.s.o.c.a_2("create_time", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("update_time", new e.s.o.c.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("state", new e.s.o.c.a_2("state", "TEXT", false, 0, null, 1));
        _columnsAudio.put("selected", new e.s.o.c.a_2("selected", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("has_read", new e.s.o.c.a_2("has_read", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("playing", new e.s.o.c.a_2("playing", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("file_type", new e.s.o.c.a_2("file_type", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("convert", new e.s.o.c.a_2("convert", "INTEGER", true, 0, null, 1));
        _columnsAudio.put("text_path", new e.s.o.c.a_2("text_path", "TEXT", false, 0, null, 1));
        _columnsAudio.put("text_txt", new e.s.o.c.a_2("text_txt", "TEXT", false, 0, null, 1));
        _columnsAudio.put("trans_from_path", new e.s.o.c.a_2("trans_from_path", "TEXT", false, 0, null, 1));
        _columnsAudio.put("trans_to_path", new e.s.o.c.a_2("trans_to_path", "TEXT", false, 0, null, 1));
        _columnsAudio.put("trans_to_audio", new e.s.o.c.a_2("trans_to_audio", "TEXT", false, 0, null, 1));
        // No table declares foreign keys or indices, so these sets stay empty; the comparison
        // expects the live table to have none either.
        final HashSet<e.s.o.c.b> _foreignKeysAudio = new HashSet<e.s.o.c.b>(0);
        final HashSet<e.s.o.c.d_2> _indicesAudio = new HashSet<e.s.o.c.d_2>(0);
        final e.s.o.c _infoAudio = new e.s.o.c("audio", _columnsAudio, _foreignKeysAudio, _indicesAudio);
        final e.s.o.c _existingAudio = e.s.o.c.a(db, "audio");
        if (!_infoAudio.equals(_existingAudio)) {
          // Validation stops at the first table that differs and reports only that table, with the
          // expected and the found layout side by side; later tables are not checked.
          return new j_2.b(false, "audio(com.zalnevan.recording.module.db.model.DBAudioFile).\n"
                  + " Expected:\n" + _infoAudio + "\n"
                  + " Found:\n" + _existingAudio);
        }
        final HashMap<String, e.s.o.c.a_2> _columnsMelvaRel = new HashMap<String, e.s.o.c.a_2>(11);
        _columnsMelvaRel.put("_id", new e.s.o.c.a_2("_id", "TEXT", true, 1, null, 1));
        _columnsMelvaRel.put("file_path", new e.s.o.c.a_2("file_path", "TEXT", false, 0, null, 1));
        _columnsMelvaRel.put("create_time", new e.s.o.c.a_2("create_time", "INTEGER", true, 0, null, 1));
        _columnsMelvaRel.put("update_time", new e.s.o.c.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsMelvaRel.put("state", new e.s.o.c.a_2("state", "TEXT", false, 0, null, 1));
        _columnsMelvaRel.put("has_read", new e.s.o.c.a_2("has_read", "INTEGER", true, 0, null, 1));
        _columnsMelvaRel.put("file_type", new e.s.o.c.a_2("file_type", "INTEGER", true, 0, null, 1));
        _columnsMelvaRel.put("trans_from_path", new e.s.o.c.a_2("trans_from_path", "TEXT", false, 0, null, 1));
        _columnsMelvaRel.put("trans_to_path", new e.s.o.c.a_2("trans_to_path", "TEXT", false, 0, null, 1));
        _columnsMelvaRel.put("trans_to_audio", new e.s.o.c.a_2("trans_to_audio", "TEXT", false, 0, null, 1));
        _columnsMelvaRel.put("trans_display", new e.s.o.c.a_2("trans_display", "INTEGER", true, 0, null, 1));
        final HashSet<e.s.o.c.b> _foreignKeysMelvaRel = new HashSet<e.s.o.c.b>(0);
        final HashSet<e.s.o.c.d_2> _indicesMelvaRel = new HashSet<e.s.o.c.d_2>(0);
        final e.s.o.c _infoMelvaRel = new e.s.o.c("audio_trans", _columnsMelvaRel, _foreignKeysMelvaRel, _indicesMelvaRel);
        final e.s.o.c _existingMelvaRel = e.s.o.c.a(db, "audio_trans");
        if (!_infoMelvaRel.equals(_existingMelvaRel)) {
          return new j_2.b(false, "audio_trans(com.zalnevan.recording.module.db.model.DBTransFile).\n"
                  + " Expected:\n" + _infoMelvaRel + "\n"
                  + " Found:\n" + _existingMelvaRel);
        }
        final HashMap<String, e.s.o.c.a_2> _columnsVoiceSpeaker = new HashMap<String, e.s.o.c.a_2>(11);
        _columnsVoiceSpeaker.put("_id", new e.s.o.c.a_2("_id", "TEXT", true, 1, null, 1));
        _columnsVoiceSpeaker.put("cat_id", new e.s.o.c.a_2("cat_id", "TEXT", false, 0, null, 1));
        _columnsVoiceSpeaker.put("speaker_name", new e.s.o.c.a_2("speaker_name", "TEXT", false, 0, null, 1));
        _columnsVoiceSpeaker.put("speaker_code", new e.s.o.c.a_2("speaker_code", "TEXT", false, 0, null, 1));
        _columnsVoiceSpeaker.put("type", new e.s.o.c.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsVoiceSpeaker.put("speaker_type", new e.s.o.c.a_2("speaker_type", "TEXT", false, 0, null, 1));
        _columnsVoiceSpeaker.put("speaker_desc", new e.s.o.c.a_2("speaker_desc", "TEXT", false, 0, null, 1));
        _columnsVoiceSpeaker.put("speaker_path", new e.s.o.c.a_2("speaker_path", "TEXT", false, 0, null, 1));
        _columnsVoiceSpeaker.put("create_time", new e.s.o.c.a_2("create_time", "INTEGER", true, 0, null, 1));
        _columnsVoiceSpeaker.put("update_time", new e.s.o.c.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsVoiceSpeaker.put("state", new e.s.o.c.a_2("state", "TEXT", false, 0, null, 1));
        final HashSet<e.s.o.c.b> _foreignKeysVoiceSpeaker = new HashSet<e.s.o.c.b>(0);
        final HashSet<e.s.o.c.d_2> _indicesVoiceSpeaker = new HashSet<e.s.o.c.d_2>(0);
        final e.s.o.c _infoVoiceSpeaker = new e.s.o.c("voice_speaker", _columnsVoiceSpeaker, _foreignKeysVoiceSpeaker, _indicesVoiceSpeaker);
        final e.s.o.c _existingVoiceSpeaker = e.s.o.c.a(db, "voice_speaker");
        if (!_infoVoiceSpeaker.equals(_existingVoiceSpeaker)) {
          return new j_2.b(false, "voice_speaker(com.zalnevan.recording.module.db.model.DBVoiceSpeaker).\n"
                  + " Expected:\n" + _infoVoiceSpeaker + "\n"
                  + " Found:\n" + _existingVoiceSpeaker);
        }
        final HashMap<String, e.s.o.c.a_2> _columnsVoiceBgm = new HashMap<String, e.s.o.c.a_2>(11);
        _columnsVoiceBgm.put("_id", new e.s.o.c.a_2("_id", "TEXT", true, 1, null, 1));
        _columnsVoiceBgm.put("cat_id", new e.s.o.c.a_2("cat_id", "TEXT", false, 0, null, 1));
        _columnsVoiceBgm.put("bgm_name", new e.s.o.c.a_2("bgm_name", "TEXT", false, 0, null, 1));
        _columnsVoiceBgm.put("bgm_path", new e.s.o.c.a_2("bgm_path", "TEXT", false, 0, null, 1));
        _columnsVoiceBgm.put("bgm_desc", new e.s.o.c.a_2("bgm_desc", "TEXT", false, 0, null, 1));
        _columnsVoiceBgm.put("bgm_size", new e.s.o.c.a_2("bgm_size", "INTEGER", true, 0, null, 1));
        _columnsVoiceBgm.put("bgm_md5", new e.s.o.c.a_2("bgm_md5", "TEXT", false, 0, null, 1));
        _columnsVoiceBgm.put("bgm_type", new e.s.o.c.a_2("bgm_type", "INTEGER", true, 0, null, 1));
        _columnsVoiceBgm.put("create_time", new e.s.o.c.a_2("create_time", "INTEGER", true, 0, null, 1));
        _columnsVoiceBgm.put("update_time", new e.s.o.c.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsVoiceBgm.put("state", new e.s.o.c.a_2("state", "TEXT", false, 0, null, 1));
        final HashSet<e.s.o.c.b> _foreignKeysVoiceBgm = new HashSet<e.s.o.c.b>(0);
        final HashSet<e.s.o.c.d_2> _indicesVoiceBgm = new HashSet<e.s.o.c.d_2>(0);
        final e.s.o.c _infoVoiceBgm = new e.s.o.c("voice_bgm", _columnsVoiceBgm, _foreignKeysVoiceBgm, _indicesVoiceBgm);
        final e.s.o.c _existingVoiceBgm = e.s.o.c.a(db, "voice_bgm");
        if (!_infoVoiceBgm.equals(_existingVoiceBgm)) {
          return new j_2.b(false, "voice_bgm(com.zalnevan.recording.module.db.model.DBVoiceBgm).\n"
                  + " Expected:\n" + _infoVoiceBgm + "\n"
                  + " Found:\n" + _existingVoiceBgm);
        }
        final HashMap<String, e.s.o.c.a_2> _columnsVideo = new HashMap<String, e.s.o.c.a_2>(15);
        _columnsVideo.put("_id", new e.s.o.c.a_2("_id", "TEXT", true, 1, null, 1));
        _columnsVideo.put("duration", new e.s.o.c.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("file_name", new e.s.o.c.a_2("file_name", "TEXT", false, 0, null, 1));
        _columnsVideo.put("file_path", new e.s.o.c.a_2("file_path", "TEXT", false, 0, null, 1));
        _columnsVideo.put("file_size", new e.s.o.c.a_2("file_size", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("create_time", new e.s.o.c.a_2("create_time", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("update_time", new e.s.o.c.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("state", new e.s.o.c.a_2("state", "TEXT", false, 0, null, 1));
        _columnsVideo.put("has_read", new e.s.o.c.a_2("has_read", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("file_type", new e.s.o.c.a_2("file_type", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("con_to_audio", new e.s.o.c.a_2("con_to_audio", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("con_to_text", new e.s.o.c.a_2("con_to_text", "INTEGER", true, 0, null, 1));
        _columnsVideo.put("audio_path", new e.s.o.c.a_2("audio_path", "TEXT", false, 0, null, 1));
        _columnsVideo.put("text_path", new e.s.o.c.a_2("text_path", "TEXT", false, 0, null, 1));
        _columnsVideo.put("audio_id", new e.s.o.c.a_2("audio_id", "TEXT", false, 0, null, 1));
        final HashSet<e.s.o.c.b> _foreignKeysVideo = new HashSet<e.s.o.c.b>(0);
        final HashSet<e.s.o.c.d_2> _indicesVideo = new HashSet<e.s.o.c.d_2>(0);
        final e.s.o.c _infoVideo = new e.s.o.c("video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
        final e.s.o.c _existingVideo = e.s.o.c.a(db, "video");
        if (!_infoVideo.equals(_existingVideo)) {
          return new j_2.b(false, "video(com.zalnevan.recording.module.db.model.DBVideoFile).\n"
                  + " Expected:\n" + _infoVideo + "\n"
                  + " Found:\n" + _existingVideo);
        }
        final HashMap<String, e.s.o.c.a_2> _columnsSoundEffect = new HashMap<String, e.s.o.c.a_2>(11);
        _columnsSoundEffect.put("_id", new e.s.o.c.a_2("_id", "TEXT", true, 1, null, 1));
        _columnsSoundEffect.put("cat_id", new e.s.o.c.a_2("cat_id", "TEXT", false, 0, null, 1));
        _columnsSoundEffect.put("sound_name", new e.s.o.c.a_2("sound_name", "TEXT", false, 0, null, 1));
        _columnsSoundEffect.put("sound_path", new e.s.o.c.a_2("sound_path", "TEXT", false, 0, null, 1));
        _columnsSoundEffect.put("sound_desc", new e.s.o.c.a_2("sound_desc", "TEXT", false, 0, null, 1));
        _columnsSoundEffect.put("sound_size", new e.s.o.c.a_2("sound_size", "INTEGER", true, 0, null, 1));
        _columnsSoundEffect.put("sound_md5", new e.s.o.c.a_2("sound_md5", "TEXT", false, 0, null, 1));
        _columnsSoundEffect.put("sound_type", new e.s.o.c.a_2("sound_type", "INTEGER", true, 0, null, 1));
        _columnsSoundEffect.put("create_time", new e.s.o.c.a_2("create_time", "INTEGER", true, 0, null, 1));
        _columnsSoundEffect.put("update_time", new e.s.o.c.a_2("update_time", "INTEGER", true, 0, null, 1));
        _columnsSoundEffect.put("state", new e.s.o.c.a_2("state", "TEXT", false, 0, null, 1));
        final HashSet<e.s.o.c.b> _foreignKeysSoundEffect = new HashSet<e.s.o.c.b>(0);
        final HashSet<e.s.o.c.d_2> _indicesSoundEffect = new HashSet<e.s.o.c.d_2>(0);
        final e.s.o.c _infoSoundEffect = new e.s.o.c("sound_effect", _columnsSoundEffect, _foreignKeysSoundEffect, _indicesSoundEffect);
        final e.s.o.c _existingSoundEffect = e.s.o.c.a(db, "sound_effect");
        if (!_infoSoundEffect.equals(_existingSoundEffect)) {
          return new j_2.b(false, "sound_effect(com.zalnevan.recording.module.db.model.DBSoundEffect).\n"
                  + " Expected:\n" + _infoSoundEffect + "\n"
                  + " Found:\n" + _existingSoundEffect);
        }
        return new j_2.b(true, null);
      }

      @Override
      public void e(e.u.a.b db) {
      }
    }, "5a5e2ed98283437408a9b7ea00935259", "35c2dff52fba721aee0249bed9f04f85");
    // A missing context fails immediately with IllegalArgumentException instead of failing later
    // when the file is opened.
    final Context _context = config.b;
    // _name is passed through unchanged, whether or not it is null.
    final String _name = config.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final e.u.a.g.c _factory = (e.u.a.g.c) config.a;
    return new e.u.a.g.b(_context, _name, _openCallback, false);
  }

  @Override
  public AudioDao getAudioDao() {
    if (audioDao != null) {
      return audioDao;
    } else {
      // All six getters lock on this same instance, so a slow first creation of one DAO briefly
      // holds up the first creation of the others.
      synchronized(this) {
        if(audioDao == null) {
          audioDao = new AudioDaoImpl(this);
        }
        return audioDao;
      }
    }
  }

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
