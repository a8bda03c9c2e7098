/*
 * Small Activity, Fragment and Context extensions. The startPage family all build an Intent for
 * the reified class T, let the caller's block fill it, then start it; the Activity and Context
 * variants let a failed start throw, while the Fragment variant and both for-result variants
 * swallow any exception, so a failed start there simply does nothing. getTopActivity and
 * hideKeyboard each ask the activity for a system service and return or do nothing when it has no
 * task or no focused view.
 */
package cm.largeboard.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * At most one task is asked for. An empty list or a null topActivity is caught, and the result is
 * then "".
 */
fun Activity.getTopActivity(): String {
    val am = getSystemService(Activity.ACTIVITY_SERVICE) as ActivityManager
    // The list is ordered most recent first, so index 0 is the task in front.
    val running = am.getRunningTasks(1)
    return try {
        running[0].topActivity!!.className
    } catch (e: Exception) {
        ""
    }
}

/**
 * 隐藏键盘
 */
fun Activity.hideKeyboard() {
    //软键盘未设置为隐藏状态时才处理
    if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
        // The whole softInputMode is compared, adjust bits included, so only a mode that is
        // exactly the hidden state skips the call.
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //如果窗口存在，先隐藏键盘
        val focusedView = currentFocus
        // With no focused view, the keyboard is left as it is.
        focusedView?.let {
            inputMethodManager.hideSoftInputFromWindow(
                it.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }
}

/**
 * 跳转页面
 * @param block Intent.() -> Unit
 */
inline fun <reified T> Activity.startPage(block: Intent.() -> Unit = {}) {
    // T is reified, so T::class.java names the target class, and the block adds extras before the
    // start.
    val intent = Intent(this, T::class.java)
    intent.block()
    startActivity(intent)
}

inline fun <reified T> startPage(context: Context, block: Intent.() -> Unit = {}) {
    val intent = Intent(context, T::class.java)
    // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so the flag
    // is added here.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // The block runs after the flag is set, so it can still change flags or add extras.
    intent.block()
    context.startActivity(intent)
}

inline fun <reified T> Fragment.startPage(block: Intent.() -> Unit = {}) {
    // Any failure, such as an unattached fragment, is swallowed and nothing starts.
    try {
        val intent = Intent(activity, T::class.java)
        intent.block()
        startActivity(intent)
    } catch (e: Exception) {
    }
}

/**
 * startActivityForResult
 */
inline fun <reified T> Activity.startPageForResult(requestCode: Int, block: Intent.() -> Unit = {}) {
    // requestCode comes back in this activity's onActivityResult; any exception is swallowed, so a
    // failed start gives no result at all.
    try {
        val intent = Intent(this, T::class.java)
        intent.block()
        startActivityForResult(intent, requestCode)
    } catch (e: Exception) {
    }
}

inline fun <reified T> Fragment.startPageForResult(requestCode: Int, block: Intent.() -> Unit = {}) {
    try {
        val intent = Intent(activity, T::class.java)
        intent.block()
        startActivityForResult(intent, requestCode)
    } catch (e: Exception) {
    }
}
