/*
 * Holds a pair of observable card entries for one list row, both tied to the page scope passed in.
 */
package app.ixtenor.view

import app.style.GameCardData
import com.tencent.kuikly.core.base.BaseObject as LoadState
import com.tencent.kuikly.core.base.PagerScope as PageScope
import com.tencent.kuikly.core.reactive.handler.PropertyConfig
import com.tencent.kuikly.core.reactive.handler.ReactiveDelegates

class PageListItem(scope: PageScope) : LoadState() {

    /**
     * Starts as a new GameCardData, and reassigning it notifies observers of the change.
     */
    var cardItem1: GameCardData by ReactiveDelegates.observable(scope, PropertyConfig.defaultConfig(), GameCardData(scope))

    var cardItem2: GameCardData by ReactiveDelegates.observable(scope, PropertyConfig.defaultConfig(), GameCardData(scope))

}
