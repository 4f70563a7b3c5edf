package app.gamedetail

import com.tencent.kuikly.core.base.ComposeAttr as m0_2

class GameDetailVideoAttr: m0_2() {
    var title: String = ""
    var videoUrl: String = ""

    /**
     * Unlike title and videoUrl, declared through observable, starting as true.
     */
    var opacityControl by observable(true)
}
