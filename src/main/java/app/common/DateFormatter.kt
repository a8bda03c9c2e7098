/*
 * Builds date strings in the default locale and truncates timestamps to local midnight; every
 * method works on epoch milliseconds or the current time.
 */
package app.common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateFormatter {
    fun formatDate(time: Long): String {
        // Each call creates its own formatter, so no SimpleDateFormat instance is shared between
        // threads.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return simpleDateFormat.format(Date(time))
    }

    fun getChineseDate(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd  EEEE", Locale.getDefault())
        return simpleDateFormat.format(Date())
    }

    /**
     * Clears hour, minute, second and millisecond in the default time zone, so any moment of a day
     * maps to that day's midnight.
     */
    fun startOfDay(timestamp: Long): Long {
        Calendar.getInstance().let {
            it.timeInMillis = timestamp
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
            return it.timeInMillis
        }
    }

    fun getToday(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return simpleDateFormat.format(Date())
    }
}
