/*
 * Each invocation resolves a Report through k.g.a.d.a.a.a from the stored callbacks, qualifier and
 * parameters.
 */
package com.tencent.start.ui

import android.content.ComponentCallbacks

import app.client.core.service.report.Report

class ReportProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: k.g.c.l.a?,
    private val parameters: (() -> Any)?,
) : () -> Report {

    override fun invoke(): Report {
        return k.g.a.d.a.a.a(callbacks).d().a(Report::class, qualifier, parameters)
    }
}
