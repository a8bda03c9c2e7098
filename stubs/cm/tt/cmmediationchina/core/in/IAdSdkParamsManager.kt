// Stand-in for the ad SDK's params manager, which can't be had here.
package cm.tt.cmmediationchina.core.`in`

import cm.lib.core.`in`.ICMMgr

interface IAdSdkParamsManager : ICMMgr {
    /**
     * The app id of the ad platform, null for a platform that is not set up.
     */
    fun getAppId(platform: String): String?
}
