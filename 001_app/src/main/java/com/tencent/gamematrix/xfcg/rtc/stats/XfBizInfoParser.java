/*
 * Parses one event JSON string once, in the constructor, then extracts its cmd and, from its data
 * member, business info, codec type or video definition. The data member may be a nested object or
 * a string holding JSON, and each extractor accepts both forms. If the constructor's parse fails,
 * the stored object is null and every extractor returns null, except parseCmd, which returns an
 * empty string.
 */
package com.tencent.gamematrix.xfcg.rtc.stats;

import com.tencent.gamematrix.xfcg.rtc.log.XfCgRtcLog;

import org.json.JSONException;
import org.json.JSONObject;

public class XfBizInfoParser {

    private final JSONObject json;
    private static final String TAG = "XfBizInfoParser";

    public XfBizInfoParser(String eventData) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(eventData);
        } catch (JSONException e) {
            XfCgRtcLog.e("XfBizInfoParser constructor " + e);
        }
        // A malformed string is logged and leaves json null instead of throwing, so callers must
        // handle null results.
        json = obj;
    }

    public XfBizGameInfo parseBizGame() {
        if (json == null) {
            XfCgRtcLog.i(TAG, "json is null");
            return null;
        }
        XfCgRtcLog.i(TAG, "parse json: " + json);

        JSONObject data = json.optJSONObject("data");

        XfCgRtcLog.w(TAG, "data is not JSONObject");
        if (data == null) {
            // When data is a string, its text is parsed as JSON. For example,
            // {"cmd":"c","data":"{\"bizId\":\"7\"}"} gives bizId 7 and all other fields empty.
            String dataStr = json.optString("data", "");
            XfCgRtcLog.i(TAG, "biz game data raw string: " + dataStr);
            try {
                data = new JSONObject(dataStr);
            } catch (JSONException e) {
                XfCgRtcLog.e("parse biz game data raw string failed: " + e);
            }
        }

        if (data == null) {
            XfCgRtcLog.w(TAG, "biz game data is null");
            return null;
        }
        XfBizGameInfo info = new XfBizGameInfo();
        // Missing keys fall back to empty strings, so a data object without them still yields an
        // info object.
        info.bizId = data.optString("bizId", "");
        info.userId = data.optString("userId", "");
        info.gameId = data.optString("gameId", "");
        info.cluster = data.optString("cluster", "");
        info.deviceId = data.optString("deviceId", "");
        info.serverType = data.optString("serverType", "");
        info.sessionId = data.optString("sessionId", "");
        info.hardwareType = data.optString("hardwareType", "");
        return info;
    }

    public String parseCmd() {
        if (json == null) {
            return "";
        }
        return json.optString("cmd", "");
    }

    public XfCodecType parseCodecType() {
        if (json == null) {
            return null;
        }
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            // A missing data key gives an empty string, which fails to parse and leads to the null
            // return below.
            String dataStr = json.optString("data");
            try {
                data = new JSONObject(dataStr);
            } catch (JSONException e) {
                XfCgRtcLog.e("parse codec data raw string failed: " + e);
            }
        }
        if (data == null) {
            XfCgRtcLog.w("codec data is null");
            return null;
        }

        XfCodecType type = new XfCodecType();
        // Defaults to unknown when data has no type key.
        type.type = data.optString("type", "unknown");
        return type;
    }

    public XfVideoDefinition parseVideoDefinition() {
        if (json == null) {
            return null;
        }
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            String dataStr = json.optString("data");
            try {
                data = new JSONObject(dataStr);
            } catch (JSONException e) {
                XfCgRtcLog.e("parse video data raw string failed: " + e);
            }
        }
        if (data == null) {
            XfCgRtcLog.w(TAG, "video data is null");
            return null;
        }
        XfVideoDefinition definition = new XfVideoDefinition();
        // optString without a fallback gives an empty name when the key is missing.
        definition.name = data.optString("definition");
        return definition;
    }
}
