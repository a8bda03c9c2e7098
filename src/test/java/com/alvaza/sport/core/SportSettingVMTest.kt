/*
 * Checks that SportSettingVM saves its settings row and that a new view model loads an equal row,
 * that loading with no row keeps the initial value, and that the database keeps its row across a
 * close and reopen.
 */
package com.alvaza.sport.core

import android.os.Looper
import com.alvaza.sport.db.SportsAppDatabase
import com.alvaza.sport.db.SportsSetting
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SportSettingVMTest {
    private fun newViewModel() = SportSettingVM(RuntimeEnvironment.getApplication())

    /**
     * Results reach the view model through the main looper, so each check follows idle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun closeDatabase() = SportsAppDatabase.closeDatabase()

    @Test
    fun savedSettingIsLoadedByANewViewModel() {
        val saving = newViewModel()
        var saved: SportsSetting? = null
        saving.saveSetting { saved = it }
        idle()
        // The callback receives the very object held in the LiveData.
        assertSame(saving.mSettingMLD.value, saved)

        val loading = newViewModel()
        val default = loading.mSettingMLD.value
        loading.getSettings()
        idle()
        // A new object replaced the initial value, yet it equals the saved one, since
        // SportsSetting is a data class compared by id.
        assertNotSame(default, loading.mSettingMLD.value)
        assertTrue(loading.mSettingMLD.value == saved)
    }

    @Test
    fun withNothingStoredTheDefaultStays() {
        val vm = newViewModel()
        val default = vm.mSettingMLD.value
        vm.getSettings()
        idle()
        // Still the same instance: with no row stored, getSettings leaves the value alone.
        assertSame(default, vm.mSettingMLD.value)
    }

    @Test
    fun aReopenedDatabaseStillHoldsTheRow() {
        val first = SportsAppDatabase.getDatabase()
        first.sportsSettingDao().insert(SportsSetting())
        SportsAppDatabase.closeDatabase()
        val second = SportsAppDatabase.getDatabase()
        // closeDatabase drops the held instance, so getDatabase builds a new one over the same
        // stored data.
        assertNotSame(first, second)
        assertNotNull(second.sportsSettingDao().getSetting())
        assertTrue(second.isOpen)
    }
}
