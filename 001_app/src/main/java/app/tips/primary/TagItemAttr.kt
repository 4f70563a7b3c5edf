/*
 * Holds one tag row's data: icon URL and width, text, a VIP-button flag and an optional
 * description, each observable.
 */
package app.tips.primary

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.handler.observable

class TagItemAttr : m0_2(){

    var icon by observable("")
    var iconWidth by observable(55f)
    var content by observable("")
    var needVipBtn by observable(false)
    var desc by observable("")

}
