/*
 * Holds the skeleton's row layout, which defaults to HomeTabSkeleton's list, and its top padding.
 */
package app.tips.secondary

import com.tencent.kuikly.core.base.ComposeAttr as BaseState

class SkeletonState : BaseState() {
    // 骨架屏数据
    var skeletonItems: List<SkeletonRow> = HomeTabSkeleton.skeletonItems

    var shimmerProgress: Float = 0f
}
