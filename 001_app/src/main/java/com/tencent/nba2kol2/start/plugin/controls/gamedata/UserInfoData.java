/*
 * Holds a user id and converts it to and from JSON of the form {n_cmd_id: 3, body: {uid}}. Errors
 * are printed, not thrown.
 */
package com.tencent.nba2kol2.start.plugin.controls.gamedata;

import com.tencent.nba2kol2.start.plugin.base.gamedata.ISerializer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：用户信息数据
 */
public class UserInfoData extends ControlsData implements ISerializer {

    //用户ID
    private String uid;

    public UserInfoData(int type) {
        this.dataType = type;
    }

    @Override
    public void deserialize(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject dataObject = jsonObject.getJSONObject("body");
            // getString throws when uid is absent, and the catch then leaves the previous uid in
            // place.
            uid = dataObject.getString("uid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String serialize() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("n_cmd_id", 3);
            JSONObject dataObject = new JSONObject();
            // uid goes under body, the same place deserialize reads it from.
            dataObject.put("uid", uid);
            jsonObject.put("body", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
