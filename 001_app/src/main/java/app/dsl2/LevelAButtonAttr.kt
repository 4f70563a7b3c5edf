package app.dsl2

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import com.tencent.kuikly.core.reactive.handler.observable

class LevelAButtonAttr : m0_2() {
    // Reactive properties, created in this order so the view observes them consistently
    var gameId by observable("")

    var isLogin by observable(true)

    var needWegame by observable(false)

    var maintainEndTime by observable(0L)

    var unSupportText by observable("")
}
