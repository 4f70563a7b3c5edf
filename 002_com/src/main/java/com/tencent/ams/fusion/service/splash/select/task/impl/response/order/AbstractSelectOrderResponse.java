/*
 * Shared state for select-order results: the chosen order, its type, two fail-reason codes, a loss
 * flag, a continue flag, the time cost and a list of event parameters. getSplashOrder and
 * getResult read the same field, and setSplashOrder and setResult write it, so both pairs are
 * interchangeable.
 */
package com.tencent.ams.fusion.service.splash.select.task.impl.response.order;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.select.SelectOrderResponse;
import com.tencent.ams.fusion.service.splash.select.task.impl.response.event.EventParam;

import java.util.List;

public abstract class AbstractSelectOrderResponse implements SelectOrderResponse {

	private SplashOrder mSplashOrder;
	/**
	 * Stays -1 until a selector calls setSelectOrderType.
	 */
	private int mSelectOrderType = -1;
	/**
	 * Nothing here derives this from mRawFailReason or the reverse; each changes only through its
	 * own setter.
	 */
	private int mFailReason = 0;

	/**
	 * 原始的失败原因
	 */
	private int mRawFailReason = 0;
	private boolean mIsLoss = false;
	// 是否需要继续其他策略
	private boolean mNeedContinue = true;
	private long mTimeCost;

	/**
	 * Null until setEvents is called; getEvents returns that same list, so changes made through
	 * either reference are seen by the other.
	 */
	private List<EventParam> mEventList;

	public SplashOrder getSplashOrder() {
		return mSplashOrder;
	}

	public void setSplashOrder(SplashOrder splashOrder) {
		mSplashOrder = splashOrder;
	}

	public boolean isNeedContinue() {
		return mNeedContinue;
	}

	public void setSelectOrderType(int selectOrderType) {
		mSelectOrderType = selectOrderType;
	}

	/**
	 * Writes the same field as setSplashOrder, so whichever is called last decides the result.
	 */
	public void setResult(SplashOrder order) {
		mSplashOrder = order;
	}

	public void setRawFailReason(int rawFailReason) {
		mRawFailReason = rawFailReason;
	}

	public int getRawFailReason() {
		return mRawFailReason;
	}

	public void setNeedContinue(boolean needContinue) {
		mNeedContinue = needContinue;
	}

	@Override
	public SplashOrder getResult() {
		return mSplashOrder;
	}


	@Override
	public int getFailReason() {
		return mFailReason;
	}

	public void setFailReason(int mFailResaon) {
		this.mFailReason = mFailResaon;
	}


	@Override
	public int getSelectOrderType() {
		return mSelectOrderType;
	}

	@Override
	public boolean needContinue() {
		return mNeedContinue;
	}

	@Override
	public long getTimeCost() {
		return mTimeCost;
	}

	public void setTimeCost(long timeCost) {
		mTimeCost = timeCost;
	}


	@Override
	public List<EventParam> getEvents() {
		return mEventList;
	}

	public void setEvents(List<EventParam> eventList) {
		mEventList = eventList;
	}


	@Override
	public boolean isLoss() {
		return mIsLoss;
	}

	public void setLoss(boolean isLoss) {
		mIsLoss = isLoss;
	}
}
