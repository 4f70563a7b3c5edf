/*
 * Forwards binding attributes to setters on two indicator views. ViewPagerIndicatorV2 receives
 * duration, pause, item count and expose command through one adapter. ViewPagerIndicator gets each
 * of its values through a separate adapter.
 */
package com.tencent.start.common.binding

import androidx.databinding.BindingAdapter

import com.tencent.start.common.view.ViewPagerIndicator
import com.tencent.start.common.view.ViewPagerIndicatorV2

import com.tencent.start.base.common.binding.DelegateCommandWithParam

object ViewPagerIndicatorBindingAdapter {

    /**
     * With requireAll = false, unset primitive attributes arrive as their defaults, 0 or false.
     * They are still passed to the setters, in the order duration, pause, count, then command.
     */
    @JvmStatic
    @BindingAdapter(value = ["indicatorDuration", "indicatorPause", "indicatorCount", "indicatorExposeCmd"], requireAll = false)
    fun setIndicatorData(view: ViewPagerIndicatorV2, duration: Int, pause: Boolean, itemCount: Int, exposeCommand: DelegateCommandWithParam<Int>?) {
        view.setDuration(duration)
        view.setPause(pause)
        view.setItemCount(itemCount)
        view.setExposeCommand(exposeCommand)
    }

    @JvmStatic
    @BindingAdapter("indicatorViewPagerDuration")
    fun setIndicatorViewPagerDuration(view: ViewPagerIndicator, duration: Int) {
        view.setDuration(duration)
    }

    @JvmStatic
    @BindingAdapter("exposeCommand")
    fun setIndicatorViewPagerExposeCommand(view: ViewPagerIndicator, exposeCommand: DelegateCommandWithParam<Int>?) {
        // A null command is passed through unchanged.
        view.setExposeCommand(exposeCommand)
    }

    /**
     * This shares its Kotlin name with the duration adapter but is a separate overload with a
     * Boolean parameter, bound to the pause attribute.
     */
    @JvmStatic
    @BindingAdapter("indicatorViewPagerPause")
    fun setIndicatorViewPagerDuration(view: ViewPagerIndicator, pause: Boolean) {
        view.setPause(pause)
    }
}
