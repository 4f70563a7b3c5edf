/*
 * Single-method callback interface that receives a CallbackData and may throw IOException.
 */
package com.tencent.aisee.callback;

import com.tencent.aisee.network.model.CallbackData;

import java.io.IOException;

public interface SendFeedbackListener {
    void callback(CallbackData callbackData) throws IOException;
}
