package app.gamedetail2

import com.tencent.kuikly.core.base.Attr
import com.tencent.kuikly.core.base.Border
import com.tencent.kuikly.core.base.BorderStyle
import com.tencent.kuikly.core.base.Color

/** The 1pt border of an entry that is not highlighted: clear, so the entry keeps the highlighted one's size. */
fun Attr.allBorder() = border(Border(1f, BorderStyle.SOLID, Color.TRANSPARENT))
