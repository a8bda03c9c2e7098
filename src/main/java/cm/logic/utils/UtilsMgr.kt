/*
 * Shortcut to CMLogicFactory's createInstance; it throws for an interface that factory does not
 * register.
 */
package cm.logic.utils

import cm.lib.core.`in`.ICMObj
import cm.logic.CMLogicFactory

object UtilsMgr {
    fun <T : ICMObj> getLogicMgr(cls: Class<T>): T = CMLogicFactory.getInstance().createInstance(cls)
}
