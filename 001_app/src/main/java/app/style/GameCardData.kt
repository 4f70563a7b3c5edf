/*
 * Holds one game card's fields as reactive properties, each created through ReactiveDelegates
 * against the page scope passed to the constructor rather than stored in a plain field.
 */
package app.style

import com.tencent.kuikly.core.reactive.handler.PropertyConfig
import com.tencent.kuikly.core.base.BaseObject as LoadState
import com.tencent.kuikly.core.base.PagerScope as PageScope
import com.tencent.kuikly.core.reactive.handler.ReactiveDelegates

class GameCardData(scope: PageScope) : LoadState() {
    /**
     * All eight delegates share that scope and the default PropertyConfig; strings start empty,
     * platId at 0 and both paddings at 0f.
     */
    var id: String by ReactiveDelegates.create(scope, PropertyConfig.defaultConfig(), "")
    var imgUrl: String by ReactiveDelegates.create(scope, PropertyConfig.defaultConfig(), "")
    var name: String by ReactiveDelegates.create(scope, PropertyConfig.defaultConfig(), "")
    var desc: String by ReactiveDelegates.create(scope, PropertyConfig.defaultConfig(), "")
    var jumpUrl: String by ReactiveDelegates.create(scope, PropertyConfig.defaultConfig(), "")
    var platId: Int by ReactiveDelegates.create(scope, PropertyConfig.defaultConfig(), 0)
    var paddingLeft: Float by ReactiveDelegates.create(scope, PropertyConfig.defaultConfig(), 0f)
    var paddingRight: Float by ReactiveDelegates.create(scope, PropertyConfig.defaultConfig(), 0f)
}
