/*
 * Holds the game scene, state and player lock position, read from and written to JSON under body
 * with the keys scene, state and lock_position. serialize tags the message with n_cmd_id 0.
 * ControlsDataContainer files it as data type 0 and keeps the newest first.
 */
package com.tencent.nba2kol2.start.plugin.controls.gamedata;

import com.tencent.nba2kol2.start.plugin.base.gamedata.ISerializer;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSceneData extends ControlsData implements ISerializer {

    private int scene;
    private int state;
    private int playerLockPosition;

    /**
     * The container stores this object only when the given type is 0.
     */
    public GameSceneData(int type) {
        super();
        dataType = type;
    }

    @Override
    public void deserialize(String text) {
        // A missing key throws and stops parsing, so earlier fields are updated and later ones
        // keep their old values. Example: without state, scene changes but state and lock position
        // stay as they were.
        try {
            JSONObject jsonObject = new JSONObject(text);
            JSONObject bodyJson = jsonObject.getJSONObject("body");
            scene = bodyJson.getInt("scene");
            state = bodyJson.getInt("state");
            playerLockPosition = bodyJson.getInt("lock_position");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getGameScene() {
        return scene;
    }

    public int getGameState() {
        return state;
    }

    public int getPlayerLockPosition() {
        return playerLockPosition;
    }

    @Override
    public String serialize() {
        // On a JSONException the partly built object is still returned, possibly without body.
        JSONObject object = new JSONObject();
        try {
            object.put("n_cmd_id", 0);
            JSONObject body = new JSONObject();
            body.put("scene", scene);
            body.put("state", state);
            body.put("lock_position", playerLockPosition);
            object.put("body", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public void setPlayerLockPosition(int position) {
        playerLockPosition = position;
    }

    public void setScene(int gamescene) {
        scene = gamescene;
    }

    public void setState(int state) {
        this.state = state;
    }
}
