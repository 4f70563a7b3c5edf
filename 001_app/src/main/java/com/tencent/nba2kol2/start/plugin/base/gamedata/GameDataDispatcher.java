/*
 * Singleton hub that carries game data JSON in both directions between the cloud game channel and
 * registered listeners. Incoming text goes through onUpdateExtra, which reads the n_cmd_id
 * integer, asks GameDataFactory for an instance of the mapped class, fills it through ISerializer
 * when possible and passes it to each listener in registration order. Outgoing objects go through
 * sendGameData, which serializes them and sends the UTF-8 bytes on the plug-in's channel. The
 * listener list is the only shared state, and it is held by the one instance getInstance creates
 * on first use.
 */
package com.tencent.nba2kol2.start.plugin.base.gamedata;

import com.tencent.nba2kol2.start.plugin.NBA2KOL2VirtualLayout;
import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.start.uicomponent.proxy.StartSdkProxy;

import logging.AppLogger;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GameDataDispatcher implements DataDispatcher {
    /**
     * Holds only GameDataListener objects, without duplicates as judged by equals, in the order
     * they were added.
     */
    private final ArrayList<GameDataListener> listeners = new ArrayList<>();
    private static GameDataDispatcher gameDataDispatcher;

    private GameDataDispatcher() {}

    public static synchronized GameDataDispatcher getInstance() {
        if (gameDataDispatcher == null) {
            gameDataDispatcher = new GameDataDispatcher();
        }
        return gameDataDispatcher;
    }

    @Override
    public void addListener(DataEventlistener listener) {
        // Other DataEventlistener implementations are logged and dropped, so they never receive
        // data.
        if (listener instanceof GameDataListener) {
            GameDataListener gameDataListener = (GameDataListener) listener;
            if (!(listeners.contains(gameDataListener)))
                listeners.add(gameDataListener);
            else
                AppLogger.getInstance("GameDataDispatcher")
                    .log("addListener Repeatly addlister" + listener.toString());
        } else {
            AppLogger.getInstance("GameDataDispatcher")
                .log("addListener incorrect listener" + listener.toString());
        }
    }

    @Override
    public void onUpdateExtra(String extraJson) {
        int dataTypeId;
        try {
            // getInt throws JSONException when the text is not a JSON object or the key is absent
            // or not convertible to an int. org.json also turns a numeric string such as "2" into
            // 2.
            dataTypeId = new JSONObject(extraJson).getInt(JsonKey.K_CLOUD_GAME_DATA_JSON_EXTRA_GAME_TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
            //if the message doesn't contain such field, not need to send this message to listener
            return;
        }

        GameData dataObject;
        // An id with no mapped class, for example 7, makes the factory return null. The instanceof
        // check then fails, and listeners are still called with null, so they must handle it.
        dataObject = GameDataFactory.getInstance().createGameData(dataTypeId);
        // The whole envelope string is passed on, not just the body field, so the data class must
        // read its own fields from the top-level object.
        if (dataObject instanceof ISerializer) {
            ((ISerializer) dataObject).deserialize(extraJson);
        }

        // Listeners must not add or remove listeners from inside notifyGameDataChange, because the
        // for-each iterator over an ArrayList throws ConcurrentModificationException when the list
        // changes during the loop.
        for(GameDataListener listener : listeners) {
            listener.notifyGameDataChange(dataObject);
        }
    }

    @Override
    public void removeListener(DataEventlistener listener) {
        if (listener instanceof GameDataListener) {
            // remove(Object) drops the first element equal to the argument and does nothing when
            // none matches.
            listeners.remove(listener);
        } else {
            AppLogger.getInstance("GameDataDispatcher")
                .log("removeListener incorrect listener" + listener.toString());
        }
    }

    public void sendGameData(GameData gameData){
        // The argument must implement ISerializer, or this cast throws ClassCastException before
        // anything is sent.
        String gameDataJsonString = ((ISerializer) gameData).serialize();
        byte[] gameDataJson = gameDataJsonString.getBytes(StandardCharsets.UTF_8);
        // The length is the UTF-8 byte count, not the char count. For example, two CJK chars give
        // 6 bytes. The channel id is the plug-in's own resource, read through the layout's resources.
        StartSdkProxy.sendStartChannelData(NBA2KOL2VirtualLayout.self.getResources().getInteger(R.integer.channel_id_nba2kol2), gameDataJson, gameDataJson.length);
        // Logs both the JSON text and its byte count, so a mismatch between the two shows
        // multi-byte content.
        AppLogger.getInstance("GameData").log("sendStartChannelData:"+gameDataJsonString + ", size:" + gameDataJson.length);
    }
}
