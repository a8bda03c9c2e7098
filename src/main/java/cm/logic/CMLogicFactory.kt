/*
 * Logic-layer factory: registers ConfigMgr for IConfigMgr and keeps one instance of itself, whose
 * manager cache is separate from MyFactory's.
 */
package cm.logic

import android.app.Application
import cm.lib.CMLibFactory
import cm.logic.core.config.ConfigMgr
import cm.logic.core.config.`in`.IConfigMgr

class CMLogicFactory private constructor() : CMLibFactory(
    mapOf(IConfigMgr::class.java to ConfigMgr::class.java)
) {
    companion object {
        private val sInstance = CMLogicFactory()

        fun getInstance(): CMLogicFactory = sInstance

        fun getApplication(): Application = CMLibFactory.getApplication()
    }
}
