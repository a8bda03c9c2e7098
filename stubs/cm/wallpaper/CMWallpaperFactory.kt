// Stand-in for the wallpaper SDK's factory, which can't be had here: the project names no
// wallpaper type, so nothing is registered.
package cm.wallpaper

import cm.lib.CMLibFactory

class CMWallpaperFactory private constructor() : CMLibFactory() {
    companion object {
        private val sInstance = CMWallpaperFactory()

        fun getInstance(): CMWallpaperFactory = sInstance
    }
}
