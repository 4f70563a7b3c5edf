/*
 * Each invocation resolves Settings through k.g.a.d.a.a.a from the stored callbacks, qualifier and
 * parameters.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks

import app.client.core.config.Settings

class SettingsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: k.g.c.l.a?,
    private val parameters: (() -> Any)?,
) : () -> Settings {

    override fun invoke(): Settings {
        return k.g.a.d.a.a.a(callbacks).d().a(Settings::class, qualifier, parameters)
    }
}
