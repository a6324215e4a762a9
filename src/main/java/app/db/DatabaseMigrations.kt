package app.db

import androidx.room.migration.Migration

/**
 * Schema migrations of RecordAppDatabase. The schema is at its first version, so there are none
 * yet; a later version lists its Migration here.
 */
object DatabaseMigrations {

    /**
     * An empty array, never null, so it can go straight to addMigrations.
     */
    fun getMigrations(): Array<Migration> = emptyArray()
}
