/*
 * Declares a manager, extending ICMMgr, for installing from assets, checking plugins and exposing
 * an ISceneInitMgr.
 */
package com.alvaza.scene.lib.core.`in`

import android.content.Context
import cm.lib.core.`in`.ICMMgr

interface IDexMgr : ICMMgr{
    fun installFromAssets(context: Context)

    fun getSceneMgr(): ISceneInitMgr?

    fun checkPlugin(context: Context)

    fun assetsMode(bool: Boolean)
}
