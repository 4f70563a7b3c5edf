/*
 * Attributes for a game detail video: opacityControl is observable and defaults to true, while
 * title and videoUrl are plain strings.
 */
package app.gamedetail

import com.tencent.kuikly.core.base.ComposeAttr as m0_2

class GameDetailVideoAttr: m0_2() {
    var title: String = ""
    var videoUrl: String = ""

    var opacityControl by observable(true)

    fun videoSource(value: String) { title = value }
    fun posterImage(value: String) { videoUrl = value }
    fun opacity(control: Boolean) { opacityControl = control }
}
