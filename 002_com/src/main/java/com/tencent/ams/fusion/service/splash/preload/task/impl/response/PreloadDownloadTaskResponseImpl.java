/*
 * Result of the preload download step, holding only a fail reason code and a time cost; it never
 * asks for a further step.
 */
package com.tencent.ams.fusion.service.splash.preload.task.impl.response;

import com.tencent.ams.fusion.service.splash.preload.PreloadDownloadTaskResponse;

public class PreloadDownloadTaskResponseImpl implements
		PreloadDownloadTaskResponse {

	/**
	 * 0 until setFailReason stores another code.
	 */
	private int mFailReason = 0;
	private long mTimeCost;

	@Override
	public int getFailReason() {
		return mFailReason;
	}

	public void setFailReason(int failReason) {
		mFailReason = failReason;
	}

	@Override
	public boolean needContinue() {
		return false;
	}

	@Override
	public long getTimeCost() {
		return mTimeCost;
	}

	public void setTimeCost(long timeCost) {
		mTimeCost = timeCost;
	}

}
