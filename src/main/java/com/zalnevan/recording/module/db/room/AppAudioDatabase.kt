/*
 * Room database over five entity tables that exposes DAO accessors and keeps one lazily built
 * instance for the process. Callers use getInstance. On the first call it builds the database from
 * the application context held by AppConfig, registers logging callbacks and migrations, caches
 * the result, and returns that cached instance from then on.
 */
package com.zalnevan.recording.module.db.room

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import app.audio.recorder.data.db.dao.AudioDao
import app.audio.recorder.data.db.dao.BgmDao
import app.audio.recorder.data.db.dao.SoundEffectDao
import app.audio.recorder.data.db.dao.SpeakerDao
import app.audio.recorder.data.db.dao.TransDao
import app.audio.recorder.data.db.dao.VideoDao
import app.AppConfig
import logging.Logger
import com.zalnevan.recording.module.db.model.DBVoiceAudio
import com.zalnevan.recording.module.db.model.DBVoiceBgm
import com.zalnevan.recording.module.db.model.DBVoiceSoundEffect
import com.zalnevan.recording.module.db.model.DBVoiceSpeaker
import com.zalnevan.recording.module.db.model.DBVoiceVideo

@Database(
    entities = [
        /**
         * 数据库的表（必填）
         */
        DBVoiceAudio::class,
        DBVoiceBgm::class,
        DBVoiceVideo::class,
        DBVoiceSoundEffect::class,
        DBVoiceSpeaker::class,
    ],
    exportSchema = true,
    version = 1,
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(AppConverters::class, RoomStringConverter::class)
abstract class AppAudioDatabase : RoomDatabase() {

    /**
     * Room generates an implementation for each abstract DAO accessor; the declared return type
     * decides which DAO comes back.
     */
    abstract fun recordDao(): VideoDao

    abstract fun taskDao(): SoundEffectDao

    abstract fun speakerDao(): SpeakerDao

    abstract fun bgmDao(): AudioDao

    abstract fun bgmCategoryDao(): TransDao

    abstract fun speakerCategoryDao(): BgmDao

    companion object {
        /**
         * Volatile makes an instance written inside the lock visible to threads reading it outside
         * the lock.
         */
        @Volatile
        private var instance: AppAudioDatabase? = null

        /**
         * onCreate fires only when the database file is first created, and onOpen fires on every
         * open; both only log.
         */
        val CALLBACK = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                Logger.d("JBAudio database onCreate")
            }
            override fun onOpen(db: SupportSQLiteDatabase) {
                Logger.d("JBAudio database onOpen")
            }
        }

        /**
         * The second null check inside the lock stops two threads that both saw null from each
         * building a database.
         */
        fun getInstance(): AppAudioDatabase = instance ?: synchronized(this) {
            instance ?: buildDatabase().also { instance = it }
        }


        /**
         * Each call builds a new database object, so calling this directly skips the cached
         * singleton.
         */
        fun buildDatabase(): AppAudioDatabase {
            // Changing this name makes Room open a different file, leaving the old data behind.
            val databaseName            = "zalnevan_audio.db"
            val context                 = AppConfig.application.applicationContext
            val databaseBuilder         = Room.databaseBuilder(context, AppAudioDatabase::class.java, databaseName)
            // Room picks migrations by their start and end versions whenever the stored schema
            // version differs from the declared one.
            val recordMigration         = app.audio.recorder.data.db.migration.versions.MIGRATION_1_2
            val trackMigration          = app.audio.recorder.data.db.migration.versions.MIGRATION_2_3
            val recordProjectMigration  = app.audio.recorder.data.db.migration.versions.MIGRATION_3_4
            val diaryMigration          = app.audio.recorder.data.db.migration.versions.MIGRATION_4_5
            val fifthMigration          = app.audio.recorder.data.db.migration.versions.MIGRATION_5_6
            // If no chain of migrations matches, the destructive fallback drops and recreates the
            // tables, and the stored rows are lost.
            return databaseBuilder
                .addCallback(CALLBACK)                          // 添加数据库创建、打开回调
                .addMigrations(
                    recordMigration,
                    trackMigration,
                    recordProjectMigration,
                    diaryMigration,
                    fifthMigration)
                .allowMainThreadQueries()                       // 允许在主线程中进行 Room 数据库的读写操作。这意味着可以在主线程执行一些耗时的读写操作，如数据库查询、插入或更新操作
                .fallbackToDestructiveMigration()               // 找不到升级路径时重建数据库
                .build()
        }

    }
}
