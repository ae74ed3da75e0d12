/*
 * Describes one shopping address as immutable values, each defaulting to zero or an empty string.
 */
package com.app.youzhuang.models

import java.io.Serializable

data class ShoppingAddress(val id: Int = 0, val country: String = "",
                         val city: String = "",
                         val address: String = "",
                         val zipcode: String = "",
                         val addressee: String = "",
                         val addressee_mobile: String = "",
                         val is_default: String = "") : Serializable
