package com.tencent.start.common.screenadapter;

/**
 * 自定义dp
 */
public interface CustomScreenAdapt {

    /**
     * 获取自定义屏幕适配后的总尺寸，此方法【不能random或者可变】
     */
    int getSizeInDp();

    /**
     * 是否基于宽度
     */
    boolean isBaseOnWidth();
}
