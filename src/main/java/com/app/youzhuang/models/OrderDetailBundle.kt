/*
 * Pairs an optional good with an optional shopping address as one Serializable value.
 */
package com.app.youzhuang.models

import java.io.Serializable

data class OrderDetailBundle(val good: Good?, val shoppingAddress: ShoppingAddress?) : Serializable
