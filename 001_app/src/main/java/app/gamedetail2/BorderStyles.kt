package app.gamedetail2

import h8.a0_2
import h8.c0_2
import h8.j0_2
import h8.u_2

/**
 * 边框通用样式：设置为空边框
 */
fun u_2.withSolidBorder(): u_2 {
    // Width 0.0f, so no border line is drawn despite the SOLID style.
    return this.j(a0_2(0.0f, c0_2.SOLID, j0_2.c_3.h()))
}
