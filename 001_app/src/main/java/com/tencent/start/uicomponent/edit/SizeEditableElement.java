package com.tencent.start.uicomponent.edit;

/**
 * 可设置尺寸的编辑组件
 */
public interface SizeEditableElement {

    /**
     * 获取最小尺寸
     * @return 最小值
     */
    float getMinSize();

    /**
     * 获取最大尺寸
     * @return 最大值
     */

    float getMaxSize();

    /**
     * 获取默认尺寸
     * @return 默认值
     */

    float getDefaultSize();

    /**
     * 获取当前尺寸
     * @return 当前值
     */

    float getSize();

    /**
     * 尺寸变化
     * @param size 当前值
     */
    void resize(float size);
}
