/*
 * init runs the activity-manager hook and then passes the application from MyFactory to
 * UserIdManager, so CMLibFactory must already hold the application.
 */
package app.core.startup

import app.common.UserIdManager
import app.core.MyFactory
import cm.logic.utils.IActivityManagerHook

/**
 * Starts the parts that nothing else starts.
 */
class StartupManager : IStartupManager {
    override fun init() {
        IActivityManagerHook.iActivityManagerHook()
        UserIdManager.init(MyFactory.getApplication())
    }
}
