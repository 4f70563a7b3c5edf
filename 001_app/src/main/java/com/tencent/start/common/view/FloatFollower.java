/*
 * Contract for a floating window that receives layout constraints and follows its visible area.
 */
package com.tencent.start.common.view;

public interface FloatFollower {

    /**
     * 传入限定的约束条件
     */
    void updateConstraints(int[] constraints);

    /**
     * 浮窗实际可见的区域
     */
    void followAction(boolean isLandscape, float top, float bottom, float rightOffset, float[] constraint);

}
