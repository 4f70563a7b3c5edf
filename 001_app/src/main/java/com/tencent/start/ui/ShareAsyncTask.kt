/*
 * Runs as an Anko async block. On the calling thread it asks the fragment's view model for the
 * share entity matching shareId and passes its text to j_2.a. It then posts a ShareResultRunnable
 * to the UI thread, and that runnable uses this task's fragment, context and shareType.
 */
package com.tencent.start.ui

import android.content.Context

import com.tencent.start.common.share.model.ShareEntity

import e.l.a.j_2

import org.jetbrains.anko.AnkoAsyncContext

class ShareAsyncTask(
    val fragment: MineFragment,
    val shareId: String,
    val context: Context,
    val shareType: Int
) : (AnkoAsyncContext<MineFragment>) -> Unit {
    override fun invoke(context: AnkoAsyncContext<MineFragment>) {
        queryShareEntity(context)
    }

    /**
     * This parameter shadows the Context property. ShareResultRunnable reads the property through
     * the task.
     */
    fun queryShareEntity(context: AnkoAsyncContext<MineFragment>) {
        val shareEntity: ShareEntity = fragment.getViewModel().getShareEntity(shareId)
        j_2.a(shareEntity.toString())
        // notify UI thread while task complete.
        fragment.requireActivity().runOnUiThread(ShareResultRunnable(this, shareEntity))
    }
}
