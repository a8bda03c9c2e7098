/*
 * Manager contract for ConfigMgr: start the load, then read isS_p.
 */
package cm.logic.core.config.`in`

import cm.lib.core.`in`.ICMMgr

interface IConfigMgr : ICMMgr {
    fun isS_p(): Boolean

    fun postLoadAndRequestConfig()
}
