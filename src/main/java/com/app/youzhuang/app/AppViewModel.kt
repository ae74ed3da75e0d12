/*
 * Every screen's view model: loading and error from BaseViewModel, refreshLoading for pull to refresh.
 */
package com.app.youzhuang.app

import android.support.core.base.BaseViewModel
import androidx.lifecycle.MutableLiveData

open class AppViewModel : BaseViewModel() {
    val refreshLoading = MutableLiveData<Boolean>()
}
