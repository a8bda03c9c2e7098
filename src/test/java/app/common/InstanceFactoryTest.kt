/*
 * Checks that two helper paths give the same IStartupManager object and that runDelayed waits on
 * the main looper for its full delay.
 */
package app.common

import android.os.Looper
import app.core.startup.IStartupManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InstanceFactoryTest {
    @Test
    fun aManagerIsOneSharedInstance() {
        // Managers are cached per factory object, so this holds only if both helpers reach the
        // same factory.
        assertSame(createFromMyFactory<IStartupManager>(), createFromSharedFactory<IStartupManager>())
    }

    @Test
    fun runDelayedRunsOnlyAfterTheDelay() {
        var ran = false
        runDelayed(1000) { ran = true }
        // Robolectric runs posted work only when the looper is idled; 999 ms leaves the 1000 ms
        // task pending, and one more millisecond reaches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertFalse(ran)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertTrue(ran)
    }
}
