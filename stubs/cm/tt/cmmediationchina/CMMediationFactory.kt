// Stand-in for the ad SDK's factory, which can't be had here.
package cm.tt.cmmediationchina

import cm.lib.CMLibFactory
import cm.tt.cmmediationchina.core.AdSdkParamsManager
import cm.tt.cmmediationchina.core.`in`.IAdSdkParamsManager

class CMMediationFactory private constructor() : CMLibFactory(
    mapOf(IAdSdkParamsManager::class.java to AdSdkParamsManager::class.java)
) {
    companion object {
        private val sInstance = CMMediationFactory()

        fun getInstance(): CMMediationFactory = sInstance
    }
}
