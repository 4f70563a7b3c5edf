package app.gamelist

import com.tencent.kuikly.core.base.ComposeEvent

/** The game list view's events: it sends none of its own. */
class GameListViewState : ComposeEvent()
