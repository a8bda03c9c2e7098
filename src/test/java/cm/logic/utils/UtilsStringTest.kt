/*
 * Checks the phone-number rule on fixed cases and that parseToString turns a string resource id
 * into the application's text for it.
 */
package cm.logic.utils

import cm.logic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UtilsStringTest {
    @Test
    fun phoneNumberRule() {
        assertTrue("13912345678".isPhoneNumber())
        assertTrue("13412345678".isPhoneNumber())
        // The same length as the accepted numbers but rejected, so the digit after 134 matters.
        assertFalse("13491234567".isPhoneNumber())
        assertFalse("14612345678".isPhoneNumber())
        // Ten digits, one short of the accepted length.
        assertFalse("1391234567".isPhoneNumber())
        assertFalse("".isPhoneNumber())
    }

    @Test
    fun resourcesComeFromTheApplication() {
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.toast_permission_tip),
            R.string.toast_permission_tip.parseToString()
        )
    }
}
