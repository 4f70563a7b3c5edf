package app.view2

import app.preplay.IxteNorNoticeItem
import com.tencent.kuikly.core.base.ComposeAttr

/** What a notice card shows: its notices, its width, the badge and the gradient colours. */
class NoticeItemState : ComposeAttr() {
    var items: List<IxteNorNoticeItem>? = null
    var baseSize = 0f
    var badgeColor = 0L
    var gradientStart = 0L
    var gradientMiddle = 0L
    var gradientEnd = 0L
}
