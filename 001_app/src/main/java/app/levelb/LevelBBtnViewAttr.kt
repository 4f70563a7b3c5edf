package app.levelb

import com.tencent.kuikly.core.base.ComposeAttr
import com.tencent.kuikly.core.reactive.handler.observable

// ============================================================================
// ViewAttr
// ============================================================================

class LevelBBtnViewAttr : ComposeAttr() {

    // 游戏 ID
    var gameId: String by observable("")

}
