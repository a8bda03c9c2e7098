// Stand-in for the ad SDK's params manager, which can't be had here: it reads the app ids from
// ad_params.properties beside it.
package cm.tt.cmmediationchina.core

import cm.tt.cmmediationchina.core.`in`.IAdSdkParamsManager
import java.util.Properties

class AdSdkParamsManager : IAdSdkParamsManager {
    private val appIds = Properties().apply {
        AdSdkParamsManager::class.java.getResourceAsStream("ad_params.properties")!!.use { load(it) }
    }

    override fun getAppId(platform: String): String? = appIds.getProperty(platform)
}
