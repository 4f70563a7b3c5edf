/*
 * Each invocation obtains a MineUserViewModel by handing the lifecycle owner, qualifier and
 * parameters to b_2.a.
 */
package com.tencent.start.ui

import androidx.lifecycle.LifecycleOwner

import app.client.core.viewmodel.MineUserViewModel

import k.g.b.b.h.a.b_2

class MineUserViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: k.g.c.l.a?,
    private val parameters: (() -> Any)?,
) : () -> MineUserViewModel {

    override fun invoke(): MineUserViewModel {
        // The owner given here is a LifecycleOwner, not a ViewModelStoreOwner.
        return b_2.a(owner, MineUserViewModel::class, qualifier, parameters)
    }
}
