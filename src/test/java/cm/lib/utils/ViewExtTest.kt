/*
 * Checks setVisible and the outline radius that each clip helper gives a view laid out at 100 by
 * 40 px.
 */
package cm.lib.utils

import android.graphics.Outline
import android.view.View
import cm.logic.utils.clipCorner as logicClipCorner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Both ViewExt copies, cm.lib's and cm.logic's; xhdpi makes 1dp 2px.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ViewExtTest {
    private val view = View(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 100, 40) }

    private fun outlineRadius(): Float = Outline().also { view.outlineProvider.getOutline(view, it) }.radius

    @Test
    fun setVisibleHidesAndShows() {
        view.setVisible(false)
        // false means GONE, not INVISIBLE.
        assertEquals(View.GONE, view.visibility)
        view.setVisible(true)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun clipOutlinesHaveTheirRadius() {
        view.clipHalfHeightCorner()
        // Half the 40 px height, taken in pixels with no dp conversion.
        assertEquals(20f, outlineRadius())
        view.clipCorner(8)
        // 8 dp becomes 16 px here, and the logic copy's 6 dp below becomes 12 px.
        assertEquals(16f, outlineRadius())
        view.logicClipCorner(6)
        assertEquals(12f, outlineRadius())
    }
}
