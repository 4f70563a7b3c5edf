/*
 * Each invocation resolves a ShareModel through k.g.a.d.a.a.a from the stored callbacks, qualifier
 * and parameters.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks

import app.client.core.service.share.ShareModel

class ShareModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: k.g.c.l.a?,
    private val parameters: (() -> Any)?,
) : () -> ShareModel {

    override fun invoke(): ShareModel {
        return k.g.a.d.a.a.a(callbacks).d().a(ShareModel::class, qualifier, parameters)
    }
}
