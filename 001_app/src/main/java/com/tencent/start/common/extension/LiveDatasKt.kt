/*
 * Sets a LiveData value directly on the main thread, and hands it to LiveDataUtils.postSetValue on
 * any other thread.
 */
package com.tencent.start.common.extension

import android.os.Looper

import androidx.lifecycle.MutableLiveData

/**
 * 非UI线程也可以用
 *
 * 设置新值，无论主线程还是异步线程都可以操作任意MutableLiveData且更改
 */
fun <T> MutableLiveData<T>.setValueAuto(value: T) {
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        this.value = value
    } else {
        LiveDataUtils.postSetValue(this, value)
    }
}
