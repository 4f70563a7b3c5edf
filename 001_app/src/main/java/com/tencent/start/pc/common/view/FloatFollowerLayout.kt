/*
 * Constraint layout that passes every FloatFollower call to a FloatFollowerDelegate wrapping this
 * view. updateOffset adds a margin read from a dimension resource.
 */
package com.tencent.start.pc.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.start.AppResources
import delegate.FloatFollowerDelegate
import follower.FloatFollower

class FloatFollowerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),FloatFollower {

    private var follower: FloatFollowerDelegate? = FloatFollowerDelegate(this)

    fun updateOffset(offset: Int) {
        // The dimension is read again on each call and cut to an int. For example, 12.7 px becomes
        // 12.
        val margin = resources.getDimension(AppResources.DimenResources.float_follower_margin).toInt()
        follower?.updateOffset(offset,margin)
    }

    override fun setConstraints(constraints: IntArray) {
        follower?.setConstraints(constraints)
    }

    override fun updateLayout(
        allow: Boolean,
        alpha: Float,
        maxRatio: Float,
        minRatio: Float,
        constraints: FloatArray
    ) {
        follower?.updateLayout(allow, alpha, maxRatio, minRatio, constraints)
    }
}
