package app.dsl2

import com.tencent.kuikly.core.base.ComposeAttr as m0_2
import x8.f_2
import z8.c

class LevelAButtonAttr : m0_2() {
    // Reactive properties, created in this order so the view observes them consistently
    var gameId by c.b(this, f_2.a(), "")

    var isLogin by c.b(this, f_2.a(), true)

    var needWegame by c.b(this, f_2.a(), false)

    var maintainEndTime by c.b(this, f_2.a(), 0L)

    var unSupportText by c.b(this, f_2.a(), "")
}
