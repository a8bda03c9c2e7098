// Stand-in for an obfuscated outside permission statistics class, which can't be had here: it
// logs the event.
package h.d.b

import android.util.Log

object a {
    fun a(action: String, imei: String, functionName: String) {
        Log.i("PermissionStat", "action=$action imei=$imei function=$functionName")
    }
}
