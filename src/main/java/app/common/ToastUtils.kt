/*
 * Shows a centered toast built from a custom TextView with white 16sp text, a drawable background
 * and 10dp padding, handing it to SafeToast to display.
 */
package app.common

import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.core.MyFactory
import cm.largeboard.R
import cm.lib.utils.UtilsSize
import lib.toast.safe.util.SafeToast

object ToastUtils {
    fun showToast(content: String, duration: Int = Toast.LENGTH_SHORT) {
        // Uses the application context, so callers need no Activity.
        val context = MyFactory.getApplication()
        Toast(context).let { t ->
            t.setGravity(Gravity.CENTER, 0, 0)
            TextView(context).let { tv ->
                tv.text = content
                tv.background = ContextCompat.getDrawable(context, R.drawable.selector_button_select)
                tv.setTextColor(Color.WHITE)
                tv.textSize = 16f
                // Converts 10dp to pixels for the current screen density and applies it on all
                // four sides.
                val padding = UtilsSize.dpToPx(context, 10)
                tv.setPadding(padding, padding, padding, padding)
                t.view = tv
            }
            t.duration = duration
            SafeToast.show(t)
        }
    }
}
