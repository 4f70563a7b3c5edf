/*
 * Times a block with System.nanoTime; dividing by 1e6 gives milliseconds.
 */
package com.tencent.start.common.extension

/**
 * 执行code并返回耗时（毫秒）
 */
fun measureDuration(code: () -> Unit): Double {
    val start = System.nanoTime()
    code()
    val end = System.nanoTime()
    return (end - start) / 1000000.0
}
