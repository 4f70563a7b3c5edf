/*
 * Holds the view's observable inputs; the defaults show the cloud-computer button and hide the
 * suggestion bubble.
 */
package levelc

import com.tencent.kuikly.core.reactive.handler.observable
import com.tencent.kuikly.core.base.ComposeAttr as BaseAttr

internal class LevelCBtnViewAttr : BaseAttr() {

    /** 游戏ID */
    var gameId: String by observable("")
    
    /** 是否支持云电脑功能 */
    var supportCloudComputer: Boolean by observable(true)
    
    var quickGameName: String by observable("")
}
