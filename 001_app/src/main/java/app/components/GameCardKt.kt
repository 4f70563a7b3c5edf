package app.components

import com.tencent.kuikly.core.base.ViewContainer as e2_2

/**
 * Adds a GameCard child to this container and configures it with [init].
 */
fun e2_2<*, *>.GameCard(init: TileCardRenderer.() -> Unit) {
    // Each call creates a new TileCardRenderer before applying init.
    l3(TileCardRenderer(), init)
}
