/*
 * Receives framed text messages over a filesystem local socket and routes them either to beacon
 * reporting or to status listeners. start2 registers this instance on the default EventBus and
 * launches ServerWorkThread. That thread binds a socket in the SDK temp directory, accepts one
 * connection at a time, and cuts each byte stream into messages with MAGIC on both sides. Each
 * message is posted as a CommandMessage, and onHandleNativeCmdData parses its JSON. release undoes
 * start2: it unregisters, drops listeners, sets closed, closes the sockets and deletes the socket
 * file.
 */
package app.ipc;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import androidx.annotation.WorkerThread;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.beacon.BeaconReporter;
import app.zennorio.PreferenceUtil;

import com.tencent.beacon.event.open.EventResult;
import com.tencent.start.sdk.envinfo.CGEnvInfo;
import com.tencent.start.sdk.report.CGLogger;
import com.tencent.start.sdk.utils.BuglyUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalSocketTransfer {

    /**
     * Appended to the temp directory to form the socket file path.
     */
    public static final String SOCKET_NAME = "com.tencent.start.sdk.framework.msgtransfer";
    public ServerWorkThread workerThread;
    public LocalServerSocket serverSocket;
    /**
     * The worker thread binds this socket to the file path, and serverSocket wraps its descriptor,
     * so both fields refer to the same listening socket.
     */
    public LocalSocket clientSocket;
    public File socketFile;
    /**
     * Values of start_msg_id: 1 sends the content to notifyStatus and 2 to handleBeaconReport; any
     * other id is ignored.
     */
    public static final int TYPE_STATUS = 1;
    public static final int TYPE_COMMAND = 2;
    /**
     * Once this is set, the accept loop ends; release sets it, and so does a failed bind in the
     * worker thread.
     */
    public boolean closed = false;

    /**
     * Weak references let a registered listener still be garbage collected; cleared entries stay
     * queued and are skipped.
     */
    public LinkedBlockingQueue<WeakReference<StatusListener>> listenerQueue = new LinkedBlockingQueue<>();

    /**
     * Frame marker: a message is the bytes between one occurrence and the next, as in MAGIC +
     * payload + MAGIC.
     */
    public static final byte[] MAGIC = "__StartCGMagic__".getBytes();

    /**
     * Dropping any existing entry for the same listener first keeps each listener in the queue at
     * most once.
     */
    public void addListener(StatusListener l) {
        removeListener(l);
        WeakReference<StatusListener> wl = new WeakReference<>(l);
        if (!listenerQueue.contains(wl)) {
            listenerQueue.add(wl);
        }
    }

    public void clearListeners() {
        listenerQueue.clear();
    }

    /**
     * Returns the first index at or after start where need occurs in origin, or -1. For example, a
     * 16-byte need in a 40-byte origin tests offsets start through 24, and a start past 24 finds
     * nothing.
     */
    public final int indexOfBytes(byte[] origin, byte[] need, final int start) {
        if (origin.length < need.length || start > origin.length) {
            return -1;
        }

        for (int from = start; from <= origin.length - need.length; ++from) {
            int to = from + need.length;
            byte[] slice = Arrays.copyOfRange(origin, from, to);
            if (Arrays.equals(slice, need)) {
                return from;
            }
        }
        return -1;
    }

    public static class CommandMessage {
        public final String message;

        public CommandMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Posts to the default bus, so every registered subscriber of CommandMessage receives it.
     */
    public static void postCommand(String command) {
        EventBus.getDefault().post(new CommandMessage(command));
    }

    /**
     * In EventBus BACKGROUND mode, a post from a non-main thread such as the socket worker is
     * handled on that same thread, so reading waits until the handler returns.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onHandleNativeCmdData(final CommandMessage data) {
        try {
            // Expects {"start_msg_id": int, "start_msg_content": string}; a missing key or
            // malformed text throws, and the exception goes to BuglyUtils without stopping the
            // reader.
            JSONObject jsonObject = new JSONObject(data.getMessage());
            int msgId = jsonObject.getInt("start_msg_id");
            String msgContent = jsonObject.getString("start_msg_content");
            switch(msgId) {
                case TYPE_COMMAND: {
                    handleBeaconReport(msgContent);
                    break;
                }
                case TYPE_STATUS: {
                    // For status messages, the content is itself JSON holding statusId and
                    // statusMsg.
                    JSONObject cmdJson = new JSONObject(msgContent);
                    int statusId = cmdJson.getInt("statusId");
                    String statusMsg = cmdJson.getString("statusMsg");
                    notifyStatus(statusId, statusMsg);
                    break;
                }
            }
        } catch (Exception e) {
            BuglyUtils.postCatchedException(e);
        }
    }

    /**
     * Fills start_game_id from the lastLaunchGameId preference (default empty) only when the key
     * is missing or empty; a non-empty value is kept.
     */
    public final void fillGameId(Map<String, String> eventParams) {
        if (!eventParams.containsKey("start_game_id") ||
                eventParams.get("start_game_id").isEmpty()) {
            eventParams.put("start_game_id", PreferenceUtil.get(CGEnvInfo.getInstance().getContext(),
                    "lastLaunchGameId", "").toString());
        }
    }

    /**
     * Expects {"event_name": string, "event_params": object}; every parameter is read with
     * getString into a flat string map.
     */
    public final void handleBeaconReport(String beaconEvent) {
        try {
            JSONObject jsonRes = new JSONObject(beaconEvent);
            String eventName = jsonRes.getString("event_name");
            JSONObject jsonEvent = jsonRes.getJSONObject("event_params");
            Map<String, String> eventParams = new HashMap<>();
            Iterator<String> keys = jsonEvent.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonEvent.getString(key);
                eventParams.put(key, value);
            }

            fillGameId(eventParams);

            EventResult result = eventName.isEmpty() ? null : BeaconReporter.sendBeaconEvent(eventName, eventParams);
            // Built as errorCode_errMsg, so code 0 with message ok gives 0_ok; it is empty when an
            // empty event name meant nothing was sent.
            final String eventErrorMsg = result == null ? "" : result.errorCode + "_" + result.errMsg;

            // Logs only for EVENT_COMMON in a debug environment and reads four start_event_* keys;
            // if one is missing, the JSONException is caught after the event was already sent.
            if ("EVENT_COMMON".equals(eventName) &&
                    CGEnvInfo.getInstance().isDebugEnv()) {
                CGLogger.cglogi("onBeaconReport eventId: " + jsonEvent.getString("start_event_id") +
                        " eventCode: " + jsonEvent.getString("start_event_code") +
                        " eventResult: " + eventErrorMsg +
                        " eventData: " + jsonEvent.getString("start_event_data") +
                        " eventExt: " + jsonEvent.getString("start_event_ext"));
            }
        } catch (JSONException e) {
            BuglyUtils.postCatchedException(e);
        }
    }

    /**
     * Calls each live listener in insertion order on the caller's thread; the queue's weakly
     * consistent iterator tolerates concurrent adds and removes.
     */
    public final void notifyStatus(int statusId, String statusMsg) {
        Iterator<WeakReference<StatusListener>> it = listenerQueue.iterator();
        while (it.hasNext()) {
            WeakReference<StatusListener> ref = it.next();
            StatusListener l = ref.get();
            if (l != null) {
                l.onStatus(statusId, statusMsg);
            }
        }
    }

    /**
     * Registers for command events and starts the server thread; always returns true.
     */
    public boolean start2() {
        // Skipping an existing registration avoids the exception EventBus throws on a second
        // register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        workerThread = new ServerWorkThread();
        workerThread.start();
        return true;
    }

    /**
     * Removes at most the first entry whose referent is identical to l; passing null therefore
     * removes the first cleared reference.
     */
    public void removeListener(StatusListener l) {
        Iterator<WeakReference<StatusListener>> it = listenerQueue.iterator();
        while (it.hasNext()) {
            WeakReference<StatusListener> ref = it.next();
            StatusListener listener = ref.get();
            if (listener == l) {
                listenerQueue.remove(ref);
                break;
            }
        }
    }

    /**
     * Release resource to avoid memory leak
     */
    public void release() {
        // closed is set before the sockets close, so the worker does not begin another accept
        // after the current one returns.
        EventBus.getDefault().unregister(this);
        listenerQueue.clear();
        closed = true;
        try {
            if (null != clientSocket) {
                clientSocket.close();
            }
            if (null != serverSocket) {
                serverSocket.close();
            }
            if (null != socketFile) {
                socketFile.delete();
            }
        } catch (IOException e) {
            CGLogger.cgloge("Error when StartLocalSocket unInit. e=" + e);
        }
    }

    public class ServerWorkThread extends Thread {

        @Override
        public void run() {
            final String socketFile = CGEnvInfo.getInstance().getTempDirectory() + "/" + SOCKET_NAME;

            LocalSocketTransfer.this.socketFile = new File(socketFile);
            // Deletes any file already at the path, since binding a filesystem socket to an
            // existing path fails.
            LocalSocketTransfer.this.socketFile.delete();

            clientSocket = new LocalSocket();
            try {
                clientSocket.bind(new LocalSocketAddress(LocalSocketTransfer.this.socketFile.getAbsolutePath(),
                        LocalSocketAddress.Namespace.FILESYSTEM));
                // If the bind or this step fails, closed is set and the thread ends without
                // accepting anything.
                serverSocket = new LocalServerSocket(clientSocket.getFileDescriptor());
            } catch (IOException e) {
                closed = true;
                return;
            }


            byte[] magic = MAGIC;
            int length = magic.length;
            while (!closed) {
                LocalSocket workSocket = null;
                try {
                    workSocket = serverSocket.accept();
                    int readSize = 0;
                    byte[] readData = new byte[1024];
                    ByteArrayOutputStream outBuf = new ByteArrayOutputStream(1024);
                    InputStream inputStream = workSocket.getInputStream();
                    for (; (readSize = inputStream.read(readData)) != -1;) {
                        outBuf.write(readData, 0, readSize);

                        if (isInterrupted()) {
                            CGLogger.cgloge("StartLocalSocket ServerWorkThread isInterrupted");
                            break;
                        }
                        // Extract every complete message framed by the magic marker on both sides
                        do {
                            byte[] memData = outBuf.toByteArray();
                            int msgStart = indexOfBytes(memData, magic, 0);
                            // Trace: a buffer of MAGIC, abc, MAGIC is 35 bytes, so msgStart is 0,
                            // msgEnd is 19, the message is bytes 16 to 18, and nothing remains.
                            // With only one marker so far, the loop breaks and waits for more
                            // data.
                            int msgEnd = indexOfBytes(memData, magic, msgStart + length);
                            if (msgStart == -1 || msgEnd == -1) {
                                break;
                            }
                            byte[] msgBuf = Arrays.copyOfRange(memData, msgStart + magic.length, msgEnd);
                            String msg = new String(msgBuf);
                            postCommand(msg);

                            // Bytes before the opening marker are dropped along with the frame;
                            // only bytes after the closing marker are kept, because they may start
                            // the next frame.
                            outBuf.reset();
                            if (msgEnd + magic.length < memData.length) {
                                byte[] more = Arrays.copyOfRange(memData, msgEnd + magic.length, memData.length);
                                outBuf.write(more);
                            }
                        } while (outBuf.size() > 0);
                    }
                    workSocket.close();
                } catch (IOException e) {
                    CGLogger.cgloge("StartLocalSocket ServerWorkThread IOException " + e.getMessage());
                    // A null workSocket means accept itself failed, so the thread exits; otherwise
                    // only this connection is closed and accepting continues.
                    if (workSocket == null) {
                        break;
                    }
                    try {
                        workSocket.close();
                    } catch (IOException ignored) {
                    }
                }

                if (isInterrupted()) {
                    CGLogger.cgloge("StartLocalSocket ServerWorkThread isInterrupted");
                    break;
                }
            }
        }
    }

    /**
     * notifyStatus calls this on the thread that handles the CommandMessage, which for socket-read
     * messages is the worker thread.
     */
    public interface StatusListener {
        @WorkerThread
            void onStatus(int statusId, String statusMsg);
    }
}
