/*
 * Each invocation resolves a GeneralCloudSwitch through k.g.a.d.a.a.a from the stored callbacks,
 * qualifier and parameters.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks

import com.tencent.start.common.utils.GeneralCloudSwitch

class CloudSwitchProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: k.g.c.l.a?,
    private val parameters: (() -> Any)?,
) : () -> GeneralCloudSwitch {

    override fun invoke(): GeneralCloudSwitch {
        // Nothing is cached here, so every call repeats the lookup.
        return k.g.a.d.a.a.a(callbacks).d().a(GeneralCloudSwitch::class, qualifier, parameters)
    }
}
