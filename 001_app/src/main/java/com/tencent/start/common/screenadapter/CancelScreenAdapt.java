package com.tencent.start.common.screenadapter;

/**
 * 什么规则都不干的适配器
 * 等同于这个view取消了sdk的屏幕适配
 */
public interface CancelScreenAdapt {
}
