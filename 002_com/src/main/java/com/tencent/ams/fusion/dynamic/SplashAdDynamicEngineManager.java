/*
 * Creates the Mosaic engine and hands it to callers through a shared blocking slot, so a show can
 * reuse an engine warmed earlier. init calls preWarmMosaicEngine, which returns true at once if
 * the slot already holds an engine; otherwise it starts asynchronous creation and returns false.
 * In the first case init fetches the engine directly. In the second, the creation listener fetches
 * it once initialization finishes, using whatever time is left. Both paths end in getMosaicEngine,
 * which waits on the slot and then calls onInitSuccess or onInitFailed. The start time recorded on
 * each pre-warm also serves as the base for every elapsed time SplashAdDynamicReporter sends.
 */
package com.tencent.ams.fusion.dynamic;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.ams.dsdk.core.mosaic.DKMosaicEngine;
import com.tencent.ams.dsdk.core.mosaic.OnCreateMosaicEngineListener;
import com.tencent.ams.fusion.utils.BlockingItem;
import com.tencent.ams.fusion.utils.LogUtil;
import com.tencent.ams.mosaic.MosaicConfig;
import com.tencent.ams.mosaic.utils.DebugUtils;

import java.util.HashMap;
import java.util.Map;

public class SplashAdDynamicEngineManager {

    public static final String MODULE_ID = "GDTTangramSplash-mosaic";
    private static final String TAG = "FusionDynamicManager";
    private static final SplashAdDynamicEngineManager sInstance = new SplashAdDynamicEngineManager();
    /**
     * The creation listener fills this slot; preWarmMosaicEngine only peeks at it, while
     * getMosaicEngine waits on it with tryTake.
     */
    private final BlockingItem<DKMosaicEngine> mEngineCache = new BlockingItem<>();
    /**
     * Codes passed to onInitFailed: 100 when creation finished after the timeout, 101 when no
     * engine arrived during the wait, and 102 for a null context or callback.
     */
    int ENGINE_GET_FAILED_ERROR_NOT_PRE_WARM_CREATE_TIMEOUT = 100;
    int ENGINE_GET_FAILED_ERROR_NOT_READY = 101;
    int ENGINE_GET_FAILED_ERROR = 102;

    int CONFIG_CLOSED_ERROR = 103;
    /**
     * Wall-clock start of the latest pre-warm that had to build an engine; it is not reset when a
     * cached engine is found.
     */
    private long mStartShowTimeMillis;

    private SplashAdDynamicEngineManager() {

    }

    public static SplashAdDynamicEngineManager getInstance() {
        return sInstance;
    }

    /**
     * With a cached engine, getMosaicEngine runs on this thread and may wait up to the full
     * timeout; otherwise the result arrives later through the creation listener.
     */
    public void init(Context context, InitCallback initCallback, int timeout) {
        if (preWarmMosaicEngine(context, initCallback, timeout)) {
            getMosaicEngine(initCallback, timeout);
        }
    }

    /**
     * Returns true only when a warmed engine is already cached. Every other path returns false,
     * including the null-argument failure, and on the async path the callback is driven by the
     * listener below.
     */
    public boolean preWarmMosaicEngine(final Context context, final InitCallback initCallback, final int timeout) {
        // 已有预热好的engine时无需再次构建
        DKMosaicEngine engin = mEngineCache.peek();
        if (engin != null) {
            LogUtil.d(TAG, "preWarmMosaicEngine cancel: exist a warmed engine");
            return true;
        }
        // Recorded before the null check, so even a start that fails resets the reporter's time
        // base.
        mStartShowTimeMillis = System.currentTimeMillis();
        LogUtil.i(TAG, "preWarmMosaicEngine start");

        // 如果参数为空就直接返回失败
        if (context == null || initCallback == null) {
            // With a null callback there is nobody to notify, so the method only returns false.
            if (initCallback != null) {
                initCallback.onInitFailed(ENGINE_GET_FAILED_ERROR);
            }
            return false;
        }

        DebugUtils.getInstance().setDebugIpAddress(SplashAdDynamicConfig.getIpAddress());
        // 1. 新建引擎
        final DKMosaicEngine dkMosaicEngine = new DKMosaicEngine();

        // 2. 设置对外扩展Map
        Map<String, String> dkOutExtraMap = new HashMap<String, String>();
        // These are copied into global singletons, so they apply only to engines created after the
        // flags are set.
        MosaicConfig.getInstance().setDebugJs(SplashAdDynamicConfig.isIsDebugJs());
        MosaicConfig.getInstance().setDebugTemplate(SplashAdDynamicConfig.isIsDebugTemplate());
        // 3. 设置模块名，未配置时使用默认模块名
        dkOutExtraMap.put(
                "PKAN", TextUtils.isEmpty(SplashAdDynamicConfig.getAppName()) ? MODULE_ID : SplashAdDynamicConfig.getAppName());
        dkOutExtraMap.put("PKAT", "3");
        dkOutExtraMap.put("PKIDM", SplashAdDynamicConfig.isIsDebugMode() ? "1" : null);

        // 4. 异步创建引擎
        dkMosaicEngine.createEngine(context, dkOutExtraMap, new OnCreateMosaicEngineListener() {
            // Baseline for the library-load duration; onSoLoadStart sets it and both load-finish
            // callbacks subtract it.
            long soLoadStartTime = 0L;

            @Override
            public void onSoLoadStart() {
                LogUtil.i(TAG, "preWarmMosaicEngine - onSoLoadStart");
                soLoadStartTime = SystemClock.elapsedRealtime();
                SplashAdDynamicReporter.reportSoLoadStart();
            }

            @Override
            public void onSoLoadSuccess(int retryCount) {
                LogUtil.i(TAG, "preWarmMosaicEngine - onSoLoadSuccess :" + retryCount);
                // In the success report the code slot carries the retry count; in the failure
                // report it carries the failure reason.
                SplashAdDynamicReporter.reportSoLoadFinish(true, retryCount, SystemClock.elapsedRealtime() - soLoadStartTime);
            }

            @Override
            public void onSoLoadFailed(int reason) {
                LogUtil.i(TAG, "preWarmMosaicEngine - onSoLoadFailed :" + reason);
                SplashAdDynamicReporter.reportSoLoadFinish(false, reason, SystemClock.elapsedRealtime() - soLoadStartTime);
            }

            // Baseline for engine initialization time, set in onWillCreateEngine.
            long startTime = 0L;

            @Override
            public void onWillCreateEngine() {
                LogUtil.i(TAG, "preWarmMosaicEngine - onWillCreateEngine");
                startTime = SystemClock.elapsedRealtime();
                SplashAdDynamicReporter.reportEngineInitStart();
            }

            @Override
            public void onEngineInitializeError(int code) {
                LogUtil.w(TAG, "preWarmMosaicEngine - onEngineInitializeError: " + code);
                SplashAdDynamicReporter.reportEngineInitFailed(code, SystemClock.elapsedRealtime() - startTime);
                // The engine's own error code goes straight to the caller, and nothing is put in
                // the cache.
                initCallback.onInitFailed(code);
            }

            @Override
            public void onEngineInitialized() {
                long initSpendTime = SystemClock.elapsedRealtime() - startTime;
                LogUtil.i(TAG, "preWarmMosaicEngine - onEngineInitialized cost: " + initSpendTime + "ms");
                // The engine is cached before the timeout check. Even when this call reports a
                // timeout, the engine stays available and the next pre-warm returns true at once.
                mEngineCache.put(dkMosaicEngine);
                SplashAdDynamicReporter.reportEngineInitSuccess(SystemClock.elapsedRealtime() - startTime);
                // 计算当前已经用了多少时间
                long costTime = System.currentTimeMillis() - mStartShowTimeMillis;
                // 如果已经大于超时时间了 就直接不等了 也不执行下一步
                if (timeout != Integer.MIN_VALUE && costTime >= timeout) {
                    initCallback.onInitFailed(
                            ENGINE_GET_FAILED_ERROR_NOT_PRE_WARM_CREATE_TIMEOUT);
                    LogUtil.e("FusionDynamicManager",
                            "createMosaicEngine - timeout cost: " + costTime + " ms");
                    return;
                }
                // 没超时则用剩余的等待时长阻塞获取引擎
                getMosaicEngine(initCallback, (int) (timeout - costTime));
            }
        });

        return false;
    }

    /**
     * 拉取引擎
     *
     * @param initCallback initCallback
     * @param timeout      等待时长
     */
    private void getMosaicEngine(final SplashAdDynamicEngineManager.InitCallback initCallback, int timeout) {
        LogUtil.i(TAG, "getMosaicEngine");

        if (initCallback == null) {
            LogUtil.e(TAG, "getMosaicEngine error initCallback == null");
            return;
        }
        DKMosaicEngine engine = null;

        // 在剩余时间内从cache阻塞获取
        try {
            // Waits up to the given remaining time for the slot to hold an engine; an interruption
            // leaves engine null, which is treated as not ready.
            engine = mEngineCache.tryTake(timeout);
        } catch (InterruptedException e) {
            // 阻塞获取被中断 就是获取引擎失败了
        }

        if (engine != null) { // 引擎池正常获取返回
            initCallback.onInitSuccess(engine);
        } else {
            // 在等待时长内没有拿到引擎 认为是失败
            initCallback.onInitFailed(ENGINE_GET_FAILED_ERROR_NOT_READY);
        }
    }

    public long getStartShowTimeMillis() {
        return mStartShowTimeMillis;
    }

    public interface InitCallback {
        void onInitSuccess(DKMosaicEngine engine);

        void onInitFailed(int errorCode);
    }
}
