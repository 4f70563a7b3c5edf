/*
 * Supplies an EventReporter on demand. Nothing is looked up until invoke is called, and every call
 * repeats the lookup with the stored qualifier and parameters.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks
import c.m.h.i.f.EventReporter
import j.f.c.l.a

// 通过Koin根作用域获取EventReporter实例
class WelfareServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a?,
    private val parameters: (() -> Any?)?
):()->Any?{

    override fun invoke():EventReporter
            = j.f.a.d.a.a.a(callbacks).d().a(EventReporter::class, qualifier, parameters)
}
