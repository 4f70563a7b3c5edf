package com.tencent.start.uicomponent.edit;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 编辑成员监听器
 */
public interface EditActionAware {
    /**
     * 成员被移除
     *
     * @param target 对应view
     */
    void onRemove(@NonNull View target);

    /**
     * 触碰后，松开前 - 移动中
     *
     * @param target 对应view
     */
    void onMoving(@NonNull View target);

    /**
     * 触碰后，松开后 - 移动结束
     *
     * @param target 对应view
     */
    void onMoved(@NonNull View target);

    /**
     * 移动开始
     *
     * @param target 对应view
     */
    void onMove(@NonNull View target);

    /**
     * 触碰按下
     *
     * @param target 对应view
     */
    void onDown(@NonNull View target);

    /**
     * 触碰松开
     *
     * @param target 对应view
     */
    void onUp(@NonNull View target);

    /**
     * 缩放
     *
     * @param target 对应view
     */
    void onResize(@NonNull View target);
}
