/*
 * A manager contract, so a factory keeps one shared instance of it, with one init entry point.
 */
package app.core.startup

import cm.lib.core.`in`.ICMMgr

interface IStartupManager : ICMMgr {
    fun init()
}
