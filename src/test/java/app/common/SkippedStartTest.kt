/*
 * Marks AppInitializer as done before calling init, then asks for the user id and expects no
 * answer and exactly three "request" lines from DidReporter.
 */
package app.common

import android.app.Application
import android.os.Looper
import cm.lib.CMLibFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * A plain Application, so that the test sets up the app itself (surefire gives each test class a
 * JVM of its own, so no earlier start ran).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SkippedStartTest {
    @Test
    fun setInitializedSkipsModuleSetupSoTheDidIsAskedThreeTimesInVain() {
        val app = RuntimeEnvironment.getApplication()
        // A plain Application never runs MyApplication.onCreate, so the application must be stored
        // here before anything reads it.
        CMLibFactory.setApplication(app)
        AppInitializer.setInitialized(true)
        AppInitializer.init(app)

        // The device id SDK was never initialised: each answer is empty.
        var answered = false
        UserIdManager.getUserId(app) { answered = true }
        // Runs all work posted to the main looper, so every request has finished before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(answered)
        assertEquals(3, ShadowLog.getLogsForTag("DidReporter").count { it.msg == "request" })
    }
}
