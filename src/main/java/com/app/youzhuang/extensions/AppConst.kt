/*
 * Fixed values of the app.
 */
package com.app.youzhuang.extensions

object AppConst {
    object DateTime {
        /** Chat times come in UTC, as toDate reads them by default. */
        const val FORMAT_DATE_TIME_CHAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        const val FORMAT_DATE_TIME_SERVER = "yyyy-MM-dd HH:mm:ss"
    }
}
