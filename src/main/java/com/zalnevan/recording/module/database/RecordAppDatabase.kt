/*
 * Provides one lazily built Room database holding the audio, video and translation tables, with a
 * DAO for each. getDatabase caches the instance and builds it at most once. buildDatabase makes a
 * new instance on every call. It registers callbacks that only log and adds the shared migrations.
 * When no migration path covers a version change, it drops and recreates the tables.
 */
package com.zalnevan.recording.module.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.AppConfig
import app.db.DatabaseMigrations
import app.recording.dao.RecordAudioDao
import app.recording.dao.RecordVideoDao
import app.recording.dao.VoiceTransDao
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.database.objects.RecordTransEntity
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import logging.Logger

@Database(
    entities = [RecordAudioEntity::class, RecordVideoEntity::class, RecordTransEntity::class],
    version = RecordAppDatabase.VERSION
)
abstract class RecordAppDatabase : RoomDatabase() {

    abstract val videoDao: RecordVideoDao
    abstract val audioDao: RecordAudioDao
    abstract val transDao: VoiceTransDao

    companion object {
        const val VERSION = 1
        const val DATABASE_NAME = "jb_recording.db"

        @Volatile
        private var INSTANCE: RecordAppDatabase? = null

        fun getDatabase(): RecordAppDatabase {
            // The fast path reads the volatile field without locking. The re-check inside
            // synchronized stops two racing threads from each building an instance.
            INSTANCE?.let { return it }
            return synchronized(this) {
                INSTANCE ?: buildDatabase().also { INSTANCE = it }
            }
        }

        fun buildDatabase(): RecordAppDatabase {
            val context = AppConfig.appContext
            val roomBuilder =
                Room.databaseBuilder(context, RecordAppDatabase::class.java, DATABASE_NAME)
                    .addCallback(ROOM_CALLBACK)
                    .allowMainThreadQueries()
            return roomBuilder.addMigrations(*DatabaseMigrations.getMigrations())
                .fallbackToDestructiveMigration()
                .build()
        }

        private val ROOM_CALLBACK = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                Logger.log("Record database onCreate")
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Logger.log("Record database onOpen")
            }
        }
    }
}
