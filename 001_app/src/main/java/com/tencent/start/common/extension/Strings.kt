package com.tencent.start.common.extension

/**
 * 安全方式截取字符串，不会抛出异常，越界会截取为空字串
 * @param startIndex 开始位置
 * @param endIndex 结束位置
 * @return CharSequence
 */
fun String.safeSubSequence(startIndex: Int, endIndex: Int): CharSequence {
    // Requires 0 <= startIndex <= endIndex <= length; otherwise returns "". For example, "abc"
    // with (1, 5) gives "".
    return if (this.length >= startIndex && this.length >= endIndex && startIndex >= 0 && endIndex >= 0 && endIndex >= startIndex) {
        subSequence(startIndex, endIndex)
    } else {
        ""
    }
}

/**
 * 安全的截取字串，不会抛出异常，越界会截取为空字串
 * @param startIndex 开始位置
 * @param endIndex 结束位置
 * @return String
 */
fun String.safeSubString(startIndex: Int, endIndex: Int): String {
    return if (this.length >= startIndex && this.length >= endIndex && startIndex >= 0 && endIndex >= 0 && endIndex >= startIndex) {
        substring(startIndex, endIndex)
    } else {
        ""
    }
}

/**
 * 安全的截取字串，不会抛出异常，越界会截取为空字串
 * @param index 开始位置
 * @return String
 */
fun String.safeSubString(index: Int): String {
    // An index equal to length yields "" without throwing.
    return if (this.length >= index && index >= 0) {
        substring(index)
    } else {
        ""
    }
}
