/*
 * Defines the Room database that stores statistic event rows and hands out one shared instance per
 * process. getDatabase builds it on first use through double-checked locking, applying the
 * migrations from DatabaseMigrations and allowing queries on the main thread. A downgrade wipes
 * and recreates the data. The callback only logs creation and opening.
 */
package com.zalnevan.statistic.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.AppConfig
import com.zalnevan.statistic.event.JBStatisticEvent
import logging.Logger
import app.db.DatabaseMigrations
import dao.EventDao

@Database(entities = [JBStatisticEvent::class], version = JBStatisticDatabase.VERSION)
abstract class JBStatisticDatabase : RoomDatabase() {

    companion object {

        /**
         * Changing this needs a migration that reaches the new number, because the destructive
         * fallback covers downgrades only.
         */
        const val VERSION: Int = 2
        private const val DB_NAME: String = "jb_statistic.db"

        private val CALLBACK = object : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                Logger.log("JBStatistic database onCreate")
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Logger.log("JBStatistic database onOpen")
            }
        }

        /**
         * Volatile makes a write from one thread visible to later unlocked reads on others.
         */
        @Volatile
        private var instance: JBStatisticDatabase? = null

        /**
         * Each call builds a separate database object; only getDatabase reuses one.
         */
        fun buildDatabase(): JBStatisticDatabase {
            return Room.databaseBuilder(
                AppConfig.instance.appContext,
                JBStatisticDatabase::class.java,
                DB_NAME
            )
                .addCallback(CALLBACK)
                .allowMainThreadQueries()
                .addMigrations(
                    *DatabaseMigrations.getMigrations()
                )
                .fallbackToDestructiveMigrationOnDowngrade()
                .build()
        }

        /**
         * The second null check inside the lock stops two racing threads from each building an
         * instance.
         */
        fun getDatabase(): JBStatisticDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase().also { instance = it }
            }
        }

    }

    abstract val eventDao: EventDao

}
