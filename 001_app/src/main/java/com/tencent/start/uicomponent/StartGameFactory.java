/*
 * Creates the game instance for a game id. The game's layout info may name a game class, and
 * DefaultGame is used when it names none. The chosen class is then built reflectively through its
 * constructor that takes only the channel callback.
 */
package com.tencent.start.uicomponent;

import com.tencent.start.baselayout.common.StartGameChannelCallback;
import com.tencent.start.baselayout.common.StartGameInstance;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.uicomponent.game.DefaultGame;
import com.tencent.start.uicomponent.info.IStartGameLayoutInfo;
import com.tencent.start.uicomponent.info.StartGameLayoutInfoFactory;

import java.lang.reflect.Constructor;

/**
 * 游戏工厂类
 */
public class StartGameFactory {

    public static StartGameInstance createGame(String gameId, StartGameChannelCallback callback) {
        StartGameInstance ret = null;
        try {
            Class<?> gameClass = null;
            IStartGameLayoutInfo layoutInfo = StartGameLayoutInfoFactory.createGameLayoutInfo(gameId);
            if (layoutInfo != null) {
                gameClass = layoutInfo.getGameInstance();
            }
            // Covers both a null layout info and a layout info whose getGameInstance returns null.
            if (gameClass == null) {
                gameClass = DefaultGame.class;
            }
            Constructor<?> constructor = gameClass.getDeclaredConstructor(StartGameChannelCallback.class);
            // The class must declare a constructor taking exactly StartGameChannelCallback;
            // setAccessible lets that constructor be non-public.
            constructor.setAccessible(true);
            ret = (StartGameInstance) constructor.newInstance(callback);
            StartLog.i("StartGameFactory", "createGame gameId " + gameId + " -> " + ret);
        } catch (Exception exception) {
            StartLog.e("StartGameFactory", "Exception when createGame gameId " + gameId + " : " + exception.getMessage(), exception);
        }
        return ret;
    }
}
