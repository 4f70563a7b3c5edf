/*
 * Result of the preload deserialize step, carrying the deserialized SplashPreloadInfo, a numeric
 * fail reason and the time cost; it never asks for a further step.
 */
package com.tencent.ams.fusion.service.splash.preload.task.impl.response;

import com.tencent.ams.fusion.service.splash.model.SplashPreloadInfo;
import com.tencent.ams.fusion.service.splash.preload.PreloadDeserializeTaskResponse;

public class PreloadDeserializeTaskResponseImpl implements
		PreloadDeserializeTaskResponse {

	private SplashPreloadInfo mSplashPreloadInfo;
	private long mTimeCost;
	/**
	 * 0 until setFailReason is called.
	 */
	private int mFailReason;

	@Override
	public SplashPreloadInfo getPreloadInfo() {
		return mSplashPreloadInfo;
	}

	@Override
	public int getFailReason() {
		return mFailReason;
	}

	/**
	 * Hard-coded false, so it stays false even when a fail reason is set or the info is null.
	 */
	@Override
	public boolean needContinue() {
		return false;
	}

	@Override
	public long getTimeCost() {
		return mTimeCost;
	}

	public void setSplashPreloadInfo(SplashPreloadInfo splashPreloadInfo) {
		mSplashPreloadInfo = splashPreloadInfo;
	}

	public void setTimeCost(long timeCost) {
		mTimeCost = timeCost;
	}

	public void setFailReason(int failReason) {
		mFailReason = failReason;
	}
}
