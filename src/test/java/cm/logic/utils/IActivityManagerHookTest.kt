package cm.logic.utils

import android.app.ActivityManager
import android.util.Singleton
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IActivityManagerHookTest {
    @Test
    fun onSdk35TheCachedActivityManagerIsLeftAsItWas() {
        val singleton = ActivityManager::class.java.getDeclaredField("IActivityManagerSingleton")
            .apply { isAccessible = true }[null] as Singleton<*>
        val cached = Singleton::class.java.getDeclaredField("mInstance").apply { isAccessible = true }
        // The host caches none: stand one in, which the hook would wrap on API 24 to 28.
        val activityManager = Any()
        cached[singleton] = activityManager
        IActivityManagerHook.iActivityManagerHook()
        assertSame(activityManager, cached[singleton])
    }
}
