/*
 * Sends game-scene and turbo requests through GameWatchDelegate and receives events back through a
 * binder. Each public request method turns into a call to turboAction with an action code, two
 * ints and an optional string, and these are passed on under the "turbo" command. registerCallBack
 * keeps the callback in mCallBack and registers a BBinder under "callback_register". The callback
 * must be stored before that binder is handed over, because BBinder reads mCallBack on every
 * incoming transaction. Failed or empty results are never thrown to the caller; they turn into
 * fixed defaults instead.
 */
package com.tencent.repidalib.system;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public class VturboManager {
    /**
     * Action codes sent as the first argument of "turbo". Codes 1–7 are game-level and 11–13 are
     * app-level; they are instance fields, so they are reached through an instance.
     */
    public final int GAME_START = 1;
    public final int GAME_END = 2;
    public final int GAME_LONG_TURBO = 3;
    public final int GAME_SHORT_TURBO = 4;
    public final int GAME_TURBO_END = 5;
    public final int UPDATE_GAME_INFO = 6;
    public final int GET_PHONE_INFO = 7;

    public final int APP_LONG_TURBO = 11;
    public final int APP_SHORT_TURBO = 12;
    public final int APP_TURBO_END = 13;

    /**
     * Equal to the literal code that BBinder.onTransact accepts.
     */
    public static final int TRANSACTION_CALL_BACK = 1;
    /**
     * Replaced on each registerCallBack, so events go only to the latest callback. While it is
     * null, incoming events are read and then dropped.
     */
    public IVturboCallback mCallBack;

    public VturboManager() {
    }

    /**
     * The nested holder class is initialised on first use, so the shared instance is created
     * lazily on the first getInstance call.
     */
    public static VturboManager getInstance() {
        return VturboManager.Instance.INSTANCE;
    }

    public static class Instance {
        public static VturboManager INSTANCE = new VturboManager();
    }


    public void gameSceneStart() {
        turboAction(GAME_START, 0, 0, null);
    }

    public void gameSceneEnd() {
        turboAction(GAME_END, 0, 0, null);
    }

    public void gameLongTurbo(int scene) {
        turboAction(GAME_LONG_TURBO, scene, 0, null);
    }

    public void gameShortTurbo(int packageName) {
        turboAction(GAME_SHORT_TURBO, packageName, 0, null);
    }

    public void gameTurboEnd() {
        turboAction(GAME_TURBO_END, 0, 0, null);
    }

    public void appLongTurbo(int scene, int packageName) {
        turboAction(APP_LONG_TURBO, scene, packageName, null);
    }

    public void appShortTurbo(int scene, int packageName) {
        turboAction(APP_SHORT_TURBO, scene, packageName, null);
    }

    public void appTurboEnd() {
        turboAction(APP_TURBO_END, 0, 0, null);
    }

    public void updateGameInfo(String json) {
        turboAction(UPDATE_GAME_INFO, 0, 0, json);
    }

    public String getPhoneInfo(int type) {
        // The type is sent as param2. If the call fails or returns an empty array, turboAction's
        // default of 1 makes this return "1". A null first element gives "null".
        return String.valueOf(turboAction(GET_PHONE_INFO, 0, type, null));
    }

    public void registerCallBack(IVturboCallback callBack, int pid) {
        // Assigned before registering so that a transaction arriving right after registration
        // finds the callback.
        this.mCallBack = callBack;
        GameWatchDelegate.getInstance().execute("callback_register", pid, new BBinder());
    }

    public boolean checkPermission(String action) {
        boolean ret = false;
        try {
            Object[] result = GameWatchDelegate.getInstance().execute("checkPermission", action);
            // Any exception is swallowed and leaves false: a null result, a null first element, or
            // one that is not a Boolean. An empty array also yields false.
            if (result.length > 0) {
                ret = (boolean) result[0];
            }
        } catch (Exception e) {
        }
        return ret;
    }

    public class BBinder extends Binder {
        private BBinder() {
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // Codes other than 1 get Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
            // The sender must write the int action first and then the Bundle, in this order.
            int action = data.readInt();
            Bundle bundle = new Bundle();
            bundle.readFromParcel(data);
            IVturboCallback callBack = VturboManager.this.mCallBack;
            if (callBack != null) {
                callBack.onCallBack(action, bundle);
            }

            // Success is written even when no callback is set, so the remote caller never sees an
            // error from this side.
            reply.writeNoException();
            return true;
        }
    }

    public Object turboAction(int action, int param1, int param2, String param3) {
        // Boxed Integer 1 is returned whenever execute throws or returns an empty array, so
        // callers cannot tell that apart from a real result of 1.
        Object ret = 1;
        try {
            Object[] result = GameWatchDelegate.getInstance().execute("turbo", action, param1, param2, param3);
            if (result.length > 0) {
                ret = result[0];
            }
        } catch (Exception e) {
        }
        return ret;
    }

}
