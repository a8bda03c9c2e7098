/*
 * Each report writes one info line under the DidReporter tag; tests count these lines, such as the
 * "request" message, to see how often an id was asked for.
 */
package app.stat

import android.util.Log

/**
 * The app's DID statistics, written to the log.
 */
object DidReporter {
    private const val TAG = "DidReporter"

    fun reportInit() {
        Log.i(TAG, "init")
    }

    fun reportRequest() {
        Log.i(TAG, "request")
    }

    fun reportId(id: String) {
        Log.i(TAG, "id=$id")
    }

    fun reportResult(ok: Boolean, count: Int, id: String) {
        Log.i(TAG, "result ok=$ok count=$count id=$id")
    }
}
