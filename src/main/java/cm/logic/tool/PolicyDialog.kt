/*
 * Forwards every callback method to the caller's callback except onAgree, which first stores
 * KEY_USER_AGREE_POLICY as true, so hasUserAgreePolicy already reads true when the caller hears
 * the agreement.
 */
package cm.logic.tool

import android.app.Activity
import cm.lib.utils.UtilsMMkv
import cm.lib.utils.UtilsPermissions

/**
 * The permission dialog for the policy: agreeing first records the agreement.
 */
class PolicyDialog(
    activity: Activity,
    content: CharSequence,
    callback: IPolicyDialogCallback
) : PermissionDialog(activity, content, object : IPermissionDialogCallback by callback {
    override fun onAgree() {
        UtilsMMkv.putBoolean(UtilsPermissions.KEY_USER_AGREE_POLICY, true)
        callback.onAgree()
    }
}) {

    interface IPolicyDialogCallback : IPermissionDialogCallback
}
