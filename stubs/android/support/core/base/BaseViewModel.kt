/*
 * Stand-in for the android.support.core library (no registry serves it): the view model that
 * map reports to, with its loading flag and the errors of its mapped blocks.
 */
package android.support.core.base

import android.support.core.event.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val error = SingleLiveEvent<Throwable>()
}
