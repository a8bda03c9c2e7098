/*
 * Room DAO interfaces, of which only the settings DAO declares queries: getSetting reads the first
 * row or null, and insert with REPLACE overwrites a row with the same key and returns its row id.
 */
package com.alvaza.sport.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RunningDao

@Dao
interface HousWorkDao

@Dao
interface YogaDao

@Dao
interface TaijiDao

@Dao
interface BadmintonDao

@Dao
interface SquaredanceDao

@Dao
interface SportsSettingDao {
    @Query("SELECT * FROM SportsSetting LIMIT 1")
    fun getSetting(): SportsSetting?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(setting: SportsSetting): Long
}
