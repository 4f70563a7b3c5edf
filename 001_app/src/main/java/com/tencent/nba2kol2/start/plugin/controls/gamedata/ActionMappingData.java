/*
 * Maps action ids to keyboard and XInput codes and converts the mapping to and from JSON.
 * deserialize reads body.action_type, body.action_id and body.contents, where each content entry
 * gives id, kb and xi. serialize writes n_cmd_id 1 with action_type and contents, but not
 * action_id. The two value getters return -1 for ids without an entry.
 */
package com.tencent.nba2kol2.start.plugin.controls.gamedata;

import android.util.SparseArray;

import com.tencent.nba2kol2.start.plugin.base.gamedata.ISerializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionMappingData extends ControlsData implements ISerializer {

    private SparseArray<ActionData> actionData;
    private int actionDataType;
    private int instantAction;

    /**
     * dataType comes from the argument, and ControlsDataContainer files this object under action
     * mappings only when it is 1. actionDataType stays -1 until deserialize or updateData sets it.
     */
    public ActionMappingData(int type) {
        super();
        dataType = type;
        actionData = new SparseArray<>();
        actionDataType = -1;
        instantAction = 0;
    }

    /**
     * Updates the kb of an existing entry, or creates one whose XInput side is -1. The put after
     * updating stores the same object again. Example: setKeyboardValue(7, 65) on an empty map
     * gives id 7 with kb 65 and xi -1.
     */
    private void setKeyboardValue(int actionType, int keyboard) {
        int index = actionData.indexOfKey(actionType);
        if (index >= 0) {
            ActionData data = actionData.valueAt(index);
            data.setKb(keyboard);
            actionData.put(actionType, data);
        } else {
            ActionData data = new ActionData();
            data.setXinput(-1);
            data.setKb(keyboard);
            actionData.put(actionType, data);
        }
    }

    /**
     * Mirror of setKeyboardValue: a new entry gets kb -1.
     */
    private void setXInputValue(int actionType, int xinput) {
        int index = actionData.indexOfKey(actionType);
        if (index >= 0) {
            ActionData data = actionData.valueAt(index);
            data.setXinput(xinput);
            actionData.put(actionType, data);
        } else {
            ActionData data = new ActionData();
            data.setXinput(xinput);
            data.setKb(-1);
            actionData.put(actionType, data);
        }
    }

    @Override
    public void deserialize(String text) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            JSONObject bodyJson = jsonObject.getJSONObject("body");
            actionDataType = bodyJson.getInt("action_type");
            JSONArray contentsJson = bodyJson.getJSONArray("contents");
            // action_id is read after contents is fetched, so a missing contents array throws
            // first and leaves instantAction unchanged.
            instantAction = bodyJson.getInt("action_id");

            int len = contentsJson.length();
            // Entries are put into the existing map, so ids absent from the text keep their old
            // values, and a repeated id keeps its last entry. A JSONException midway leaves the
            // entries before it in place.
            for (int i = 0; i < len; i++) {
                JSONObject data = contentsJson.getJSONObject(i);
                ActionData actionData = new ActionData();
                int id = data.getInt("id");
                actionData.setKb(data.getInt("kb"));
                actionData.setXinput(data.getInt("xi"));
                this.actionData.put(id, actionData);
            }
            System.out.println(
                    "notifyGameDataChange ControllerMapping controller_mapping:" + this.actionData.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getActionDataType() {
        return actionDataType;
    }

    /**
     * Returns the body.action_id value from the last deserialize, or 0 if none was read.
     */
    public int getInstantActionKeyboard() {
        return instantAction;
    }

    public int getKeyboardValue(int actionType) {
        int index = actionData.indexOfKey(actionType);
        if (index >= 0) {
            return actionData.valueAt(index).getKb();
        } else {
            return -1;
        }
    }

    public int getXInputValue(int actionType) {
        int index = actionData.indexOfKey(actionType);
        if (index >= 0) {
            return actionData.valueAt(index).getXinput();
        } else {
            return -1;
        }
    }

    @Override
    public String serialize() {
        String result = "";
        try {
            JSONObject object = new JSONObject();
            object.put("n_cmd_id", 1);
            JSONObject action = new JSONObject();
            JSONArray array = new JSONArray();
            // SparseArray keeps keys sorted, so contents are written in ascending id order. On a
            // JSONException the result stays empty.
            for (int i = 0; i < actionData.size(); i++) {
                int actionType = actionData.keyAt(i);
                ActionData iputData = actionData.get(actionType);
                JSONObject data = new JSONObject();
                data.put("id", actionType);
                data.put("kb", iputData.getKb());
                data.put("xi", iputData.getXinput());
                array.put(i, data);
            }
            action.put("action_type", actionDataType);
            action.put("contents", array);
            object.put("body", action);
            result = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The caller's SparseArray is stored by reference, so later changes the caller makes to it
     * show up here.
     */
    public void updateData(int masterType, SparseArray<ActionData> data) {
        actionDataType = masterType;
        actionData = data;
    }
}
