package app.viewitem

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * What the hang-up's float ball shows beside its game and countdown (HangItemBinding): its
 * animation and whether it plays, the hang-up's state in its colour, and its background.
 */
class HangItemViewModel {
    val tvHangFile = ObservableField<String>()
    @get:JvmName("getIsAnimHangVisible")
    val isAnimHangVisible = ObservableBoolean(false)
    val tvHangColor = ObservableField<Int>()
    val tvHangState = ObservableField<String>()
    val bgResId = ObservableField<Int>()
}
