/*
 * Delivers values to a MutableLiveData on the main thread by posting a Runnable to a Handler on
 * the main looper, which is created on first use. Unlike LiveData.postValue, each posted task
 * carries its own value, so several posts made before the main thread runs are each delivered in
 * order rather than merged into the last one.
 */
package app.errormsg

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

object LiveDataPoster {
    @JvmField
    var mainHandler: Handler? = null

    fun <T> postValue(
        liveData: MutableLiveData<T>,
        value: T
    ) {
        if (mainHandler == null) {
            mainHandler = Handler(Looper.getMainLooper())
        }
        mainHandler!!.post(PostValueTask.create(liveData, value))
    }

    class PostValueTask<T> private constructor(
        @JvmField val liveData: MutableLiveData<T>,
        @JvmField val value: T
    ) : Runnable {
        override fun run() {
            liveData.value = value
        }

        companion object {
            fun <T> create(
                liveData: MutableLiveData<T>,
                value: T
            ): PostValueTask<T> {
                return PostValueTask(liveData, value)
            }
        }
    }
}
