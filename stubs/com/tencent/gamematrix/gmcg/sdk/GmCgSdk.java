// Stand-in for the cloud-game SDK's entry point: init, login, device allocation and the API service, answered by the local platform stand-in.
package com.tencent.gamematrix.gmcg.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.gamematrix.gmcg.api.GmCgApiService;
import com.tencent.gamematrix.gmcg.api.GmCgAuthRefreshListener;
import com.tencent.gamematrix.gmcg.api.GmCgError;
import com.tencent.gamematrix.gmcg.api.GmCgLogger;
import com.tencent.gamematrix.gmcg.api.GmCgPlayAllocator;
import com.tencent.gamematrix.gmcg.api.GmCgPlayAllocatorListener;
import com.tencent.gamematrix.gmcg.api.GmCgSdkLoginListener;
import com.tencent.gamematrix.gmcg.api.model.GmCgAllocateDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgAllocatorCfg;
import com.tencent.gamematrix.gmcg.api.model.GmCgDeviceInfo;
import com.tencent.gamematrix.gmcg.api.model.GmCgSdkLoginCfg;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.xfcg.rtc.XfRtcSdk;
import com.tencent.tcg.protocol.TcgProtocol;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import standin.CloudPlatform;

public final class GmCgSdk {
    public static final int ALLOCATE_STATE_QUEUE = 2;
    public static final int ALLOCATE_STATE_DEVICE_READY = 3;
    public static final GmCgError ErrorNotLogin = new GmCgError(4001, "sdk not logged in");
    public static final GmCgError ErrorLoginFailed = new GmCgError(4002, "login refused by the platform");
    public static final GmCgError ErrorNoDevice = new GmCgError(4003, "no device for this game");

    private static Context appContext;
    private static int bizNo;
    private static String channel;
    private static GmCgSdkLoginCfg loginCfg;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private GmCgSdk() {
    }

    public static void init(Context context, boolean debug, GmCgLogger logger, int bizNo, String channel) {
        appContext = context.getApplicationContext();
        GmCgSdk.bizNo = bizNo;
        GmCgSdk.channel = channel;
        CGLog.setLogger(logger);
        XfRtcSdk.init(appContext);
        // The stream protocol's debug commands (a CMD_ACTION broadcast) reach the sessions' message channels.
        TcgProtocol.get().init(appContext);
        CGLog.i("GmCgSdk", "init biz=" + bizNo + " channel=" + channel + " debug=" + debug);
    }

    public static boolean isInit() {
        return appContext != null;
    }

    public static void login(GmCgSdkLoginCfg cfg, GmCgSdkLoginListener listener) {
        JSONObject user = CloudPlatform.get().authenticate(cfg.pUserId, cfg.pUserKey);
        loginCfg = user != null ? cfg : null;
        GmCgError result = user != null ? GmCgError.OK : ErrorLoginFailed;
        mainHandler.post(() -> listener.onGmCgSdkLoginResult(result));
    }

    public static GmCgPlayAllocator createPlayAllocator(GmCgAllocatorCfg cfg) {
        return new PlayAllocator();
    }

    public static GmCgApiService createApiService() {
        return new ApiService();
    }

    /** The devices the platform's data holds for the logged-in user. */
    static List<GmCgDeviceInfo> myDevices() {
        List<GmCgDeviceInfo> result = new ArrayList<>();
        JSONArray devices = CloudPlatform.get().devices();
        for (int i = 0; i < devices.length(); i++) {
            JSONObject d = devices.optJSONObject(i);
            if (d != null) result.add(GmCgDeviceInfo.fromJson(d));
        }
        return result;
    }

    /** Allocates the platform data's first device, after the queue the data gives. */
    static final class PlayAllocator implements GmCgPlayAllocator {
        private GmCgPlayAllocatorListener listener;
        private boolean running;

        @Override
        public void setPlayAllocatorListener(GmCgPlayAllocatorListener listener) {
            this.listener = listener;
        }

        @Override
        public void setAuthRefreshListener(GmCgAuthRefreshListener listener) {
        }

        @Override
        public void startAllocate() {
            running = true;
            if (loginCfg == null) {
                post(() -> listener.onGmCgAllocatorError(ErrorNotLogin));
                return;
            }
            JSONObject queue = CloudPlatform.get().object("queue");
            queued(queue.optInt("position", 0), queue.optLong("step_ms", 1000), true);
        }

        /** The data's queue: the place ahead goes down by one every "step_ms", then the device is allocated. */
        private void queued(int position, long step, boolean first) {
            if (!running) return;
            if (position > 0) {
                GmCgAllocateDeviceInfo queued = new GmCgAllocateDeviceInfo(null,
                        new GmCgAllocateDeviceInfo.GmCgPlayQueueInfo(position));
                post(() -> listener.onGmCgAllocatorUpdate(ALLOCATE_STATE_QUEUE, first, queued));
                mainHandler.postDelayed(() -> queued(position - 1, step, false), step);
                return;
            }
            GmCgDeviceInfo device = null;
            for (GmCgDeviceInfo d : myDevices()) {
                device = d;
                break;
            }
            if (device == null) {
                post(() -> listener.onGmCgAllocatorError(ErrorNoDevice));
                return;
            }
            GmCgAllocateDeviceInfo ready = new GmCgAllocateDeviceInfo(device, null);
            post(() -> listener.onGmCgAllocatorUpdate(ALLOCATE_STATE_DEVICE_READY, first, ready));
        }

        @Override
        public void cancelQueue() {
            running = false;
        }

        @Override
        public void stopAllocate(boolean releaseDevice) {
            running = false;
        }

        private void post(Runnable r) {
            mainHandler.post(() -> {
                if (running && listener != null) r.run();
            });
        }
    }

    static final class ApiService implements GmCgApiService {
        private boolean cancelled;

        @Override
        public void getMyDevices(GetMyDevicesResultListener listener) {
            List<GmCgDeviceInfo> devices = loginCfg == null ? null : myDevices();
            mainHandler.post(() -> {
                if (cancelled) return;
                if (devices == null) listener.onGotFail(ErrorNotLogin);
                else listener.onGotMyDevices(devices);
            });
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
