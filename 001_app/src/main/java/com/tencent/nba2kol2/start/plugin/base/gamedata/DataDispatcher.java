package com.tencent.nba2kol2.start.plugin.base.gamedata;

/**
 * Contract for pushing incoming JSON messages to registered listeners.
 */
public interface DataDispatcher {

    /**
     * 设置监听器
     * @param listener 传入监听器
     */
    void addListener(DataEventlistener listener);

    /**
     * 删除已经设置的监听器
     * @param listener 传入已经设置的监听器
     */
    void removeListener(DataEventlistener listener);

    /**
     * 响应更新事件
     * @param extraJson json格式数据
     */
    void onUpdateExtra(String extraJson);
}
