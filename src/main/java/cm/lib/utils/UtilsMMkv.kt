/*
 * Wraps one private SharedPreferences file, looked up again through CMLibFactory's application on
 * every call, so setApplication must have run first.
 */
package cm.lib.utils

import android.content.Context
import android.content.SharedPreferences
import cm.lib.CMLibFactory

/**
 * The app's key-value store, kept in SharedPreferences.
 */
object UtilsMMkv {
    private fun prefs(): SharedPreferences =
        CMLibFactory.getApplication().getSharedPreferences("cm_mmkv", Context.MODE_PRIVATE)

    /**
     * A missing key reads as an empty string, and in getBoolean as false, so absence and a stored
     * default look the same.
     */
    fun getString(key: String): String = prefs().getString(key, null) ?: ""

    fun putString(key: String, value: String) {
        // apply writes to disk in the background, but the next get already sees the new value in
        // memory.
        prefs().edit().putString(key, value).apply()
    }

    fun getBoolean(key: String): Boolean = prefs().getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }
}
