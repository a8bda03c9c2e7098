/*
 * Checks that showToast shows a toast centred on screen whose custom view is a TextView holding
 * the given text.
 */
package app.common

import android.view.Gravity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastUtilsTest {
    @Test
    fun showsACentredToastWithTheText() {
        ToastUtils.showToast("保存成功")
        val toast = ShadowToast.getLatestToast()
        assertEquals(Gravity.CENTER, toast.gravity)
        // The cast fails if the toast has no TextView as its view.
        assertEquals("保存成功", (toast.view as TextView).text.toString())
    }
}
