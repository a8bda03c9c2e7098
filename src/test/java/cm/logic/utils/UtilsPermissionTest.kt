/*
 * Drives UtilsPermission.requestPermission through three paths for READ_PHONE_STATE: the dialog
 * agreed and the system granting, the dialog refused, and the permission already held. The tests
 * expect true where the dialog appears and false where the answer comes at once, and the callback
 * receives (all granted, granted, denied) in every path.
 */
package cm.logic.utils

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.text.SpannableString
import cm.largeboard.main.setting.WebViewActivity
import cm.lib.utils.UtilsPermissions
import cm.logic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UtilsPermissionTest {
    /**
     * Serves only as a ComponentActivity host; WebViewActivity starts without any extras.
     */
    private val activity = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
    private val phone = listOf(Manifest.permission.READ_PHONE_STATE)
    private var answer: Triple<Boolean, List<String>, List<String>>? = null

    /**
     * "phone" is the function name that isFunctionPermissionDeniedBefore checks later.
     */
    private fun request(): Boolean = UtilsPermission.requestPermission(
        activity, SpannableString("policy"), SpannableString("permission"), "phone",
        permissions = phone
    ) { granted, grantedList, deniedList -> answer = Triple(granted, grantedList, deniedList) }

    private fun clickOnDialog(buttonId: Int) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(buttonId).performClick()
    }

    @Test
    fun policyAgreedThenTheSystemGrants() {
        var heard: Boolean? = null
        UtilsPermission.setPermissionListener { granted, _, _ -> heard = granted }
        assertTrue(request())
        clickOnDialog(R.id.btn_agree)
        assertTrue(UtilsPermissions.hasUserAgreePolicy())

        // Robolectric records the activity's last permission request; the grant is set before the
        // result is delivered, so the recheck sees it.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(phone, asked.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // The result is delivered by hand, because Robolectric does not answer permission requests
        // on its own.
        activity.onRequestPermissionsResult(
            asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)
        )
        assertEquals(Triple(true, phone, emptyList<String>()), answer)
        assertEquals(true, heard)
    }

    @Test
    fun refusingTheDialogDeniesTheFunctionUntilAsked() {
        request()
        clickOnDialog(R.id.btn_refuse)
        // Refusing the dialog answers with every permission denied and none granted, without
        // asking the system.
        assertEquals(Triple(false, emptyList<String>(), phone), answer)
        assertEquals(activity.getString(R.string.toast_permission_tip), ShadowToast.getTextOfLatestToast())
        assertTrue(UtilsPermission.isFunctionPermissionDeniedBefore("phone"))

        // The dialog count taken before the second request shows that no new dialog appears.
        val dialogs = ShadowDialog.getShownDialogs().size
        answer = null
        assertFalse(request())
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertEquals(false, answer?.first)
        // No system request was made either.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun heldPermissionsAnswerAtOnce() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Held already: answered at once, the call returns false, and no dialog was ever created.
        assertFalse(request())
        assertEquals(Triple(true, phone, emptyList<String>()), answer)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
