package app.ipc;

import com.tencent.start.sdk.jni.StartNativeManager;
import com.tencent.start.sdk.listener.CGStartPersistentConnectionServiceListener;

import java.lang.ref.WeakReference;

/**
 * Holder class for managing a WeakReference to StartPersistentConnectionServiceListener,
 * and dispatching events (command and status) to the listener.
 */
public class PersistentConnectionHolder {

    // Weak reference to the listener
    public static WeakReference<CGStartPersistentConnectionServiceListener> listenerRef;

    /**
     * Constructor that initializes the weak reference to the listener.
     * @param listener The listener to be held in the weak reference
     */
    public PersistentConnectionHolder(CGStartPersistentConnectionServiceListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Dispatch a command event to the listener.
     * If the listener is valid (non-null), it will be notified with the command details.
     * @param command The command being executed
     * @param msgId The message ID related to the command
     * @param msg The command message
     * @param res The result or response of the command
     */
    public static void dispatchCommand(int command, int msgId, String msg, String res) {
        CGStartPersistentConnectionServiceListener listener = listenerRef.get();
        if (listener != null) {
            listener.onCommand(command, msgId, msg, res);
        }
    }

    /**
     * Dispatch a status event to the listener.
     * If the listener is valid (non-null), it will be notified with the status details.
     * @param statusCode The status code representing the current state
     * @param statusMessage The detailed message describing the status
     */
    public static void dispatchStatus(int statusCode, String statusMessage) {
        CGStartPersistentConnectionServiceListener listener = listenerRef.get();
        if (listener != null) {
            listener.onStatus(statusCode, statusMessage);
        }
    }

    /**
     * Clears the listener reference, making it available for garbage collection.
     */
    public void clearListener() {
        listenerRef.clear();
    }

    /**
     * Sets a new listener by creating a new weak reference to the provided listener.
     * @param stateFlow The listener being set
     */
    public void setListener(CGStartPersistentConnectionServiceListener stateFlow) {
        listenerRef = new WeakReference<>(stateFlow);
    }

    /**
     * Delegate method to send persistent connection service data.
     * @param type The type of service data
     * @param mId The message ID
     * @param msg The message data as a byte array
     * @param len The length of the message data
     */
    public void sendConnectionData(int type, int mId, byte[] msg, int len) {
        StartNativeManager.nativeSendPersistentConnectionServiceData(type, mId, msg, len);
    }

    /**
     * Delegate method to send a query for queue information.
     * @param queType The type of the queue
     * @param queVersion The version of the queue
     */
    public void sendQueueInfoQuery(int queType, String queVersion) {
        StartNativeManager.nativeSendQueryQueueInfo(queType, queVersion);
    }

    /**
     * Delegate method to start the persistent connection service.
     * @return true if the service is successfully started, false otherwise
     */
    public boolean startConnectionService() {
        boolean success = StartNativeManager.nativeStartPersistentConnectionService();
        return success;
    }

    /**
     * Delegate method to stop the persistent connection service.
     */
    public void stopConnectionService() {
        StartNativeManager.nativeStopPersistentConnectionService();
    }

    /**
     * Delegate method to synchronize user login information.
     * @param loginInfo The user's login information to sync
     */
    public void syncUserLoginInfo(String loginInfo) {
        StartNativeManager.nativeSyncUserLoginInfo(loginInfo);
    }
}
