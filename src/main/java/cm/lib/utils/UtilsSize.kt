/*
 * Converts dp to px by the display density, adding 0.5 before truncating: 7 dp at density 1.5 is
 * 10.5 + 0.5 = 11 px.
 */
package cm.lib.utils

import android.content.Context

object UtilsSize {
    fun dpToPx(ctx: Context, dp: Int): Int = dpToPx(ctx, dp.toFloat())

    fun dpToPx(ctx: Context, dp: Float): Int = (dp * ctx.resources.displayMetrics.density + 0.5f).toInt()
}
