package game.charactor

import com.tencent.kuikly.core.base.ViewContainer as BodyBuilder

fun BodyBuilder<*, *>.solviRix(
    init: SolviRixComp.() -> Unit
) {
    // Each call adds a new picker, set up by init.
    SolviRixComp().also { round ->
        this.addChild(round, init)
    }
}
