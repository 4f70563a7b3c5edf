package com.tencent.start.uicomponent.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

object ActivityForeground {
    fun isForeground(owner: LifecycleOwner) = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}
