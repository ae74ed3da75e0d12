/*
 * Groups three nullable lists of Good under goods, list and prize.
 */
package com.app.youzhuang.models

data class GoodPoint(
    val goods: List<Good>? = null,
    val list: List<Good>? = null,
    val prize: List<Good>? = null
)
