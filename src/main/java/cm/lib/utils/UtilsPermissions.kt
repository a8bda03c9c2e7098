/*
 * Checks runtime permissions against a context, remembers in UtilsMMkv which permissions were ever
 * requested and whether the policy was agreed, and runs the system request through the activity's
 * result registry. canShowRationaleDialog reads the flags that requestPermission writes, so a
 * permission counts as new until its first request.
 */
package cm.lib.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

object UtilsPermissions {
    const val KEY_USER_AGREE_POLICY = "cmlib_user_agree_policy"
    /**
     * One Boolean per permission, stored under this prefix plus the permission name.
     */
    private const val KEY_REQUESTED_PREFIX = "cmlib_permission_requested_"
    /**
     * Each request gets its own registry key from this counter, so overlapping requests never
     * share a key or a callback.
     */
    private val requestCount = AtomicInteger()

    /**
     * An empty list gives true, since nothing is lacking.
     */
    fun hasPermission(ctx: Context, permissions: List<String>): Boolean =
        getLackedPermissions(ctx, permissions).isEmpty()

    fun hasPermission(ctx: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED

    fun getGrantPermissions(ctx: Context, permissions: List<String>): List<String> =
        permissions.filter { hasPermission(ctx, it) }

    fun getLackedPermissions(ctx: Context, permissions: List<String>): List<String> =
        permissions.filterNot { hasPermission(ctx, it) }

    /**
     * True while the system can still show its own request: a permission was never requested
     * before, or the system would show its rationale for one.
     */
    fun canShowRationaleDialog(activity: ComponentActivity, permissions: List<String>): Boolean =
        permissions.any {
            // Example: a permission requested before and with no rationale makes both parts false,
            // but one new permission anywhere in the list makes the whole answer true.
            !UtilsMMkv.getBoolean(KEY_REQUESTED_PREFIX + it) ||
                ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }

    /**
     * Asks the system for the permissions and answers once with (all granted, granted, denied).
     */
    fun requestPermission(
        activity: ComponentActivity,
        permissions: List<String>,
        block: (Boolean, List<String>, List<String>) -> Unit
    ) {
        // The flags are written before launch, so they stay set even if no result ever arrives.
        permissions.forEach { UtilsMMkv.putBoolean(KEY_REQUESTED_PREFIX + it, true) }
        val key = "cmlib_permission_request_" + requestCount.incrementAndGet()
        // Declared before register so the callback can reach it; the key stays registered until
        // unregister, which happens after the single answer.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            key, ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher?.unregister()
            // Grants are read again from the context, not from the result map, so a permission
            // held earlier counts too; for [A held, B refused] the answer is (false, [A], [B]).
            val granted = getGrantPermissions(activity, permissions)
            val denied = getLackedPermissions(activity, permissions)
            block(denied.isEmpty(), granted, denied)
        }
        launcher.launch(permissions.toTypedArray())
    }

    fun hasUserAgreePolicy(): Boolean = UtilsMMkv.getBoolean(KEY_USER_AGREE_POLICY)
}
