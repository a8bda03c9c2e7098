/*
 * Uses reflection on hidden framework fields to check two things about IActivityManagerHook: on
 * the test's SDK it leaves ActivityManager's cached singleton as it was, and its proxy handler
 * passes the real call's exception on unchanged.
 */
package cm.logic.utils

import android.app.ActivityManager
import android.os.RemoteException
import android.util.Singleton
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IActivityManagerHookTest {
    @Test
    fun onSdk35TheCachedActivityManagerIsLeftAsItWas() {
        // IActivityManagerSingleton is a static field, so it is read with a null receiver;
        // mInstance holds the Singleton's cached value.
        val singleton = ActivityManager::class.java.getDeclaredField("IActivityManagerSingleton")
            .apply { isAccessible = true }[null] as Singleton<*>
        val cached = Singleton::class.java.getDeclaredField("mInstance").apply { isAccessible = true }
        // The host caches none: stand one in, which the hook would wrap on API 24 to 28.
        val activityManager = Any()
        cached[singleton] = activityManager
        IActivityManagerHook.iActivityManagerHook()
        // An identity check: any wrapping by the hook would have replaced the object.
        assertSame(activityManager, cached[singleton])
    }

    interface RemoteCall {
        @Throws(RemoteException::class)
        fun call()
    }

    @Test
    fun theProxyRethrowsWhatTheRealCallThrows() {
        val real = object : RemoteCall {
            override fun call() = throw RemoteException("binder died")
        }
        // The handler class is found by its binary name and built through a constructor that takes
        // the object to call.
        val handler = Class.forName("cm.logic.utils.IActivityManagerHook\$IActivityManagerProxy")
            .getDeclaredConstructor(Any::class.java).apply { isAccessible = true }
            .newInstance(real) as InvocationHandler
        val proxy = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteCall::class.java), handler)
        // Passes only if the handler throws the real cause rather than the reflective
        // InvocationTargetException, which Proxy would wrap.
        assertThrows(RemoteException::class.java) { (proxy as RemoteCall).call() }
    }
}
