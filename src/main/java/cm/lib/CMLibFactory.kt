/*
 * Keeps each factory's interface-to-implementation map and a cache of managers on the factory
 * object itself, plus one application held in the companion and shared by every factory.
 */
package cm.lib

import android.app.Application
import cm.lib.core.`in`.ICMMgr
import cm.lib.core.`in`.ICMObj

/**
 * The factories' base: createInstance gives the implementation registered for an interface, one
 * shared instance for an ICMMgr and a new one for any other ICMObj.
 */
abstract class CMLibFactory(private val implClasses: Map<Class<*>, Class<*>> = emptyMap()) {
    /**
     * Keyed by implementation class and kept per factory object, so two factories create two
     * separate instances of the same manager.
     */
    private val managers = HashMap<Class<*>, Any>()

    fun <T : ICMObj> createInstance(cls: Class<T>): T {
        // An interface that is not registered throws instead of returning null.
        val implCls = implClasses[cls] ?: throw IllegalArgumentException("no implementation of ${cls.name}")
        @Suppress("UNCHECKED_CAST")
        return createInstance(cls, implCls as Class<out T>)
    }

    @Synchronized
    fun <T : ICMObj> createInstance(cls: Class<T>, implCls: Class<out T>): T {
        if (!ICMMgr::class.java.isAssignableFrom(cls)) {
            // The implementation needs an accessible no-argument constructor, or newInstance
            // throws.
            return implCls.getDeclaredConstructor().newInstance()
        }
        return cls.cast(managers.getOrPut(implCls) { implCls.getDeclaredConstructor().newInstance() })
    }

    companion object {
        /**
         * lateinit: calling getApplication before setApplication throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var sApplication: Application

        /**
         * The one place that every factory's getApplication reads.
         */
        fun setApplication(application: Application) {
            sApplication = application
        }

        fun getApplication(): Application = sApplication
    }
}
