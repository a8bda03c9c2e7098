package app.common

import android.text.TextUtils
import cm.lib.utils.UtilsMMkv
import cm.tt.cmmediationchina.CMMediationFactory
import cm.tt.cmmediationchina.core.`in`.IAdSdkParamsManager
import java.util.UUID

/**
 * Persists a 16-character outer id in MMKV and reads a mediation app id; the id is created once
 * and then reused from storage.
 */
object OuterIdManager {
    private val VALUE_STRING_OUTER_ID = "outer_id_key"

    /**
     * Returns whatever app id the ad-params manager holds under "baidu_novel", which may be null.
     */
    fun getBaiduNovelAppId(): String? {
        return CMMediationFactory.getInstance().createInstance(IAdSdkParamsManager::class.java).getAppId("baidu_novel")
    }

    /**
     * 格式：UUID去掉“-”后的前16位
     *
     * eg:
     * 前：f6adeb3d-9000-4ab7-b10d-ce21f752c045
     * 后：f6adeb3d90004ab7
     */
    fun getOuterId(): String {
        var valueStr = UtilsMMkv.getString(VALUE_STRING_OUTER_ID)
        // Only an empty or missing stored value triggers generation: 36 UUID characters minus 4
        // hyphens leave 32 hex characters, of which the first 16 are kept and saved.
        if (TextUtils.isEmpty(valueStr)) {
            var uuidStr = UUID.randomUUID().toString()
            uuidStr = uuidStr.replace("-", "")
            valueStr = uuidStr.substring(0, 16)
            UtilsMMkv.putString(VALUE_STRING_OUTER_ID, valueStr)
        }
        return valueStr
    }

    /**
     * Exposes the storage key so other code can read the same MMKV entry.
     */
    fun getOuterIdKey(): String {
        return VALUE_STRING_OUTER_ID
    }
}
