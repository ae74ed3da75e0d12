/*
 * Wraps a nullable list of Event records, null when not given.
 */
package com.app.youzhuang.models

data class EventData(
    var list: List<Event>? = null
)
