// Stand-in for the cloud-game SDK's WebRTC session parameters: the settings a session hands its RTC client.
package com.tencent.gamematrix.xfcg.api;

public class WebRTCParameters {
    public int connectionTimeOut = 30;
    public int startBitRate = 8000;
    public int minBitRate = 1000;
    public int maxBitRate = 20000;
    public int audioSource = 1;
    public org.webrtc.Loggable customLoggable;
    public org.webrtc.Logging.Severity loggingSeverity = org.webrtc.Logging.Severity.LS_INFO;
    public String dumpPath = "";
    public int dumpSize = 0;
    public int gameScreenOrientation = 0;
    public boolean imgQualityPreferred = false;
    public int maxAudioVolume = 100;
    public int networkIgnoreMask = 0;
    public int[] sensorTypes = new int[0];
    public String signalUrl = "";
    public com.tencent.gamematrix.gmvideofilter.VideoFilter.Callback srCallback;
    public int superResolution = 0;
    public android.widget.EditText textEditor;
    public int resWidth = 0;
    public int resHeight = 0;
    public String deviceSource = "";
    public boolean needTouchToMouse = false;
    public boolean audioFecOn = false;
    public boolean cmLogOn = false;
    public boolean disableMediaEncryption = false;
    public boolean disableSyncAudioVideo = false;
    public boolean dumpReceivedBitstream = false;
    public boolean enableAudioDump = false;
    public boolean enableGetBatteryInfo = false;
    public boolean enableMediaLabNativeApi = false;
    public boolean enableRecordFile = false;
    public boolean enableRtcEventLog = false;
    public boolean enableRtcEventLogOutput = false;
    public boolean flexFecOn = false;
    public boolean forceFastRender = false;
    public boolean frameFeedbackOn = false;
    public boolean hwDecode = true;
    public boolean mediaLabDecoder = false;
    public boolean renderUseEGL = true;
    public boolean supportMultiResolution = false;
    public boolean useOpenSles = false;
    public boolean dataChannelProtobuf = false;
    public boolean preferH265 = false;
    public boolean enableIpv6OnlyFix = true;

    public int getConnectionTimeOut() {
        return connectionTimeOut;
    }

    public int getStartBitRate() {
        return startBitRate;
    }

    public int getMinBitRate() {
        return minBitRate;
    }

    public int getMaxBitRate() {
        return maxBitRate;
    }

    public int getAudioSource() {
        return audioSource;
    }

    public org.webrtc.Loggable getCustomLoggable() {
        return customLoggable;
    }

    public org.webrtc.Logging.Severity getLoggingSeverity() {
        return loggingSeverity;
    }

    public String getDumpPath() {
        return dumpPath;
    }

    public int getDumpSize() {
        return dumpSize;
    }

    public int getGameScreenOrientation() {
        return gameScreenOrientation;
    }

    public boolean getImgQualityPreferred() {
        return imgQualityPreferred;
    }

    public int getMaxAudioVolume() {
        return maxAudioVolume;
    }

    public int getNetworkIgnoreMask() {
        return networkIgnoreMask;
    }

    public int[] getSensorTypes() {
        return sensorTypes;
    }

    public String getSignalUrl() {
        return signalUrl;
    }

    public com.tencent.gamematrix.gmvideofilter.VideoFilter.Callback getSrCallback() {
        return srCallback;
    }

    public int getSuperResolution() {
        return superResolution;
    }

    public android.widget.EditText getTextEditor() {
        return textEditor;
    }

    public int getResWidth() {
        return resWidth;
    }

    public int getResHeight() {
        return resHeight;
    }

    public String getDeviceSource() {
        return deviceSource;
    }

    public boolean getNeedTouchToMouse() {
        return needTouchToMouse;
    }

    public boolean isAudioFecOn() {
        return audioFecOn;
    }

    public boolean isCmLogOn() {
        return cmLogOn;
    }

    public boolean isDisableMediaEncryption() {
        return disableMediaEncryption;
    }

    public boolean isDisableSyncAudioVideo() {
        return disableSyncAudioVideo;
    }

    public boolean isDumpReceivedBitstream() {
        return dumpReceivedBitstream;
    }

    public boolean isEnableAudioDump() {
        return enableAudioDump;
    }

    public boolean isEnableGetBatteryInfo() {
        return enableGetBatteryInfo;
    }

    public boolean isEnableMediaLabNativeApi() {
        return enableMediaLabNativeApi;
    }

    public boolean isEnableRecordFile() {
        return enableRecordFile;
    }

    public boolean isEnableRtcEventLog() {
        return enableRtcEventLog;
    }

    public boolean isEnableRtcEventLogOutput() {
        return enableRtcEventLogOutput;
    }

    public boolean isFlexFecOn() {
        return flexFecOn;
    }

    public boolean isForceFastRender() {
        return forceFastRender;
    }

    public boolean isFrameFeedbackOn() {
        return frameFeedbackOn;
    }

    public boolean isHwDecode() {
        return hwDecode;
    }

    public boolean isMediaLabDecoder() {
        return mediaLabDecoder;
    }

    public boolean isRenderUseEGL() {
        return renderUseEGL;
    }

    public boolean isSupportMultiResolution() {
        return supportMultiResolution;
    }

    public boolean isUseOpenSles() {
        return useOpenSles;
    }

    public boolean isDataChannelProtobuf() {
        return dataChannelProtobuf;
    }

    public boolean isEnableIpv6OnlyFix() {
        return enableIpv6OnlyFix;
    }

    public boolean isPreferH265() {
        return preferH265;
    }

}
