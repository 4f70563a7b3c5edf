/*
 * Supplies the AppSettings view model on demand. invoke narrows the declared ViewModel return type
 * to AppSettings and passes owner, qualifier and parameters through unchanged.
 */
package com.tencent.start.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import c.m.h.z.AppSettings
import j.f.b.b.h.a.b
import j.f.c.l.a

// 通过Koin为owner获取AppSettings视图模型
class WelfareViewModelProvider(
    private val owner: LifecycleOwner,
    private val qualifier: a?,
    private val parameters: (() -> Any?)?
):() -> ViewModel{

    override fun invoke(): AppSettings
            = b.a(owner,AppSettings::class,qualifier,parameters)
}
