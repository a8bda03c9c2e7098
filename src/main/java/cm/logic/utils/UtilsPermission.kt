/*
 * Gates runtime permission requests behind a consent dialog and a stored per-function denial flag.
 * requestPermission splits the requested permissions into granted and lacking. If none are
 * lacking, it reports success at once. If the function was refused before, it reports failure and
 * may show a toast. Otherwise showPermissionDialog shows a policy or permission dialog, and only
 * agreement leads to the system request or the app settings screen. Refusals are stored in MMKV
 * under FUNCTION_PERMISSION_KEY plus the function name, and canRequestPermission reads them on
 * later calls.
 */
package cm.logic.utils

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import androidx.appcompat.app.AppCompatActivity
import cm.lib.utils.UtilsEnv
import cm.lib.utils.UtilsMMkv
import cm.lib.utils.UtilsPermissions
import cm.logic.CMLogicFactory
import cm.logic.R
import cm.logic.core.config.`in`.IConfigMgr
import cm.logic.tool.PermissionDialog
import cm.logic.tool.PolicyDialog
import h.d.b.a

object UtilsPermission {

    /**
     * The stored key is this prefix plus functionName, so "camera" gives
     * "cmlogic_function_permission_key_camera".
     */
    const val FUNCTION_PERMISSION_KEY = "cmlogic_function_permission_key_"

    /**
     * While true, showPermissionDialog ignores new calls; either dialog callback resets it.
     */
    var isPermissionDialogShowing = false

    /**
     * Global observer called after every system permission result, before the caller's block; it
     * does nothing until setPermissionListener replaces it.
     */
    var mPermissionListener: (Boolean, List<String>, List<String>) -> Unit =
        { _, _, _ -> }


    @JvmStatic
    fun hasAllPermission(permissionList: List<String>): Boolean {
        return UtilsPermissions.hasPermission(CMLogicFactory.getApplication(), permissionList)
    }


    /**
     * 请求权限
     */
    @JvmStatic
    fun requestPermission(
        activity: AppCompatActivity,
        policyContent: SpannableString,
        permissionContent: SpannableString,
        functionName: String,
        toastMsg: String = getResString(R.string.toast_permission_tip),
        permissions: List<String>,
        block: (Boolean, List<String>, List<String>) -> Unit
    ): Boolean {
        val grantList: List<String> = UtilsPermissions.getGrantPermissions(activity, permissions)
        val deniedList: List<String> = UtilsPermissions.getLackedPermissions(activity, permissions)
        //是否已拥有所有的权限
        if (deniedList.isEmpty()) {
            block.invoke(true, grantList, deniedList)
            // Returns false whenever no dialog is shown and true once the dialog flow starts; in
            // that case the result arrives later through block.
            return false
        }
        //是否可以请求权限
        if (!canRequestPermission(functionName)) {
            // Reached when this function was refused before and isS_p() is false, so no dialog or
            // system request is shown again.
            block.invoke(false, grantList, deniedList)
            if (toastMsg.isNotEmpty()) {
                toastMsg.showToast()
            }
            return false
        }
        showPermissionDialog(activity, policyContent, permissionContent) { agree ->
            if (!agree) {
                // Refusing the dialog is stored as a denial for this function, so later calls stop
                // at canRequestPermission.
                setFunctionPermissionDeniedState(functionName, true)
                if (toastMsg.isNotEmpty()) {
                    toastMsg.showToast()
                }
                block.invoke(false, grantList, deniedList)
                return@showPermissionDialog
            }
            //是否可以跳转到系统设置
            if (!UtilsPermissions.canShowRationaleDialog(activity, deniedList)) {
                //跳转到系统设置
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // When the rationale check is false, the user is sent to this app's details page
                // in Settings; block is not called on this path.
                intent.data = Uri.parse("package:${activity.packageName}")
                activity.startActivity(intent)
                return@showPermissionDialog
            }
            if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                a.a("request", "", functionName)
            }
            //请求权限
            UtilsPermissions.requestPermission(activity, permissions) { isGranted, grantedList, deniedList ->
                if (!isGranted) {
                    setFunctionPermissionDeniedState(functionName, true)
                    if (toastMsg.isNotEmpty()) {
                        toastMsg.showToast()
                    }
                }
                if (permissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                    a.a(
                        if (UtilsPermissions.hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) "get" else "denied",
                        UtilsEnv.getIMEI(activity),
                        functionName
                    )
                }
                // The listener and block get the lists from the system result, not the ones
                // computed on entry.
                mPermissionListener.invoke(isGranted, grantedList, deniedList)
                block.invoke(isGranted, grantedList, deniedList)
                //如果当前已同意协议
                if (UtilsPermissions.hasUserAgreePolicy()) {
                    //必须拉取和请求一次配置
                    UtilsMgr.getLogicMgr(IConfigMgr::class.java).postLoadAndRequestConfig()
                }
            }
        }
        return true
    }

    @JvmStatic
    fun setPermissionListener(listener: (Boolean, List<String>, List<String>) -> Unit) {
        this.mPermissionListener = listener
    }


    /**
     * 显示权限弹框
     */
    @JvmStatic
    fun showPermissionDialog(
        activity: AppCompatActivity,
        policyContent: SpannableString,
        permissionContent: SpannableString,
        block: (Boolean) -> Unit
    ) {
        // A call made while a dialog is up returns without showing anything or calling block.
        if (isPermissionDialogShowing) {
            return
        }
        // Until the policy is accepted, the policy dialog is shown instead, and its answer reaches
        // block the same way.
        if (UtilsPermissions.hasUserAgreePolicy()) {
            PermissionDialog(
                activity, permissionContent,
                object : PermissionDialog.IPermissionDialogCallback {
                    override fun onAgree() {
                        isPermissionDialogShowing = false
                        block.invoke(true)
                    }

                    override fun onRefuse() {
                        isPermissionDialogShowing = false
                        block.invoke(false)
                    }
                }
            ).show(cancelable = true, false)

        } else {
            PolicyDialog(
                activity, policyContent,
                object : PolicyDialog.IPolicyDialogCallback {
                    override fun onAgree() {
                        isPermissionDialogShowing = false
                        block.invoke(true)
                    }

                    override fun onRefuse() {
                        isPermissionDialogShowing = false
                        block.invoke(false)
                    }
                }
            ).show(cancelable = true, false)
        }
        // Set after show(); the callbacks clear it, so this relies on them running later.
        isPermissionDialogShowing = true
    }

    /**
     * 是否可以请求权限
     */
    fun canRequestPermission(functionName: String): Boolean {
        // When isS_p() returns true, requests go through even after an earlier denial.
        return UtilsMgr.getLogicMgr(IConfigMgr::class.java)
            .isS_p() || !isFunctionPermissionDeniedBefore(functionName)
    }

    /**
     * 功能模块权限是否之前拒绝过
     */
    fun isFunctionPermissionDeniedBefore(functionName: String): Boolean {
        // An empty name never counts as denied, though setFunctionPermissionDeniedState still
        // writes under the bare prefix.
        if (functionName.isEmpty()) {
            return false
        }
        return UtilsMMkv.getBoolean(FUNCTION_PERMISSION_KEY + functionName)
    }

    /**
     * 更新功能模块权限被拒绝的状态
     */
    fun setFunctionPermissionDeniedState(functionName: String, isDenied: Boolean) {
        // Passing false clears the denial, so the dialog flow can run again.
        UtilsMMkv.putBoolean(FUNCTION_PERMISSION_KEY + functionName, isDenied)
    }


}
