package com.tencent.ams.fusion.dynamic;

/**
 * Bridge between the dynamic splash view and the host. The on* methods report view events outward.
 * The getters and can* methods are asked for the timer and which custom controls to show. When
 * handleVoiceButtonClick returns true, the host handles the voice button click itself.
 */
public interface DynamicViewBridgeListener {

    /**
     * 广告跳转回调
     *
     * @param adType 广告类型
     * @param x      点击x坐标
     * @param y      点击y坐标
     */
    void onAdJump(int adType, float x, float y);

    /**
     * 广告跳过
     *
     * @param isUserSkip 是否用户点击了跳过按钮
     */
    void onAdSkipped(boolean isUserSkip);

    /**
     * 出错回调
     *
     * @param code 错误码
     */
    void onError(int code);

    /**
     * 渲染结束回调
     */
    void onRenderFinish();

    /**
     * 倒计时回调
     *
     * @param time 当前剩余的时间
     */
    void onTimerTick(int time);

    /**
     * JsHandler出错时回调
     */
    void onJSHandlerError();

    /**
     * 视频mute状态改变的回调
     *
     * @param volume 音量
     */
    void onVideoMuteChanged(float volume);

    /**
     * 视频状态的回调
     *
     * @param state 播放器事件
     */
    void onVideoPlayerEventChange(int state);

    /**
     * 获取倒计时时长
     *
     * @return 倒计时时长
     */
    int getTimeLife();

    /**
     * 获取倒计时间隔
     *
     * @return 倒计时间隔，单位毫秒
     */
    int getTimerIntervalMs();

    /**
     * 获取自定义广告标识展示
     *
     * @return 是否展示自定义广告标识
     */
    boolean canShowCustomAdIcon();

    /**
     * 获取wifi预加载展示
     *
     * @return 是否展示wifi预加载
     */
    boolean canShowCustomWifiPreload();

    /**
     * 获取跳过按钮展示
     *
     * @return 是否展示跳过按钮
     */
    boolean canShowCustomSkipButton();

    /**
     * 获取喇叭按钮展示
     *
     * @return 是否展示声音按钮
     */
    boolean canShowCustomVoiceButton();

    /**
     * 视频声音按钮是否显示
     *
     * @return true显示， false不显示
     */
    boolean canShowVideoVoiceButton();

    /**
     * 视频是否可播放
     *
     * @param videoUrl 视频地址
     * @param videoId  视频id
     * @return 视频是否可播放
     */
    boolean isVideoPlayable(String videoUrl, String videoId);

    /**
     * 业务方自己处理点击声音按钮的回调
     *
     * @return 是否自己处理点击
     */
    boolean handleVoiceButtonClick();
}
