package app.viewitem

import android.text.SpannableString
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * What the queue's float ball shows: its waiting animation or its success one, the queue's state
 * in its colour, and its background.
 */
class AnimQueueItem {
    @get:JvmName("getIsAnimQueueVisible")
    val isAnimQueueVisible = ObservableBoolean(false)
    @get:JvmName("getIsAnimSuccessVisible")
    val isAnimSuccessVisible = ObservableField(false)
    val animQueueFile = ObservableField<String>()
    val tvQueueColor = ObservableField<Int>()
    val tvQueueState = ObservableField<SpannableString>()
    val bgResId = ObservableField<Int>()
}
