package app.common

import android.content.Context
import app.core.MyFactory
import app.core.startup.IStartupManager

object AppInitializer {
    /**
     * Once true, init does nothing until setInitialized(false) is called.
     */
    private var initialized = false

    fun isInitialized(): Boolean = initialized

    fun onPreInit(context: Context) {
    }

    fun initModules(context: Context) {
        MyFactory.getInstance().createInstance(IStartupManager::class.java).init()
    }

    fun init(context: Context) {
        if (!initialized) {
            onPreInit(context)
            initModules(context)
            initialized = true
        }
    }

    /**
     * Setting true beforehand makes init skip module setup entirely.
     */
    fun setInitialized(initialized: Boolean) {
        AppInitializer.initialized = initialized
    }
}
