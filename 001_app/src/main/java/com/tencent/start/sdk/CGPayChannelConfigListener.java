/*
 * Reports whether the pay channel is closed, or an error triple.
 */
package com.tencent.start.sdk;

public interface CGPayChannelConfigListener {
    void onSuccess(boolean isPayChannelClosed);
    void onError(int category, int error, int detailReason);
}
