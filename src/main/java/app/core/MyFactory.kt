/*
 * Registers StartupManager as the implementation of IStartupManager in the base factory and keeps
 * one process-wide instance of itself; its getApplication reads the application stored in
 * CMLibFactory.
 */
package app.core

import android.app.Application
import app.core.startup.IStartupManager
import app.core.startup.StartupManager
import cm.lib.CMLibFactory

class MyFactory private constructor() : CMLibFactory(
    mapOf(IStartupManager::class.java to StartupManager::class.java)
) {
    companion object {
        @JvmField
        val sInstance = MyFactory()

        fun getInstance(): MyFactory = sInstance

        fun getApplication(): Application = CMLibFactory.getApplication()
    }
}
