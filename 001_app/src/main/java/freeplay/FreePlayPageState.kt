package freeplay

import app.home.FreePlayState
import com.tencent.kuikly.core.base.ComposeAttr

/** The free-play content's state: the page's free-play data, once it is bound. */
class FreePlayPageState : ComposeAttr() {
    var freePlayState: FreePlayState? = null

    fun bindContent(state: FreePlayState) { freePlayState = state }
}
