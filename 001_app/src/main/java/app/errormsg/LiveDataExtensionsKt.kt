/*
 * These are LiveData helpers. reobserve removes an observer before adding it again, so the same
 * observer can be bound anew, even to another owner. setValueOnMain sets the value at once on the
 * main thread and otherwise hands it to LiveDataPoster.
 */
package app.errormsg

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.reobserve(owner: LifecycleOwner, observer: Observer<T>) {
    removeObserver(observer)
    observe(owner, observer)
}

fun <T> MutableLiveData<T>.setValueOnMain(value: T) =
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        this.value = value
    } else {
        LiveDataPoster.postValue(this, value)
    }
