/*
 * Creates a VipExperienceView and hands it with init to l3.
 */
package app.components

import com.tencent.kuikly.core.base.ViewContainer as e2_2

fun e2_2<*, *>.vipExperience(init: VipExperienceView.() -> Unit) {
    l3(VipExperienceView(), init)
}
