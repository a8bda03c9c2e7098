/*
 * Checks that the outer id is 16 lowercase hex characters, made once, returned unchanged on later
 * calls and stored in UtilsMMkv under its key, and that the app id getter returns a fixed value.
 */
package app.common

import cm.lib.utils.UtilsMMkv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OuterIdManagerTest {
    @Test
    fun outerIdIsMadeOnceAndKept() {
        val id = OuterIdManager.getOuterId()
        assertTrue(id.matches(Regex("[0-9a-f]{16}")))
        assertEquals(id, OuterIdManager.getOuterId())
        assertEquals(id, UtilsMMkv.getString(OuterIdManager.getOuterIdKey()))
    }

    @Test
    fun appIdComesFromTheAdSdkParams() {
        assertEquals("c4b7d2e91a", OuterIdManager.getBaiduNovelAppId())
    }
}
