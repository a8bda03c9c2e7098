/*
 * Declares the Room database for the sport records and settings, and keeps one shared instance per
 * process. Callers get DAOs through getDatabase(). After closeDatabase() has cleared the instance,
 * the next getDatabase() call builds a new one.
 */
package com.alvaza.sport.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import cm.lib.CMLibFactory

@Database(
    entities = [Running::class, HousWork::class, Yoga::class, Taiji::class, Badminton::class, Squaredance::class, SportsSetting::class],
    version = 8
)
abstract class SportsAppDatabase : RoomDatabase() {
    abstract fun badmintonDao(): BadmintonDao
    abstract fun housWorkDao(): HousWorkDao
    abstract fun runningDao(): RunningDao
    abstract fun squaredanceDao(): SquaredanceDao
    abstract fun taijiDao(): TaijiDao
    abstract fun yogaDao(): YogaDao

    abstract fun sportsSettingDao():SportsSettingDao

    companion object {
        @Volatile
        private var INSTANCE: SportsAppDatabase? = null

        private fun buildDatabase(): SportsAppDatabase {

            // Queries may run on the main thread. Whenever the version changes and no migration is
            // given, the tables are dropped and rebuilt, so stored data is lost.
            return Room.databaseBuilder(
                CMLibFactory.getApplication(),
                SportsAppDatabase::class.java,
                "big_word.db"
            )

                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }

        fun closeDatabase() {
            val db = INSTANCE
            // Only an open database clears INSTANCE. A closed one stays cached.
            if (db?.isOpen == true) {
                db.close()
                INSTANCE = null
            }
        }

        fun getDatabase(): SportsAppDatabase {

            var inst = INSTANCE
            if (inst == null) {
                // Double-checked locking: the volatile read avoids locking, and the second check
                // inside the lock stops two threads from both building a database.
                synchronized(this@Companion) {
                    inst = INSTANCE
                    if (inst == null) {
                        inst = buildDatabase()
                        INSTANCE = inst
                    }
                }
            }
            return inst!!
        }
    }
}
