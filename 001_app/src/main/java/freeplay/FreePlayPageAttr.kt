package freeplay

import com.tencent.kuikly.core.base.ComposeAttr

/** The free-play tab content's attributes: it takes none of its own. */
class FreePlayPageAttr : ComposeAttr()
