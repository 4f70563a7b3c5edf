package com.tencent.start.sdk;

/**
 * Settings entry point. The implementation shown forwards almost every call to CGSettings.
 */
public interface IStartCGSettings {
    //----------------- get data -----------------//

    /// 获取设置的扩展数据
    /// \param pSection 设置的section
    /// \param pKey     设置的key
    /// \return 字符串格式的扩展参数
    String getExtra(String pSection, String pKey);

    /// 获取设置的本地扩展数据
    /// \param pSection 设置的section
    /// \param pKey     设置的key
    /// \return 字符串格式的扩展参数
    String getLocalExtra(String pSection, String pKey);

    /// 获取设置的分辨率高度
    /// \return 获取上次设置的分辨率高度
    int getResolution();

    /// 获取设置的帧率
    /// \return 获取上次设置的帧率
    int getFps();

    /// 获取云游区域信息
    /// \return 返回设置的区域信息
    String getZone();

    // 加密的HTTP SDK common header
    /// \return 返回 common header 加密字符串
    String getStartSDKCommonHeaderEncryptText();

    /// 获取 User-Agent
    /// \return 字符串格式的 User-Agent
    String getStartSDKHttpUA();

    //----------------- set data -----------------//

    /// 设置扩展数据
    /// \param pSection 设置的section
    /// \param pKey     设置的key
    /// \return 是否设置成功
    boolean putExtra(String pSection, String pKey, String pVal);

    /// 设置本地扩展数据
    /// \param pSection 设置的section
    /// \param pKey     设置的key
    /// \return 是否设置成功
    boolean putLocalExtra(String pSection, String pKey, String pVal);

    /// 设置云游区域
    /// \param pZone 设置云游区域信息
    void setZone(String pZone);

    /// 获取所有分区
    /// \return				返回所有分区信息
    String getZoneList();

    /// 设置云游分辨率
    /// \param pReso 分辨率宽度，仅在 pValidFullHdReso 为 true 且宽高均大于0时直接使用
    /// \param pFullHdReso 分辨率高度
    /// \param pValidFullHdReso 是否直接采用传入的宽高
    void setResolution(int pReso, int pFullHdReso, boolean pValidFullHdReso);

    /// 设置云游帧率
    /// \param pFps 游戏帧率
    void setFps(int pFps);

    void setLogEnable(boolean pLogEnable);

    void setLogLevel(int pLogLevel);

    void setLogFileEnable(boolean pLogFileEnable);

    /**
     * Log levels are distinct powers of two, from 1 to 16. They are passed to setLogLevel as plain
     * ints.
     */
    int kStartReportLogLevelDebug   = 1;  /* 调试信息*/
    int kStartReportLogLevelInfo    = 2;  /* 普通信息*/
    int kStartReportLogLevelWarning = 4;  /* 警告信息*/
    int kStartReportLogLevelError   = 8;  /* 错误信息*/
    int kStartReportLogLevelFatal   = 16; /* 严重，异常信息*/

    // common header
    void addCommonHeader(String key, String value);

    // remove common header
    void removeCommonHeader(String key);

    // clear common header
    void clearCommonHeader();

    String getErrorCodeDesc(int error);

    String getErrorCodeDesc(int pErrorMsg, int pErrorCode);

     /**
      * pMaxReso is a video height in pixels, such as 1080. The implementation maps it to a 16:9
      * width and falls back to 720p for unlisted heights.
      */
     void setMaxGameSupportResolution(String pAppId, int pMaxReso);


}
