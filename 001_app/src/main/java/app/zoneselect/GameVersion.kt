package app.zoneselect

import com.tencent.kuikly.core.base.ComposeAttr

/** The zone picker's attributes: it sets none of its own. */
class GameVersion : ComposeAttr()
