/*
 * Builds game data objects from a numeric type id by reflection. GameDataType maps the id to a
 * class name, the class is loaded, and its public constructor taking one int is called with that
 * id. Every listed reflection failure, and an unmapped id, is printed and turns into a null
 * result.
 */
package com.tencent.nba2kol2.start.plugin.base.gamedata;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class GameDataFactory {
    private GameDataFactory() {};
    private static GameDataFactory gameDataFactory;

    public static synchronized GameDataFactory getInstance() {
        if (gameDataFactory == null) {
            gameDataFactory = new GameDataFactory();
        }
        return gameDataFactory;
    }

    public GameData createGameData(int typeId) {
        GameData dataObject = null;
        try {
            // An unmapped id yields a null name, and Class.forName(null) throws
            // NullPointerException, which the catch below turns into a null return.
            String className = GameDataType.getInstance().getGameDataClassName(typeId);
            Class classPtr = Class.forName(className);
            // getConstructor finds only public constructors, so each mapped class needs a public
            // constructor taking a single int.
            Constructor constructor = classPtr.getConstructor(int.class);
            // The mapped class must extend GameData: ClassCastException is not among the caught
            // exceptions and would reach the caller.
            dataObject = (GameData)constructor.newInstance(typeId);
        } catch (InstantiationException | IllegalAccessException | ClassNotFoundException
                | NoSuchMethodException | InvocationTargetException | NullPointerException e) {
            e.printStackTrace();
        }
        return dataObject;
    }
}
