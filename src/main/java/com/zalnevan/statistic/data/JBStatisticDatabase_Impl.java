package com.zalnevan.statistic.data;

import androidx.room.RoomDatabase;
import androidx.room.l_2;

import androidx.annotation.NonNull;

import dao.EventDao;
import dao.EventDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import v0.h_2;

public final class JBStatisticDatabase_Impl extends JBStatisticDatabase {
  public volatile EventDao _eventDao;

  @Override
  public w0.e_2 j(androidx.room.a_2 config) {
    // Schema version 2. Changing the events table requires raising this number and updating both
    // hashes.
    final l_2 _openCallback = new l_2(config, new l_2.a_2(2) {
      @Override
      public void a(w0.d_2 db) {
        db.v("CREATE TABLE IF NOT EXISTS `events` (`_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `name` TEXT, `params` TEXT, PRIMARY KEY(`_id`))");
        db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must equal the first hash passed to the callback below. Room compares
        // them on open to detect a changed schema.
        db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e3a127229845069a772318c6485d2ce')");
      }

      @Override
      public void b(w0.d_2 db) {
        // Destructive. All stored events are lost, then each registered callback gets its
        // notification.
        db.v("DROP TABLE IF EXISTS `events`");
        if (JBStatisticDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = JBStatisticDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) JBStatisticDatabase_Impl.this.h.get(_i)).b(db);
          }
        }
      }

      @Override
      public void c(w0.d_2 db) {
        if (JBStatisticDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = JBStatisticDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) JBStatisticDatabase_Impl.this.h.get(_i)).a(db);
          }
        }
      }

      @Override
      public void d(w0.d_2 db) {
        // The field is assigned before A(db) and the open callbacks run, so that code sees the
        // open database.
        JBStatisticDatabase_Impl.this.a = db;
        JBStatisticDatabase_Impl.this.A(db);
        if (JBStatisticDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = JBStatisticDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((RoomDatabase.b_2) JBStatisticDatabase_Impl.this.h.get(_i)).c(db);
          }
        }
      }

      @Override
      public void e(w0.d_2 db) {
      }

      @Override
      public void f(w0.d_2 db) {
        v0.c_2.b(db);
      }

      @Override
      public l_2.b_2 g(w0.d_2 db) {
        // The expected schema must match the CREATE statement exactly: column names, types, NOT
        // NULL flags and primary key position. Only `_id` is the key, at position 1.
        final HashMap<String, h_2.a_2> _columnsEvents = new HashMap<String, h_2.a_2>(5);
        _columnsEvents.put("_id", new h_2.a_2("_id", "TEXT", true, 1, null, 1));
        _columnsEvents.put("type", new h_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("time", new h_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("name", new h_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsEvents.put("params", new h_2.a_2("params", "TEXT", false, 0, null, 1));
        final HashSet<h_2.b_2> _foreignKeysEvents = new HashSet<h_2.b_2>(0);
        final HashSet<h_2.d_2> _indicesEvents = new HashSet<h_2.d_2>(0);
        final h_2 _infoEvents = new h_2("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final h_2 _existingEvents = h_2.a(db, "events");
        // On a mismatch, opening fails with a message showing the expected and found table
        // descriptions.
        if (!_infoEvents.equals(_existingEvents)) {
          return new l_2.b_2(false, "events(com.zalnevan.statistic.event.JBStatisticEvent).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        return new l_2.b_2(true, null);
      }
    }, "2e3a127229845069a772318c6485d2ce", "d031bf6659c9e2ec375a1bbd1f46640b");
    final w0.e_2.b_2 _sqliteConfig = w0.e_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    return config.a.a(_sqliteConfig);
  }

  @Override
  public androidx.room.e_2 i() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.e_2(this, _shadowTablesMap, _viewTables, "events");
  }

  @Override
  public void f() {
    super.c();
    final w0.d_2 _db = super.p().getWritableDatabase();
    try {
      super.e();
      // The delete runs inside a transaction, so it commits only if F() is reached. An exception
      // skips the commit.
      _db.v("DELETE FROM `events`");
      super.F();
    } finally {
      // The transaction is always ended, even on failure, before any cleanup runs.
      super.k();
      // A full WAL checkpoint lets VACUUM reclaim space from the deleted rows. The cursor is
      // closed right away.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when _db.i1() returns false.
      if (!_db.i1()) {
        _db.v("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> s() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends t0.a_2>> r() {
    final HashSet<Class<? extends t0.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends t0.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<t0.b_2> l(
      @NonNull Map<Class<? extends t0.a_2>, t0.a_2> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public EventDao getEventDao() {
    // Double-checked lazy creation. The volatile field means at most one EventDao_Impl is built
    // and then shared.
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
