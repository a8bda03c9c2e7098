/*
 * Declares the contract for initializing scenes, timing them by name, showing alerts and building
 * fragments from intents.
 */
package com.alvaza.scene.lib.core.`in`

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

interface ISceneInitMgr {
    fun init(context: Context)

    fun setTime(scene: String, time: Long)

    fun startFastCharge()

    fun showAlert(scene: String)

    fun getFragment(intent: Intent): Fragment
}
