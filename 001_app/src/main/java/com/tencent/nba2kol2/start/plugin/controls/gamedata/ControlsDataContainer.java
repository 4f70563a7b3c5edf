/*
 * A process-wide singleton that stores the latest controls data by category and passes each change
 * to the listeners registered for that category. notifyGameDataChange ignores anything that is not
 * ControlsData. It files the data by dataType: 0 for scene, 1 for action mapping keyed by action
 * type, 2 for UI operation keyed by operation type. It then calls the listeners for that dataType
 * in registration order. The maps and lists have no locking; only getInstance is synchronized.
 */
package com.tencent.nba2kol2.start.plugin.controls.gamedata;

import com.tencent.nba2kol2.start.plugin.base.gamedata.GameData;
import com.tencent.nba2kol2.start.plugin.base.gamedata.GameDataListener;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 每个类型的GameData的现存容器
 */
public class ControlsDataContainer implements GameDataListener {

    /**
     * Created lazily on the first getInstance call.
     */
    private static ControlsDataContainer gameDataContainer;

    /**
     * Newest scene first, because addGameData inserts at index 0; earlier scenes are kept.
     */
    private final ArrayList<GameSceneData> arrayGameScene = new ArrayList<>();
    private final HashMap<Integer, GameData> ActionDataMap = new HashMap<>();
    private final HashMap<Integer, GameData> UIOperationDataMap = new HashMap<>();
    /**
     * Listener lists keyed by the dataType they want to hear about.
     */
    private final HashMap<Integer, ArrayList<ControlsDataListener>> listenerMap = new HashMap<>();

    private ControlsDataContainer() {
    }

    private void addGameData(GameData data) {
        // Data whose class does not match its dataType, such as dataType 1 that is not an
        // ActionMappingData, is dropped. In cases 1 and 2 both branches put, so a newer entry
        // always replaces the old one with the same key.
        switch (data.dataType) {
            case 0:
                if (data instanceof GameSceneData) {
                    arrayGameScene.add(0, (GameSceneData) data);
                }
                break;
            case 1:
                if (data instanceof ActionMappingData) {
                    if (!ActionDataMap.containsKey(((ActionMappingData) data).getActionDataType())) {
                        ActionDataMap.put(((ActionMappingData) data).getActionDataType(), data);
                    } else if (ActionDataMap.containsKey(
                            ((ActionMappingData) data).getActionDataType())) {

                        ActionDataMap.put(((ActionMappingData) data).getActionDataType(), data);
                    }
                }
                break;
            case 2:
                if (data instanceof UIOperationData) {
                    if (!UIOperationDataMap.containsKey(
                            ((UIOperationData) data).getUIOperationType())) {
                        UIOperationDataMap.put(((UIOperationData) data).getUIOperationType(), data);
                    } else if (UIOperationDataMap.containsKey(
                            ((UIOperationData) data).getUIOperationType())) {

                        UIOperationDataMap.put(((UIOperationData) data).getUIOperationType(), data);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Synchronized, so concurrent first calls create a single instance.
     */
    public static synchronized ControlsDataContainer getInstance() {
        if (gameDataContainer == null) {
            gameDataContainer = new ControlsDataContainer();
        }
        return gameDataContainer;
    }

    /**
     * The same listener may be registered under several event keys. A repeat under one key is
     * logged and not added again.
     */
    public void addListener(int event, ControlsDataListener listener) {
        if (!listenerMap.containsKey(event)) {
            // 不包含的情况下，创建一个类型为event的listener的list来维护
            ArrayList<ControlsDataListener> listArray = new ArrayList<>();
            listArray.add(listener);
            listenerMap.put(event, listArray);
        } else {
            // 包含的情况下，更新一个类型为event的listener的list来维护
            ArrayList<ControlsDataListener> listArray = listenerMap.get(event);
            if (!listArray.contains(listener)) {
                listArray.add(listener);
            } else {
                AppLogger.tag("GameDataDispatcher").error("Repeatly addlister" + listener.toString());
            }
        }
    }

    public void clearListener() {
        listenerMap.clear();
    }

    public ActionMappingData getActionData(int id) {
        // Each pass does the same keyed lookup, so the result equals one get(id) plus the type
        // check, and an empty map returns null.
        for (int i = 0; i < ActionDataMap.size(); i++) {
            GameData data = ActionDataMap.get(id);
            if (data instanceof ActionMappingData) {
                if (((ActionMappingData) data).getActionDataType() == id) {
                    return (ActionMappingData) data;
                }
            }
        }
        return null;
    }

    public GameSceneData getGameSceneData() {
        // Returns the most recently added scene, since only GameSceneData is stored at index 0.
        for (int i = 0; i < arrayGameScene.size(); i++) {
            GameData data = arrayGameScene.get(i);
            if (data instanceof GameSceneData) {
                return (GameSceneData) data;
            }
        }
        return null;
    }

    public UIOperationData getUIOperationData(int id) {
        for (int i = 0; i < UIOperationDataMap.size(); i++) {
            GameData data = UIOperationDataMap.get(id);
            if (data instanceof UIOperationData) {
                if (((UIOperationData) data).getUIOperationType() == id) {
                    return (UIOperationData) data;
                }
            }
        }
        return null;
    }

    @Override
    public void notifyGameDataChange(GameData data) {
        if (!(data instanceof ControlsData)) {
            return;
        }
        addGameData(data);

        // Listeners run synchronously after the data is stored, so a listener that calls the
        // getters sees the new value.
        if (listenerMap.containsKey(data.dataType)) {
            ArrayList<ControlsDataListener> listArray = listenerMap.get(data.dataType);
            for (int i = 0; i < listArray.size(); i++) {
                listArray.get(i).notifyGameDataChange(data);
            }
        }
    }

    public void removeListener(ControlsDataListener listener) {
        // Removes the listener only from the first key list, in HashMap order, that holds it, so
        // registrations under other keys remain. Removing from the list, not the key set, keeps
        // the key iterator valid, and emptied lists stay in the map.
        Set<Integer> listeners = listenerMap.keySet();
        Iterator<Integer> it = listeners.iterator();
        while (it.hasNext()) {
            int id = it.next();
            ArrayList<ControlsDataListener> listArray = listenerMap.get(id);
            if (listArray.contains(listener)) {
                listArray.remove(listener);
                break;
            }
        }
    }

}
