/*
 * Exercises the controls-data round trip with fixed sample values. Each Recevice* method registers
 * this object on ControlsDataContainer, builds a game-data object through GameDataFactory, fills
 * it from the constants below and passes its serialized form to GameDataDispatcher.onUpdateExtra.
 * When data reaches notifyGameDataChange, it is first forwarded with sendGameData and then
 * compared against the same constants, printing success or failure. The constants serve both the
 * sending side and the checking side, so changing one value changes what is sent and what is
 * expected.
 */
package com.tencent.nba2kol2.start.plugin.controls.gamedata;

import android.util.SparseArray;

import com.tencent.nba2kol2.start.plugin.base.gamedata.GameData;
import com.tencent.nba2kol2.start.plugin.base.gamedata.GameDataDispatcher;
import com.tencent.nba2kol2.start.plugin.base.gamedata.GameDataFactory;

/**
 * 测试游戏数据
 */
public class TestGameData implements ControlsDataListener {

    /**
     * Action ids are used as SparseArray keys, and the *_value fields are the codes mapped to
     * them; the same numbers are checked again in notifyGameDataChange.
     */
    static int test_system_action = 1;
    static int test_xinput_action = 2;
    static int test_keboard_action = 11;
    static int test_keyboard_value = 12;
    static int test_xinput_value = 15;
    static int test_system_action_value = 31;

    /**
     * Expected scene, state and lock position for the GameSceneData check; they are sent and
     * compared as plain ints.
     */
    static int test_game_scene = 100;
    static int test_game_state = 101;
    static int test_game_player_lock_position = 43;

    public void ReceviceControllerDataFromPCClient(){
        System.out.println("ReceviceControllerDataFromPCClient");
        //1.0 注册监听按键映射数据（类型1）
        ControlsDataContainer.getInstance().addListener(1, this);
        //2.0 获取数据调度器
        GameDataDispatcher gameDataDispatcher = GameDataDispatcher.getInstance();
        //3.0 创建一个控制器按键映射的数据
        ActionMappingData controllerMappingData = (ActionMappingData) GameDataFactory.getInstance().createGameData(1);
        // Keyed by action id; each ActionData holds a keyboard code and an XInput code, and -1 is
        // written on the side that entry does not exercise.
        SparseArray<ActionData> dataArray = new SparseArray<>();

        // Action 11 gets keyboard code 12 with XInput -1; the next entry gives action 2 XInput
        // code 15 with keyboard -1.
        ActionData actionData = new ActionData();
        actionData.setKb(test_keyboard_value);
        actionData.setXinput(-1);
        dataArray.put(test_keboard_action, actionData);

        // A fresh ActionData is needed here, because reusing the first object would overwrite the
        // entry already stored under action 11.
        actionData = new ActionData();
        actionData.setKb(-1);
        actionData.setXinput(test_xinput_value);
        dataArray.put(test_xinput_action, actionData);

        //4.0 更新映射数据（更新类型0）
        controllerMappingData.updateData(0, dataArray);
        //5.0 将序列化后的数据交给调度器
        gameDataDispatcher.onUpdateExtra(controllerMappingData.serialize());
    }

    /**
     * Registers under key 0 and creates factory type 0, which the cast expects to be a
     * GameSceneData; the values 100, 101 and 43 are what the scene check later compares.
     */
    public void ReceviceGameSceneDataFromPCClient(){
        System.out.println("ReceviceGameSceneDataFromPCClient");
        ControlsDataContainer.getInstance().addListener(0, this);
        GameDataDispatcher gameDataDispatcher = GameDataDispatcher.getInstance();
        GameSceneData gameSceneData = (GameSceneData) GameDataFactory.getInstance().createGameData(0);
        gameSceneData.setScene(test_game_scene);
        gameSceneData.setState(test_game_state);
        gameSceneData.setPlayerLockPosition(test_game_player_lock_position);
        //5.0 将序列化后的数据交给调度器
        gameDataDispatcher.onUpdateExtra(gameSceneData.serialize());
    }

    /**
     * Same flow as the controller mapping but with update type 1: action 1 maps to keyboard code
     * 31, matching the type-1 branch of notifyGameDataChange.
     */
    public void ReceviceSystemActionDataFromPCClient(){
        System.out.println("ReceviceSystemActionDataFromPCClient");
        ControlsDataContainer.getInstance().addListener(1, this);
        GameDataDispatcher gameDataDispatcher = GameDataDispatcher.getInstance();
        ActionMappingData systemActionData = (ActionMappingData) GameDataFactory.getInstance().createGameData(1);
        SparseArray<ActionData> dataArray = new SparseArray<>();
        ActionData actionData = new ActionData();
        actionData.setKb(test_system_action_value);
        actionData.setXinput(-1);
        dataArray.put(test_system_action, actionData);
        systemActionData.updateData(1, dataArray);
        gameDataDispatcher.onUpdateExtra(systemActionData.serialize());
    }


    /**
     * Only prints a debug line; nothing is saved.
     */
    public void SavaControllerSetting(){
        System.out.println("DEBUG: output");
    }

    /**
     * 数据发生变化
     */
    @Override
    public void notifyGameDataChange(GameData gameData) {
        // Forwarding happens before any check, so every change reaches the dispatcher whether or
        // not the check passes.
        GameDataDispatcher.getInstance().sendGameData(gameData);
        if (gameData instanceof ActionMappingData)
        {
            ActionMappingData receviceData=
                    (ActionMappingData)gameData;
            // Type 0 is compared with the controller mapping sample: action 2 must give XInput 15
            // and action 11 must give keyboard 12.
            if (receviceData.getActionDataType()==
                    0)
            {
                int xi = receviceData.getXInputValue(test_xinput_action);
                int ki = receviceData.getKeyboardValue(test_keboard_action);

                if (xi==test_xinput_value && ki==test_keyboard_value)
                {
                    System.out.println("notifyGameDataChange ControllerMapping successfully tested!");
                }else{
                    System.out.println("notifyGameDataChange ControllerMapping failed to test xi:" + test_xinput_value + ", value:"+xi);
                    System.out.println("notifyGameDataChange ControllerMapping failed to test ki:" + test_keboard_action + ", value:"+ki);
                }
            }
            // A separate if rather than else-if; type 1 is compared with the system action sample,
            // where action 1 must give keyboard code 31.
            if (receviceData.getActionDataType()==
                    1) {
                int system_action_value = receviceData.getKeyboardValue(test_system_action);
                if (system_action_value == test_system_action_value) {
                    System.out.println("notifyGameDataChange systemActionData successfully tested!");
                } else {
                    System.out.println("notifyGameDataChange ControllerMapping failed to test syste action:" + test_system_action + ", value:" + system_action_value);
                }
            }
        }
        // All three scene fields must match for success, while the failure line reports only scene
        // and state.
        if (gameData instanceof GameSceneData) {
            GameSceneData gsdata = (GameSceneData) gameData;
            int scene = gsdata.getGameScene();
            int game_state = gsdata.getGameState();
            int player_lock_position = gsdata.getPlayerLockPosition();
            if (scene == test_game_scene && game_state == test_game_state && player_lock_position == test_game_player_lock_position) {
                System.out.println("notifyGameDataChange GameScene successfully tested!");
            } else {
                System.out.println("notifyGameDataChange GameSceneData failed to test gamescene:" + scene + ", game_state:" + game_state);
            }
        }
    }
}
