/*
 * Checks that an id already stored under USER_ID_KEY is answered with no DidReporter request.
 */
package app.common

import cm.lib.utils.UtilsMMkv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UserIdManagerTest {
    @Test
    fun aStoredIdIsAnsweredAtOnceWithoutARequest() {
        UtilsMMkv.putString(UserIdManager.USER_ID_KEY, "did-42")
        var userId = ""
        // No looper idling follows, so the callback must run synchronously inside getUserId.
        UserIdManager.getUserId(RuntimeEnvironment.getApplication()) { userId = it }
        assertEquals("did-42", userId)
        assertTrue(ShadowLog.getLogsForTag("DidReporter").none { it.msg == "request" })
    }
}
