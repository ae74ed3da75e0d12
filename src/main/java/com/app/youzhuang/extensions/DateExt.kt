/*
 * Converts date strings between fixed patterns, into Date values or epoch milliseconds, and
 * classifies timestamps as today, yesterday or tomorrow. Every call builds a fresh
 * SimpleDateFormat with the default locale; only toDate sets a time zone, and it defaults to UTC.
 */
package com.app.youzhuang.extensions

import android.text.format.Time
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun String.toDateBirthday(format: String): Int {
    val serverFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val outputFormat = SimpleDateFormat(format, Locale.getDefault())
    try {
        // The parsed date is reformatted and read as a number, so format must yield only digits,
        // for example yyyy. Any parse or number failure returns 0.
        return outputFormat.format(serverFormat.parse(this) ?: 0).toInt()
    } catch (e: Exception) {
        return 0
    }
}

fun String?.formatDate(format: String): String {
    // Null gives "" and empty input is returned unchanged; anything else must follow yyyy-MM-dd.
    if (this == null || this.isEmpty()) return this.orEmpty()
    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val resultFormat = SimpleDateFormat(format, Locale.getDefault())
    return resultFormat.format(inputFormat.parse(this) ?: 0)
}

fun String.toDate(dateFormat: String = AppConst.DateTime.FORMAT_DATE_TIME_CHAT, timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Date {
    val parser = SimpleDateFormat(dateFormat, Locale.getDefault())
    parser.timeZone = timeZone
    return parser.parse(this)
}

fun String.formatServer(): String {
    val format = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
    val resultFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    // Turns a month-name date in the MMM dd, yyyy pattern into yyyy-MM-dd.
    return resultFormat.format(format.parse(this) ?: 0)
}

fun String.toMillisecond(): Long {
    val formatAndroid = SimpleDateFormat(AppConst.DateTime.FORMAT_DATE_TIME_SERVER, Locale.getDefault())
    return formatAndroid.parse(this).time
}

fun String.toMillisecond(format: String): Long {
    val formatAndroid = SimpleDateFormat(format, Locale.getDefault())
    return formatAndroid.parse(this).time
}

fun String.getDateFromString(): String {
    // Keeps the yyyy-MM-dd part of a longer timestamp and swaps the dashes for dots. Strings of
    // ten characters or fewer give an empty string.
    val subString = if (this.length > 10) this.substring(0, 10) else ""
    return subString.replace("-", ".")
}

fun isToday(t: Long): Boolean {
    val nowTime = Time()
    nowTime.set(t)
    val thenYear = nowTime.year
    val thenMonth = nowTime.month
    val thenMonthDay = nowTime.monthDay

    // The same Time object is reused: the fields of t are saved first, and then it is overwritten
    // with the current moment.
    nowTime.set(System.currentTimeMillis())
    return thenYear == nowTime.year && thenMonth == nowTime.month && thenMonthDay == nowTime.monthDay
}

fun isYesterday(t: Long): Boolean {
    val nowTime = Time()
    nowTime.set(t)
    val thenYear = nowTime.year
    val thenMonth = nowTime.month
    val thenMonthDay = nowTime.monthDay

    val calendar = Calendar.getInstance()
    // Moving the calendar back one day handles month and year boundaries before its fields are
    // compared with those of t.
    calendar.add(Calendar.DATE, -1)
    return thenYear == calendar.get(Calendar.YEAR)
            && thenMonth == calendar.get(Calendar.MONTH)
            && thenMonthDay == calendar.get(Calendar.DAY_OF_MONTH)
}

fun isToMorrow(t: Long): Boolean {
    val nowTime = Time()
    nowTime.set(t)
    val thenYear = nowTime.year
    val thenMonth = nowTime.month
    val thenMonthDay = nowTime.monthDay

    val calendar = Calendar.getInstance()
    calendar.add(Calendar.DATE, 1)
    return thenYear == calendar.get(Calendar.YEAR)
            && thenMonth == calendar.get(Calendar.MONTH)
            && thenMonthDay == calendar.get(Calendar.DAY_OF_MONTH)
}
