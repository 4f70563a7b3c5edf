/*
 * Lifecycle states of a view element; the touch manager routes touches only to views in SHOW.
 */
package com.tencent.nba2kol2.start.plugin.base.viewmodel;

public enum ViewLifeCycle {
    /**
     * 表示初始化状态
     */
    INIT,
    SHOW,
    HIDE,
    DESTROY,
}
