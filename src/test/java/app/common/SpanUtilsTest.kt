/*
 * Checks setColorSpan: in "a b a" only the first "a" gets a colour span, and a word that is not in
 * the text adds no span.
 */
package app.common

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpanUtilsTest {
    @Test
    fun onlyTheFirstMatchIsSpanned() {
        val text = SpannableString("a b a")
        text.setColorSpan("a", Color.RED)
        text.setColorSpan("z", Color.BLUE)
        val spans = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        // One span covering index 0 to 1, the first of the two matches; the call for "z" added
        // none.
        assertEquals(1, spans.size)
        assertEquals(Color.RED, spans[0].foregroundColor)
        assertEquals(0, text.getSpanStart(spans[0]))
        assertEquals(1, text.getSpanEnd(spans[0]))
    }
}
