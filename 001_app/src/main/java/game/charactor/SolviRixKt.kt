package game.charactor

import base.BodyBuilder

fun BodyBuilder<*, *>.solviRix(
    init: SolviRixComp.() -> Unit
) {
    // Each call adds a new picker, set up by init.
    SolviRixComp().also { round ->
        this.addComponent(round, init)
    }
}
