/*
 * Keeps the sport settings in LiveData for the UI and syncs them with the Room database in
 * viewModelScope coroutines. Callers edit mSettingMLD's value and then call saveSetting to persist
 * it.
 */
package com.alvaza.sport.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alvaza.sport.db.SportsAppDatabase
import com.alvaza.sport.db.SportsSetting
import kotlinx.coroutines.launch

open class SportSettingVM(application: Application) : AndroidViewModel(application) {

    /**
     * Starts with a default SportsSetting, so value is non-null until something posts null.
     */
    val mSettingMLD = MutableLiveData(SportsSetting())

    open fun getSettings() {
        viewModelScope.launch {
            // If no row is stored, the LiveData keeps its current value.
            SportsAppDatabase.getDatabase().sportsSettingDao().getSetting()?.apply {
                mSettingMLD.postValue(this)
            }
        }
    }

    /**
     * The block runs only after a successful insert, and it gets the same object that was saved.
     */
    open fun saveSetting(block: (s: SportsSetting) -> Unit) {
        viewModelScope.launch {

                val db = SportsAppDatabase.getDatabase()
                val ret =
                    db.sportsSettingDao().insert(mSettingMLD.value!!)
                // The callback is skipped when insert returns zero or less.
                if (ret > 0) {
                    block(mSettingMLD.value!!)
                }
        }
    }

}
