/*
 * postLoadAndRequestConfig reads the file on a new thread and stores its s_p value; isS_p returns
 * false until that thread has finished.
 */
package cm.logic.core.config

import cm.logic.CMLogicFactory
import cm.logic.core.config.`in`.IConfigMgr
import org.json.JSONObject

/**
 * The app's config, read from the bundled assets/config.json.
 */
class ConfigMgr : IConfigMgr {
    @Volatile
    private var sP = false

    override fun isS_p(): Boolean = sP

    override fun postLoadAndRequestConfig() {
        Thread {
            val text = CMLogicFactory.getApplication().assets.open("config.json").bufferedReader().use { it.readText() }
            // optBoolean gives false when the key is absent.
            sP = JSONObject(text).optBoolean("s_p")
        }.start()
    }
}
