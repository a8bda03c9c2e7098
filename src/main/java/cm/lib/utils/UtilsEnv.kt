package cm.lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager

object UtilsEnv {
    /**
     * "" where the system refuses the IMEI.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMEI(ctx: Context): String {
        return try {
            (ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).imei ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
