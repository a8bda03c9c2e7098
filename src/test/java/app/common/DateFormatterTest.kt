/*
 * Checks that startOfDay maps every time within one local day to the same instant and the next day
 * to another, and that formatDate prints that instant as year-month-day with dashes.
 */
package app.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import java.util.Calendar

class DateFormatterTest {
    /**
     * set leaves the milliseconds of the current time in place, so startOfDay must drop them for
     * the equalities to hold.
     */
    private fun time(day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance().apply { set(2026, Calendar.MARCH, day, hour, minute, 30) }.timeInMillis

    @Test
    fun startOfDayIsLocalMidnight() {
        val morning = DateFormatter.startOfDay(time(15, 0, 5))
        assertEquals(morning, DateFormatter.startOfDay(time(15, 23, 59)))
        assertNotEquals(morning, DateFormatter.startOfDay(time(16, 0, 0)))
        assertEquals("2026-03-15", DateFormatter.formatDate(morning))
    }
}
