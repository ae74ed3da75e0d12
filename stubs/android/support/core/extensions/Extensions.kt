/*
 * Stand-in for the android.support.core library (no registry serves it): its extensions that the app calls.
 */
package android.support.core.extensions

import android.os.Bundle
import android.support.core.base.BaseViewModel
import android.support.core.event.SingleLiveEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.io.Serializable
import java.util.concurrent.Executors

private val worker = Executors.newCachedThreadPool()

/** Runs [function] off the main thread on each value; its result or error is posted. */
fun <T, R> LiveData<T>.map(owner: BaseViewModel, loading: MutableLiveData<Boolean> = owner.loading, function: (T) -> R?): LiveData<R> {
    val result = SingleLiveEvent<R>()
    observeForever { value ->
        loading.value = true
        worker.execute {
            try {
                result.postValue(function(value))
            } catch (e: Throwable) {
                owner.error.postValue(e)
            } finally {
                loading.postValue(false)
            }
        }
    }
    return result
}

fun <T> LiveData<T>.observe(owner: LifecycleOwner, function: (T?) -> Unit) = observe(owner, Observer<T> { function(it) })

fun <T> MutableLiveData<T>.call() {
    value = null
}

/** Keyed by the class name, as argument reads it back. */
fun Any.toBundle() = Bundle().apply { putSerializable(this@toBundle.javaClass.name, this@toBundle as Serializable) }

/** Sizes a stand-in status bar view to the real one and paints it in [color] when given. */
fun Fragment.initStatusBar(statusBar: View, color: Int? = null) {
    statusBar.layoutParams = statusBar.layoutParams.apply { height = statusBarHeight() }
    if (color != null) statusBar.setBackgroundColor(color)
}

/** Moves [view] below the status bar, for content drawn beneath it. */
fun Fragment.setMargin(view: View) {
    view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply { topMargin = statusBarHeight() }
}

private fun Fragment.statusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
