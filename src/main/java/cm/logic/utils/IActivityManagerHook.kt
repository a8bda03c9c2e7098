/*
 * Replaces the IActivityManager cached in the platform's android.util.Singleton with a
 * java.lang.reflect.Proxy, only on API 24 to 28. iActivityManagerHook picks the class holding the
 * singleton by SDK level, reads the singleton's mInstance field, wraps that real object in
 * IActivityManagerProxy and writes the proxy back into the same field. After that, calls made
 * through the singleton go through the handler, which forwards each one by reflection and drops
 * only failures of reportSizeConfigurations. The proxy is written last and every step sits inside
 * one catch, so a reflective failure before that write leaves the singleton unchanged.
 */
package cm.logic.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.os.Build
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * 对ActivityManager里面的IActivityManager调用，hook替换一个新的IActivityManager对象。IActivityManager是进程内对AMS操作的句柄，
 * 所有AMS服务相关的操作都是通过IActivityManager去执行的。这里用一个动态代理替换android.util.Singleton里缓存的真正的IActivityManager，
 * 真正的IActivityManager作为一个变量保存在代理里，所有方法都通过反射转发给真实的IActivityManager，
 * 只是reportSizeConfigurations抛出的异常会被忽略。
 */
object IActivityManagerHook {
    private const val TAG = "IActivityManagerHook"

    @Throws(IllegalAccessException::class)
    private fun getIActivityManagerSingletonInstance(singletonCls: Class<*>): Any? {
        // Matches fields by exact type rather than by name and returns the first hit; field[null]
        // reads a static value, and null means no field of that type exists.
        for (field in ActivityManager::class.java.declaredFields) {
            if (field.type == singletonCls) {
                field.isAccessible = true
                return field[null]
            }
        }
        return null
    }

    @SuppressLint("PrivateApi")
    @Throws(ClassNotFoundException::class, IllegalAccessException::class)
    private fun getIActivityManagerSingletonInstanceN(singletonCls: Class<*>): Any? {
        // Same type-based scan, but on ActivityManagerNative, which holds the singleton on API 24
        // and 25.
        for (field in Class.forName("android.app.ActivityManagerNative").declaredFields) {
            if (field.type == singletonCls) {
                field.isAccessible = true
                return field[null]
            }
        }
        return null
    }

    /**
     * 仅在API 24 ~ 28上替换IActivityManager。
     */
    @SuppressLint("PrivateApi")
    fun iActivityManagerHook() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return
        }
        try {
            // 获取android.util.Singleton<IActivityManager>类实例
            val singletonCls = Class.forName("android.util.Singleton")
            // API 25及以下单例在ActivityManagerNative中，之后在ActivityManager中
            val iActivityManagerSingleton: Any? =
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    getIActivityManagerSingletonInstanceN(singletonCls)
                } else {
                    getIActivityManagerSingletonInstance(singletonCls)
                }
            if (iActivityManagerSingleton == null) {
                return
            }
            // 获取IActivityManager对象
            val mInstanceField = singletonCls.getDeclaredField("mInstance").also { it.isAccessible = true }
            val rawIA = mInstanceField[iActivityManagerSingleton]
            // A null mInstance leaves nothing to forward to, so the hook is skipped rather than
            // wrapping null.
            if (rawIA == null) {
                return
            }

            val amInvocationHandler = IActivityManagerProxy(rawIA)
            // 获取本地IActivityManager对象代理实例
            val iActivityManagerClass = Class.forName("android.app.IActivityManager")
            // The proxy implements only IActivityManager and is defined in that interface's class
            // loader.
            val proxyIA = Proxy.newProxyInstance(
                iActivityManagerClass.classLoader,
                arrayOf(iActivityManagerClass), amInvocationHandler
            )
            // Writing the proxy is the last step, so callers never see a half-built replacement.
            mInstanceField[iActivityManagerSingleton] = proxyIA
        } catch (ignore: Throwable) {
        }
    }

    private class IActivityManagerProxy(private val instance: Any) :
        InvocationHandler {
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?): Any? {
            if ("reportSizeConfigurations" == method.name) {
                // 忽略reportSizeConfigurations抛出的异常
                var result: Any? = null
                try {
                    // A method with no parameters arrives with args null, so an empty array is
                    // spread instead; any exception is dropped and null is returned, which matches
                    // a void result.
                    result = method.invoke(instance, *(args ?: arrayOf<Any>()))
                } catch (ex: Exception) {
                }
                return result
            }
            // Every other method goes straight to the real object; what it throws is unwrapped from
            // InvocationTargetException and rethrown as it was.
            try {
                return method.invoke(instance, *(args ?: arrayOf<Any>()))
            } catch (e: InvocationTargetException) {
                // Rethrowing the target exception lets callers catch the same RemoteException or
                // runtime error the real object threw, not the reflection wrapper.
                throw e.targetException
            }
        }
    }


}
