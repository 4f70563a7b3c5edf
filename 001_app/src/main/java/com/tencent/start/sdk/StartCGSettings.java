package com.tencent.start.sdk;

import com.tencent.start.sdk.jni.StartNativeManager;
import com.tencent.start.sdk.report.CGLogger;
import com.tencent.start.sdk.settings.CGSettings;

/**
 * Each call goes to the CGSettings singleton captured at construction, except getZoneList, which
 * asks the native layer directly.
 */
public class StartCGSettings implements IStartCGSettings {

	public CGSettings settigns;

	public StartCGSettings(){
		settigns = CGSettings.getInstance();
	}

	@Override
	public String getErrorCodeDesc(int error){
		return settigns.getErrorCodeDesc(error);
	}

	@Override
    public  String getErrorCodeDesc(int pErrorMsg, int pErrorCode){
		return settigns.getErrorCodeDesc(pErrorMsg, pErrorCode);
	}

	@Override
	public  void addCommonHeader(String key, String value){
		settigns.addCommonHeader(key, value);
	}

	// remove common header
	@Override
	public  void removeCommonHeader(String key){
		settigns.removeCommonHeader(key);
	}

	// clear common header
	@Override
	public  void clearCommonHeader(){
		settigns.clearCommonHeader();
	}

	/// 获取设置的扩展数据
	/// \param pSection 设置的section
	/// \param pKey     设置的key
	/// \return 字符串格式的扩展参数
	@Override
	public String getExtra(String pSection, String pKey){
		return settigns.getExtra(pSection, pKey);
	};

	/// 获取设置的本地扩展数据
	/// \param pSection 设置的section
	/// \param pKey     设置的key
	/// \return 字符串格式的扩展参数
	@Override
	public String getLocalExtra(String pSection, String pKey){
		return settigns.getLocalExtra(pSection, pKey);
	}

	/// 获取设置的分辨率高度
	/// \return 获取上次设置的分辨率高度
	@Override
	public int getResolution(){
		// Returns only the height. The width passed to setResolution is not exposed here.
		return settigns.getResolutionHeight();
	}

	/// 获取设置的帧率
	/// \return 获取上次设置的帧率
	@Override
	public int getFps(){
		return settigns.getFps();
	}

	/// 获取云游区域信息
	/// \return 返回设置的区域信息
	@Override
	public String getZone(){
		return settigns.getZone();
	}

	/// 获取所有分区
	/// \return				返回所有分区信息
	@Override
	public  String getZoneList(){
		return StartNativeManager.nativeGetZones();
	};

	// 加密的HTTP SDK common header
	/// \return 返回 common header 加密字符串
	@Override
	public  String getStartSDKCommonHeaderEncryptText(){
		return settigns.getStartSDKCommonHeaderEncryptText();
	}

	/// 获取 User-Agent
	/// \return 字符串格式的 User-Agent
	@Override
	public  String getStartSDKHttpUA(){
		return settigns.getStartSDKHttpUA();
	}

	/// 设置扩展数据
	/// \param pSection 设置的section
	/// \param pKey     设置的key
	/// \return 是否设置成功
	@Override
	public boolean putExtra(String pSection, String pKey, String pVal){
		return settigns.putExtra(pSection, pKey, pVal);
	}

	/// 设置本地扩展数据
	/// \param pSection 设置的section
	/// \param pKey     设置的key
	/// \return 是否设置成功
	@Override
	public boolean putLocalExtra(String pSection, String pKey, String pVal){
		return settigns.putLocalExtra(pSection, pKey, pVal);
	}

	/// 设置云游区域
	/// \param pZone 设置云游区域信息
	@Override
	public  void setZone(String pZone){
		settigns.setZone(pZone);
	}

	/// 设置云游最大分辨率
	/// \param pAppId   AppId
	/// \param height   最大高度，不支持的值按720p处理
	@Override
	public  void setMaxGameSupportResolution(String pAppId, int height){
		// Defaults to 1280x720 whenever the height is not 576, 720, 1080, 1440 or 2160. For
		// example, 900 gives 1280x720 and logs a warning.
		int maxWidth = 1280;
		int maxHeight = 720;
		if (height == 576) {
			maxWidth = 1024;
			maxHeight = 576;
		} else if (height == 720) {
			maxWidth = 1280;
			maxHeight = 720;
		} else if (height == 1080) {
			maxWidth = 1920;
			maxHeight = 1080;
		} else if (height == 1440) {
			maxWidth = 2560;
			maxHeight = 1440;
		} else if (height == 2160) {
			maxWidth = 3840;
			maxHeight = 2160;
		}else{
			CGLogger.cglogw("Unsupported resolution "+height+"p using default 720p");
		}
		settigns.setMaxGameSupportResolution(pAppId, maxWidth, maxHeight);
	};

	/// 设置云游分辨率
	/// \param width 分辨率宽度，仅在 pIsValidate 为 true 且宽高均大于0时直接使用
	/// \param reso 分辨率高度，否则按高度换算16:9宽度，不支持的值按720p处理
	/// \param pIsValidate 是否直接采用传入的宽高
	@Override
	public  void setResolution(int width, int reso, boolean pIsValidate){
		int fullHdReso = 1280;
		int lfullHdReso = 720;

		// Explicit sizes are used as given, with no aspect check: (1600, 900, true) stores
		// 1600x900. With false or a non-positive side, width is ignored and only the height is
		// mapped, so (1600, 900, false) stores 1280x720.
		if (pIsValidate && width > 0 && reso > 0)
		{
			fullHdReso = width;
			lfullHdReso = reso;
		}
		else
		{
			if (reso == 576) {
				fullHdReso = 1024;
				lfullHdReso = 576;
			} else if (reso == 720) {
				fullHdReso = 1280;
				lfullHdReso = 720;
			} else if (reso == 1080) {
				fullHdReso = 1920;
				lfullHdReso = 1080;
			} else if (reso == 1440) {
				fullHdReso = 2560;
				lfullHdReso = 1440;
			} else if (reso == 2160) {
				fullHdReso = 3840;
				lfullHdReso = 2160;
			} else {
				// Unlisted heights keep the 1280x720 defaults set above.
				CGLogger.cglogw("Unsupported resolution "+reso+"p using default 720p");
			}
		}

		settigns.setResolution(fullHdReso, lfullHdReso);
	}

	/// 设置云游帧率
	/// \param fps 游戏帧率
	@Override
	public  void setFps(int fps){
		settigns.setFps(fps);
	}

	@Override
	public  void setLogEnable(boolean pLogEnable){
		settigns.setLogEnable(pLogEnable);
	}

	@Override
	public  void setLogLevel(int pLogLevel){
		settigns.setLogLevel(pLogLevel);
	}

	@Override
	public  void setLogFileEnable(boolean pLogFileEnable){
		settigns.setLogFileEnable(pLogFileEnable);
	}

}
