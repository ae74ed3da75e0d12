/*
 * App-wide events from one screen to another.
 */
package com.app.youzhuang.app

import android.support.core.event.SingleLiveEvent
import com.app.youzhuang.models.ShoppingAddress

class AppEvent {
    val refreshProfile = SingleLiveEvent<Void?>()
    val refreshShoppingAddress = SingleLiveEvent<Void?>()
    val refreshSelectShoppingAddress = SingleLiveEvent<ShoppingAddress?>()
}
