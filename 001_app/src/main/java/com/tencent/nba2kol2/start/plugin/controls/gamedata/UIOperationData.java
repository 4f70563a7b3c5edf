/*
 * Carries a batch of UI show/hide instructions keyed by UI type and converts them to and from a
 * JSON envelope. deserialize reads body.operation_type and each element of body.contents into a
 * SparseArray of UIData. serialize writes the same shape back under n_cmd_id 2.
 * getVisibleValueByUiType answers for one type and defaults to false when that type is absent.
 */
package com.tencent.nba2kol2.start.plugin.controls.gamedata;

import android.util.SparseArray;

import com.tencent.nba2kol2.start.plugin.base.gamedata.ISerializer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：UI操作数据，将对应UI显示/隐藏操作封装为数据，进行传递
 */
public class UIOperationData extends ControlsData implements ISerializer {

    /**
     * uiType对应的要控制的UI及控制的数据
     */
    private SparseArray<UIData> uiTypeData;
    /**
     * Copied from body.operation_type; stays -1 until deserialize reads it.
     */
    private int uiOperationType;

    public UIOperationData(int type) {
        this.dataType = type;
        this.uiTypeData = new SparseArray<>();
        this.uiOperationType = -1;
    }

    /**
     * Entries are added to the existing map, so repeated calls accumulate and a later entry with
     * the same type replaces an earlier one. A JSONException stops the loop but keeps the entries
     * already parsed, and is only printed.
     */
    @Override
    public void deserialize(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject dataObject = jsonObject.getJSONObject("body");
            this.uiOperationType = dataObject.getInt("operation_type");
            JSONArray jsonArray = dataObject.getJSONArray("contents");
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject uiObject = jsonArray.getJSONObject(i);
                UIData uiData = new UIData();
                int uiType = uiObject.getInt("type");
                uiData.setType(uiObject.getInt("type"));
                uiData.setValue(uiObject.getBoolean("value"));
                List<Integer> list = new ArrayList<>();
                // The layer ids become an Integer list on the UIData; an empty array yields an
                // empty list.
                JSONArray listArray = uiObject.getJSONArray("virtualLayerIds");
                if (listArray != null) {
                    for (int j = 0; j < listArray.length(); j++) {
                        list.add(listArray.getInt(j));
                    }
                }
                uiData.setData(list);
                uiTypeData.put(uiType, uiData);
            }
            System.out.println("notifyGameDataChange UIOperation data:" + uiTypeData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getUIOperationType() {
        return uiOperationType;
    }

    public SparseArray<UIData> getUiTypeData() {
        return uiTypeData;
    }

    /**
     * 获取UI显示/隐藏
     * @param uiType UI类型
     * @return 该类型UI是否可见，未找到时为false
     */
    public boolean getVisibleValueByUiType(int uiType) {
        boolean result = false;
        // indexOfKey returns a negative index for a type that is not present, which falls through
        // to false.
        int index = uiTypeData.indexOfKey(uiType);
        if (index >= 0) {
            return uiTypeData.valueAt(index).getValue();
        }
        return result;
    }

    @Override
    public String serialize() {
        // Assigned only after the whole object is built, so a JSONException makes this return an
        // empty string rather than partial JSON.
        String cmdData = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("n_cmd_id", 2);
            JSONObject dataObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            //循环所有的UIData
            for (int i = 0; i < uiTypeData.size(); i++) {
                int key = uiTypeData.keyAt(i);
                // get the object by the key.
                UIData uiData = uiTypeData.get(key);
                JSONObject dataJson = new JSONObject();
                dataJson.put("type", uiData.getType());
                dataJson.put("value", uiData.getValue());
                dataJson.put("virtualLayerIds", new JSONArray(uiData.getData()));
                jsonArray.put(i, dataJson);
            }
            dataObject.put("operation_type", uiOperationType);
            dataObject.put("contents", jsonArray);
            jsonObject.put("body", dataObject);
            cmdData = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmdData;
    }
}
