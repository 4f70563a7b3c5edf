/*
 * Holds the two optional tap callbacks the view invokes; each setter only assigns the matching
 * property, so either route works.
 */
package levelc

import com.tencent.kuikly.core.base.ComposeEvent as BaseEvent

internal class LevelCBtnViewEvent : BaseEvent() {
    /** 第一个按钮点击事件（云电脑） */
    var onFirstClick: (() -> Unit)? = null
    
    /** 第二个按钮点击事件（云电脑极速版） */
    var onSecondClick: (() -> Unit)? = null
    
    fun setFirstClickHandler(handler: () -> Unit) {
        onFirstClick = handler
    }
    
    fun setSecondClickHandler(handler: () -> Unit) {
        onSecondClick = handler
    }
}
