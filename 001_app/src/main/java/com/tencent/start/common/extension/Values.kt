package com.tencent.start.common.extension

/**
 * 获取值的范围
 * @param min 最小值
 * @param max 最大值
 * @return 限定值
 */
fun <T : Comparable<T>> T.constraint(min: T, max: T): T {
  // Example: with min 0 and max 3, 5 gives 3 and -1 gives 0.
  return if (this < min) {
    min
  } else if (this > max) {
    max
  } else {
    this
  }
}
