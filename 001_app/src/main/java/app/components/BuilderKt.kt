/*
 * Module-internal builder extension that creates a UserVipCardView and passes it with init to l3.
 */
package app.components

import com.tencent.kuikly.core.base.ViewContainer as e2_2

internal fun e2_2<*, *>.build(init: UserVipCardView.() -> Unit) {
    l3(UserVipCardView(), init)
}
