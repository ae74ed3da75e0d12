/*
 * The signed-in user and the default shipping address, in memory.
 */
package com.app.youzhuang.datasource

import androidx.lifecycle.MutableLiveData
import com.app.youzhuang.models.ShoppingAddress
import com.app.youzhuang.models.User

class AppCache {
    val userLive = MutableLiveData<User>()
    var defaultShoppingAddress: ShoppingAddress? = null
}
