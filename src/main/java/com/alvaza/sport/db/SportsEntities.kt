package com.alvaza.sport.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Running(@PrimaryKey(autoGenerate = true) var id: Long = 0)

@Entity
class HousWork(@PrimaryKey(autoGenerate = true) var id: Long = 0)

@Entity
class Yoga(@PrimaryKey(autoGenerate = true) var id: Long = 0)

@Entity
class Taiji(@PrimaryKey(autoGenerate = true) var id: Long = 0)

@Entity
class Badminton(@PrimaryKey(autoGenerate = true) var id: Long = 0)

@Entity
class Squaredance(@PrimaryKey(autoGenerate = true) var id: Long = 0)

/**
 * The one row of settings: its fixed id makes a save replace it.
 */
@Entity
data class SportsSetting(@PrimaryKey var id: Int = 1)
