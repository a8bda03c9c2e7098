/*
 * Top-level helpers that resolve an ICMObj interface from one of three factories by reified type,
 * plus a helper that runs a block later on the main thread.
 */
package app.common

import android.os.Handler
import android.os.Looper
import app.core.MyFactory
import cm.lib.core.`in`.ICMObj
import cm.tt.cmmediationchina.CMMediationFactory
import cm.wallpaper.CMWallpaperFactory

/**
 * Passes both the interface type M and the implementation type N to the factory; N must be a
 * subtype of M.
 */
inline fun <reified M : ICMObj, reified N : M> createWithNextType(): M {
    return MyFactory.getInstance().createInstance(M::class.java, N::class.java)
}

inline fun <reified M : ICMObj> createFromSharedFactory(): M {
    return MyFactory.sInstance.createInstance(M::class.java)
}

inline fun <reified M : ICMObj> createMediationInstance(): M {
    return CMMediationFactory.getInstance().createInstance(M::class.java)
}

inline fun <reified M : ICMObj> createFromMyFactory(): M {
    return MyFactory.getInstance().createInstance(M::class.java)
}

inline fun <reified M : ICMObj> createWallpaperInstance(): M {
    return CMWallpaperFactory.getInstance().createInstance(M::class.java)
}

/**
 * A new main-looper Handler is made per call and not returned, so the posted block cannot be
 * cancelled and runs on the main thread after at least delayMillis.
 */
fun runDelayed(delayMillis: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMillis)
}
