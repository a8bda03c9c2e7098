/*
 * Stores itself in CMLibFactory before AppInitializer runs, because anything reading
 * getApplication during that init needs the application already set.
 */
package cm.largeboard

import android.app.Application
import app.common.AppInitializer
import cm.lib.CMLibFactory

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        CMLibFactory.setApplication(this)
        AppInitializer.init(this)
    }
}
