package app.gamedetail2

import com.tencent.kuikly.core.base.Border as a0_2
import com.tencent.kuikly.core.base.BorderStyle as c0_2
import com.tencent.kuikly.core.base.Color as j0_2
import com.tencent.kuikly.core.base.Attr as u_2

/**
 * 边框通用样式：设置为空边框
 */
fun u_2.withSolidBorder(): u_2 {
    // Width 0.0f, so no border line is drawn despite the SOLID style.
    return this.j(a0_2(0.0f, c0_2.SOLID, j0_2.c_3.h()))
}
