/*
 * Supplies a StorageAPI on demand. Nothing is looked up until invoke is called, and every call
 * repeats the lookup with the stored qualifier and parameters.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import c.m.h.i.d.StorageAPI
import j.f.c.l.a

// 通过Koin根作用域获取StorageAPI实例
class WelfareRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a?,
    private val parameters: (() -> Any?)?
):() -> Any?{

    override fun invoke():StorageAPI
            =j.f.a.d.a.a.a(callbacks).d().a(StorageAPI::class,qualifier,parameters)
}
