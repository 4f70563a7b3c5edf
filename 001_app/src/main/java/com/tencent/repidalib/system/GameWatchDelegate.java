/*
 * Reaches a Vivo game-watch manager through reflection. The eager singleton looks up the class and
 * calls its getInstance when constructed. execute then forwards a command name and arguments to
 * the manager's execute(String, Object[]). If the class is absent or any reflective step fails,
 * the error is printed and execute returns null.
 */
package com.tencent.repidalib.system;

import java.lang.reflect.Method;

public class GameWatchDelegate {
    public static GameWatchDelegate sGameWatchDelegate = new GameWatchDelegate();
    public Class<?> mGwClass;
    public Object mGameWatchManager;
    public Method mExecute;

    public GameWatchDelegate() {
        try {
            mGwClass = Class.forName("com.vivo.gamewatch.common.GameWatchManager");
            Method method = mGwClass.getMethod("getInstance");
            mGameWatchManager = method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static GameWatchDelegate getInstance() {
        return sGameWatchDelegate;
    }

    public Object[] execute(String what, Object... arg) {
        if (mGameWatchManager == null || mGwClass == null) {
            return null;
        }

        Object[] result = null;
        try {
            // The method is looked up on the first call and reused after that.
            if (mExecute == null) {
                mExecute = mGwClass.getMethod("execute", String.class, Object[].class);
            }
            result = (Object[]) mExecute.invoke(mGameWatchManager, what, arg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
