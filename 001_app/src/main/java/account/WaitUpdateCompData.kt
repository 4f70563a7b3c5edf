/*
 * Bundles a page scope, source target, group id, launch way and an optional two-flag callback
 * describing a component update that is still waiting to run.
 */
package account

import com.tencent.kuikly.core.base.PagerScope as PageScope

/**
 * 等待维护组件数据
 */
data class WaitUpdateCompData(
    val pageScope: PageScope,
    val sourceTarget: Int,
    val gId: String,
    val sLaunchWay: Int,
    val updateHandler: ((Boolean, Boolean) -> Unit)? = null
) {
    override fun toString(): String {
        return "WaitUpdateCompData(pageScope=" + pageScope + ", sourceTarget=" + sourceTarget + "" + gId +
            ", sLaunchWay=" + sLaunchWay + "" + updateHandler + ")"
    }
}
