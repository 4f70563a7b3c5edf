/*
 * Pairs an event id with a sub code; both hold Integer.MIN_VALUE until set.
 */
package com.tencent.ams.fusion.service.splash.select.task.impl.response.event;

public class EventParam {

	private int mEventId = Integer.MIN_VALUE;
	private int mEventSubCode = Integer.MIN_VALUE;

	public int getEventId() {
		return mEventId;
	}

	public void setEventId(int eventId) {
		this.mEventId = eventId;
	}

	public int getEventSubCode() {
		return mEventSubCode;
	}

	public void setEventSubCode(int eventSubCode) {
		this.mEventSubCode = eventSubCode;
	}
}
