/*
 * Each invocation obtains a MineViewModel through k.g.b.b.h.a.a.a, passing along the fragment,
 * qualifier, parameters and owner function.
 */
package com.tencent.start.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

import app.client.core.viewmodel.MineViewModel

class MineViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: k.g.c.l.a?,
    private val parameters: (() -> Any)?,
    private val owner: () -> ViewModelStoreOwner
) : () -> MineViewModel {

    override fun invoke(): MineViewModel {
        // The owner function is passed on as is, without being invoked here.
        return k.g.b.b.h.a.a.a(fragment, MineViewModel::class, qualifier, parameters, owner)
    }
}
