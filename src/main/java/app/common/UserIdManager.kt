/*
 * Gets a device id once from DeviceIdSdk, caches it in MMKV and hands it to a callback, reporting
 * each stage through DidReporter; init must run before requests are made.
 */
package app.common

import android.content.Context
import app.stat.DidReporter
import cm.lib.utils.UtilsMMkv
import device.id.sdk.DeviceIdSdk

/**
 * 统一管理 DID 获取、重试、存储
 */
object UserIdManager {
    const val USER_ID_KEY = "user_did"
    /**
     * Counts every SDK response, successful or not, over the object's lifetime and is never reset.
     */
    private var retryCount = 0
    private var needsInit = true

    fun init(context: Context) {
        // Later calls return here, so the SDK is initialized at most once per process.
        if (!needsInit) return
        needsInit = false
        DidReporter.reportInit()
        DeviceIdSdk.init(
            context,
            getPublicKey()
        )
    }

    private fun getPublicKey(): String {
        return "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAM7PvdLjc67Rx819oon9lCmeDkPlOXwsxt5BsebZfTM/6ddtPuOhTbluc94/MjpRPU+4guHBHrmgk8i0jBrb2kUCAwEAAQ=="
    }

    /**
     * A cached id is delivered synchronously; otherwise the callback runs when the SDK responds,
     * or not at all if every retry returns empty.
     */
    fun getUserId(context: Context, initCallback: (String) -> Unit) {

        val storedId = getStoredUserId()
        if (storedId.isNotEmpty()) {
            initCallback(storedId)
        } else {
            requestUserId(context, initCallback)
        }
    }

    private fun getStoredUserId(): String {
        return UtilsMMkv.getString(USER_ID_KEY) ?: ""
    }

    private fun requestUserId(context: Context, initCallback: (String) -> Unit) {
        DidReporter.reportRequest()
        DeviceIdSdk.requestId(
            context, "XIAOMI", "", 1,
        ) { id ->
            onUserIdReceived(context, initCallback, id)
        }
    }

    fun onUserIdReceived(
        context: Context,
        initCallback: (String) -> Unit,
        id: String
    ) {
        DidReporter.reportId(id)
        // With three empty responses the count goes 1, 2, 3; the third stops retrying and
        // initCallback is never called.
        retryCount++
        when {
            id.isEmpty() -> {
                DidReporter.reportResult(false, retryCount, id)
                // 最多请求 3 次
                if (retryCount < 3) {
                    requestUserId(context, initCallback)
                }
            }

            else -> {
                DidReporter.reportResult(true, retryCount, id)
                // The id is stored before the callback runs, so later getUserId calls return it
                // from the cache.
                saveUserId(id)
                initCallback(id)
            }
        }
    }

    private fun saveUserId(userId: String?) {
        // Empty or null ids are never written, keeping the cache check in getUserId meaningful.
        if (!userId.isNullOrEmpty()) {
            UtilsMMkv.putString(USER_ID_KEY, userId)
        }
    }
}
