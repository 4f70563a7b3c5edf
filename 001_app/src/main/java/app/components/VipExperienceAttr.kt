/*
 * Holds VIP type, level, points, next-level points and progress rate as observable properties,
 * starting from "normal" and zeros.
 */
package app.components

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.handler.observable

class VipExperienceAttr : m0_2() {
    var vipType: String by observable("normal")
    var vipLevel: Int by observable(0)
    var points: UInt by observable(0u)
    var nextLevelPoints: UInt by observable(0u)
    var progressRate: Float by observable(0f)
}
