package com.tencent.start.baselayout;

/**
 * 占位类
 *
 */
public final class R {
    private R() { }
}
