/*
 * Turns command broadcasts into callbacks on simulation listeners. The single instance from get()
 * registers its receiver in init. Each received "focus", "switch_game_video" or
 * "input_latency_detect" command goes to every listener in mListeners whose weak reference is
 * still set. Listeners are added with registerSimulateListener and held only weakly, so cleared
 * references are skipped but stay in the set. Nothing is delivered until init has been called with
 * a context; listeners may be registered before or after that.
 */
package com.tencent.tcg.protocol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.tencent.tcg.protocol.start.ControlGodSwitchGameVideoMaskType;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public final class TcgProtocol {

    private static final String TAG = "TcgProtocol";
    private static final String CMD_ACTION = "com.tencent.tcg.protocol.CMD_ACTION";
    public static final int VERSION = 1;

    /**
     * volatile lets the unsynchronized first check in get() see a fully constructed instance
     * published by another thread.
     */
    private static volatile TcgProtocol sInstance;
    /**
     * Starts at 0 and is shared by all switch requests for as long as the class stays loaded.
     */
    private static long sRequestId;

    private final BroadcastReceiver mCmdBroadcastReceiver = new BroadcastReceiver() {

        private void onSimulateFocus(Intent intent) {
            // A missing "value" extra is treated as 0 before conversion to FocusState.
            int focus = intent.getIntExtra("value", 0);
            InputProto.MouseMessage.FocusData.FocusState focusState = InputProto.MouseMessage.FocusData.FocusState.valueOf(focus);
            for (WeakReference<SimulateListener> listener : mListeners) {
                SimulateListener simulateListener = listener.get();
                if (simulateListener != null) {
                    simulateListener.onSendInputFocus(focusState);
                }
            }
        }

        private void onSimulateSwitchGameVideo(Intent intent) {
            // Absent extras default to 0, except encode_type, which defaults to 1
            // (EncodeTypeH264).
            int width = intent.getIntExtra("width", 0);
            int height = intent.getIntExtra("height", 0);
            int fps = intent.getIntExtra("fps", 0);
            int encodeType = intent.getIntExtra("encode_type", 1);
            boolean sharpenEnhance = intent.getBooleanExtra("sharpen_enhance", false);
            boolean superResolution = intent.getBooleanExtra("super_resolution", false);
            boolean sdrEnhance = intent.getBooleanExtra("sdr_enhance", false);
            int encodeStreamMode = intent.getIntExtra("encode_stream_mode", 0);
            for (WeakReference<SimulateListener> listener : mListeners) {
                SimulateListener simulateListener = listener.get();
                if (simulateListener != null) {
                    // The mask is 1|2|4|8|16|32|64 = 127, covering every value passed. sRequestId
                    // increments once per live listener, so each listener sees a different id.
                    simulateListener.onSimulateSwitchGameVideo(width, height, fps, encodeType, sharpenEnhance, superResolution, sdrEnhance, encodeStreamMode, ControlGodSwitchGameVideoMaskType.RESOLUTION | ControlGodSwitchGameVideoMaskType.FPS | ControlGodSwitchGameVideoMaskType.ENCODE_TYPE | ControlGodSwitchGameVideoMaskType.SHARPEN_ENHANCE | ControlGodSwitchGameVideoMaskType.SUPER_RESOLUTION | ControlGodSwitchGameVideoMaskType.SDR_ENHANCE | ControlGodSwitchGameVideoMaskType.ENCODE_STREAM_MODE, sRequestId++);
                }
            }
        }

        private void onSimulateInputLatencyDetect() {
            for (WeakReference<SimulateListener> listener : mListeners) {
                SimulateListener simulateListener = listener.get();
                if (simulateListener != null) {
                    simulateListener.onSendInputLatencyDetect();
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with any other action, or with a null action, are ignored.
            if (!"com.tencent.tcg.protocol.CMD_ACTION".equalsIgnoreCase(intent.getAction()))
                return;

            String cmd = intent.getStringExtra("cmd");
            // A missing cmd returns here, and an unknown one reaches the empty default branch, so
            // both are ignored.
            if (cmd == null) {
                return;
            }
            switch (cmd) {
                case "focus" -> onSimulateFocus(intent);
                case "switch_game_video" -> onSimulateSwitchGameVideo(intent);
                case "input_latency_detect" -> onSimulateInputLatencyDetect();
                default -> {}
            }
        }
    };

    /**
     * WeakReference does not override equals, so registering the same listener twice adds two
     * entries and that listener receives each callback twice.
     */
    private final Set<WeakReference<SimulateListener>> mListeners = new HashSet<>();

    /**
     * Every method has an empty default, so an implementation overrides only the callbacks it
     * needs.
     */
    public interface SimulateListener {
        default void onSendInputFocus(InputProto.MouseMessage.FocusData.FocusState focusState) {}
        default void onSimulateSwitchGameVideo(int width, int height, int fps, int encodeType, boolean sharpenEnhance, boolean superResolution, boolean sdrEnhance, int encodeStreamMode, int switchMask, long requestId) {}
        default void onSendInputLatencyDetect() {}
        default void onSimulateSkipArchiveIfUploading(StartProto.SkipArchiveIfUploadingAction action) {}
    }

    public static TcgProtocol get() {
        if (sInstance == null) {
            synchronized (TcgProtocol.class) {
                if (sInstance == null) {
                    sInstance = new TcgProtocol();
                }
            }
        }
        return sInstance;
    }

    private TcgProtocol() {
    }

    /**
     * The receiver is registered without a handler, so onReceive and all listener callbacks run on
     * the main thread.
     */
    public void init(Context context) {
        Log.i(TAG, "init");
        IntentFilter filter = new IntentFilter(TcgProtocol.CMD_ACTION);
        // The receiver is registered as not exported, so only broadcasts from this app reach it:
        // from Android 13 by the flag, before that by the app's signature permission (manifest).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mCmdBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(context, mCmdBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * The caller must keep its own strong reference; once the listener is garbage collected it
     * silently stops receiving callbacks.
     */
    public void registerSimulateListener(SimulateListener listener) {
        mListeners.add(new WeakReference<>(listener));
    }
}
