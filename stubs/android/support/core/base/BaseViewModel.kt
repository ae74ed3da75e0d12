/*
 * Stand-in for the android.support.core library (no registry serves it): what map reports to.
 */
package android.support.core.base

import android.support.core.event.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val error = SingleLiveEvent<Throwable>()
}
