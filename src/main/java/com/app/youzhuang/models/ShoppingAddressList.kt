/*
 * Wraps shopping addresses read from the JSON key "address"; the list may be null.
 */
package com.app.youzhuang.models

import com.google.gson.annotations.SerializedName

data class ShoppingAddressList(@SerializedName("address") var mShoppingAddresses: List<ShoppingAddress>? = null)
