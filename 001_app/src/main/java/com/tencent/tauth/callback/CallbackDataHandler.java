/*
 * Parses a callback intent's data URI and dispatches it by its "action" parameter. UrlParamParser
 * turns the text after the first '#' into a Bundle, and ActionRegistry supplies the handler
 * registered for that action. The handler receives both the original intent and the parsed bundle.
 * Any exception on this path, including one thrown by a handler, is caught and logged by
 * handleCallbackData, so callers never see it.
 */
package com.tencent.tauth.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.util2.Logger2;
import util.UrlParamParser;

/**
 * 回调数据的处理类
 * 不同的action数据处理过程不完全相同，具体交给对应 ActionHandler 进行处理
 *
 */
public class CallbackDataHandler {
    /**
     * 处理回调 intent 中的数据，内部异常会被捕获并记录
     */
    public static void handleCallbackData(Intent intent) {
        try {
            processIntentData(intent);
        } catch (Exception e) {
            Logger2.error("CallbackDataHandler", "handleCallbackData exception: ", e);
        }
    }

    /**
     * 反序列化得到 intent 中的数据, 调用对应业务授权类进行处理
     *
     * @param intent 包含登录回调数据
     */
    private static void processIntentData(Intent intent) {
        Logger2.info("CallbackDataHandler", "doHandleIntentData--start");
        if (intent == null) {
            Logger2.warn("CallbackDataHandler", "doHandleIntentData intent null");
            return;
        }
        Uri uri = null;
        try {
            uri = intent.getData();
        } catch (Exception e) {
            Logger2.error("CallbackDataHandler", "onCreate exception: ", e);
        }
        Logger2.debug("CallbackDataHandler", "doHandleIntentData uri: " + uri);

        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            Logger2.warn("CallbackDataHandler", "doHandleIntentData uri invalid");
            return;
        }

        String url = uri.toString();
        String substr = url.substring(url.indexOf("#") + 1);
        Bundle bundle = UrlParamParser.parse(substr);
        if (bundle == null) {
            Logger2.warn("CallbackDataHandler", "doHandleIntentData bundle is null");
            return;
        }
        String action = bundle.getString("action");
        Logger2.info("CallbackDataHandler", "doHandleIntentData action: " + action);
        // A URI without an action parameter, or one whose action has no registered handler, is
        // ignored without error.
        if (action == null) {
            return;
        }

        ActionHandler handler = ActionRegistry.getHandler(action);
        if (handler != null) {
            Logger2.debug("CallbackDataHandler", "doHandleIntentData: " + handler);
            handler.handleAction(intent, bundle);
        }
    }
}
