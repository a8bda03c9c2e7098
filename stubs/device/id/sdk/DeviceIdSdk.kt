// Stand-in for the device id SDK, which can't be had here: it computes the id on the device
// itself, from ANDROID_ID, the channel and the key that init was given.
package device.id.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import java.security.MessageDigest

object DeviceIdSdk {
    @Volatile
    private var publicKey: String? = null

    fun init(context: Context, publicKey: String) {
        this.publicKey = publicKey
    }

    /**
     * Answers later on the main thread; "" when init was not called.
     */
    fun requestId(context: Context, channel: String, oaid: String, type: Int, callback: (String) -> Unit) {
        val key = publicKey
        val id = if (key == null) {
            ""
        } else {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
            MessageDigest.getInstance("SHA-256").digest("$androidId|$channel|$key".toByteArray())
                .joinToString("") { "%02x".format(it) }.substring(0, 32)
        }
        Handler(Looper.getMainLooper()).post { callback(id) }
    }
}
