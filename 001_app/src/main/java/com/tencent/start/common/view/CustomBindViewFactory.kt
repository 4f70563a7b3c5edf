/*
 * Builds a View for a given context from a value of type T.
 */
package com.tencent.start.common.view

import android.content.Context
import android.view.View

interface CustomBindViewFactory<T> {

    fun createView(context: Context, vo: T): View
}
