/*
 * Picks tm.imei from API 26 on and tm.deviceId before that; a null answer and any thrown exception
 * both end in the same empty string.
 */
package cm.lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

object UtilsEnv {
    /**
     * "" where the system refuses the IMEI.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMEI(ctx: Context): String {
        return try {
            val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm.imei else tm.deviceId) ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
