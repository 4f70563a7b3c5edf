package app.components

import com.tencent.kuikly.core.base.ViewContainer as e2_2

/**
 * Despite its name, this adds a GameWaterfallList child, set up by init, to any container.
 */
fun e2_2<*, *>.createComponent(init: (GameWaterfallList.() -> Unit)) {
    this.l3(GameWaterfallList(), init)
}
