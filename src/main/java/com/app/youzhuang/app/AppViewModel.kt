/*
 * The view model every screen's extends: loading and error come from BaseViewModel, and
 * refreshLoading drives pull-to-refresh spinners.
 */
package com.app.youzhuang.app

import android.support.core.base.BaseViewModel
import androidx.lifecycle.MutableLiveData

open class AppViewModel : BaseViewModel() {
    val refreshLoading = MutableLiveData<Boolean>()
}
