/*
 * Checks the normal start: MyApplication was created, AppInitializer has run, and once the main
 * looper is idle getUserId answers a non-empty id that is also stored under USER_ID_KEY.
 */
package cm.largeboard

import android.os.Looper
import app.common.AppInitializer
import app.common.UserIdManager
import cm.lib.utils.UtilsMMkv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: Robolectric builds MyApplication from the manifest before the test.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startRunsModuleSetupAndTheDeviceIdSdkAnswers() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        assertTrue(AppInitializer.isInitialized())

        var userId = ""
        UserIdManager.getUserId(app) { userId = it }
        // The answer arrives through the main looper, so userId stays empty until it is drained.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(userId.isNotEmpty())
        assertEquals(userId, UtilsMMkv.getString(UserIdManager.USER_ID_KEY))
    }
}
