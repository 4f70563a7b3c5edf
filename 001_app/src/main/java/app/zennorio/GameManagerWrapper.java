/*
 * Wraps the native game-session calls imported statically from StartNativeManager behind instance
 * methods, and binds a SurfaceView or TextureView, given directly or through a StartGameView, as
 * the render target. onStatus is the hub for status callbacks: it parses JSON payloads for cursor,
 * trace and request-result statuses, caches statuses that arrive before any view is attached, and
 * then forwards every status to the current CGGameStatusListener. replayLatestMessages feeds the
 * cached cursor state and cached statuses back through onStatus when a view is attached or the
 * game resumes. The monitor of this object guards the listener and those caches. init must run
 * before screenshot or status 21, because both use context.
 */
package app.zennorio;

import static com.tencent.start.sdk.jni.StartNativeManager.*;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.baselayout.utils.WeakHandler;
import com.tencent.start.sdk.StartGameView;
import com.tencent.start.sdk.envinfo.EnvInfoMonitor;
import com.tencent.start.sdk.listener.CGAsyncRequestListener;
import com.tencent.start.sdk.listener.CGGameStatusListener;
import com.tencent.start.sdk.listener.CGStartGameParam;
import com.tencent.start.sdk.render.IStartRenderViewListener;
import com.tencent.start.sdk.render.StartRenderView;
import com.tencent.start.sdk.report.CGLogger;
import com.tencent.start.sdk.settings.CGSettings;
import com.tencent.start.sdk.utils.BuglyUtils;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import app.audio.AudioRecorder;
import app.ipc.LocalSocketTransfer;
import sdk.util.Preconditions;

// 游戏管理器包装类，用于管理游戏的初始化、启动、停止以及渲染视图等操作
public class GameManagerWrapper implements LocalSocketTransfer.StatusListener, IStartRenderViewListener,
        AudioRecorder.RecorderCallback {

    /**
     * Handle passed to the native start, queue and reconnect calls; stopGame sets it to -1.
     */
    public int gameHandle;
    public Context context;

    public StartGameView gameView = null;
    public StartRenderView renderView = null;
    /**
     * Passes this object as the RecorderCallback, so recorded audio arrives in onData and is
     * forwarded to the native encoder.
     */
    public final AudioRecorder audioRecorder = new AudioRecorder(this);

    /**
     * True once onStartViewReady has handed a surface to native code; it is reset on view destroy,
     * on a view that is not yet available, and on resume without an available view, so the next
     * ready callback runs again.
     */
    public boolean viewReady = false;
    /**
     * Set after each ready callback and cleared by status 34 or 36; while it is set, a later ready
     * callback resumes instead of calling nativePlayGame again.
     */
    public boolean waitingStreamReady = false;
    /**
     * Set by suspendGame and cleared by resumeGame; while it is set, onStartViewReady does not
     * resume the game on its own.
     */
    public boolean suspended = false;

    /**
     * Listeners for refreshVideoSettings keyed by the byte request id; remove is atomic here, so
     * whichever of the timeout handler or status 307 removes an entry first is the only one that
     * calls the listener.
     */
    public final Map<Byte, CGAsyncRequestListener> pendingRequests = new ConcurrentHashMap<>();
    /**
     * Only the low 8 bits are used as the key, so counter values 1 and 257 both map to key 1.
     */
    public final AtomicInteger requestCounter = new AtomicInteger(0);
    /**
     * Whole status-103 JSON payloads keyed by cursor index, kept so the image can be applied again
     * by status 104 or by a replay.
     */
    public final SparseArray<JSONObject> cursorImages = new SparseArray<>();
    public int cursorIndex = 0;
    public boolean cursorVisible = true;
    /**
     * -1 in cursorX or cursorY means no position has arrived yet, and replayLatestMessages then
     * skips restoring the position.
     */
    public double cursorX = -1;
    public double cursorY = -1;
    /**
     * Statuses that arrived while neither gameView nor renderView was set, at most one message per
     * status id, replayed in ascending id order by replayLatestMessages.
     */
    public final SparseArray<String> pendingMessages = new SparseArray<>();
    /**
     * Latest message for statuses 34 and 36; nothing in this class clears it, so every replay
     * sends these again.
     */
    public final SparseArray<String> replayMessages = new SparseArray<>();

    public CGGameStatusListener gameStatusListener;
    /**
     * Set by each play call and by notifyGameStarted; a replay consumes it only when a status-215
     * scene message has been stored.
     */
    public boolean replayPending = false;
    /**
     * Stays -1 until status 215 arrives; then it holds 215 and lastSceneInfo holds that message.
     */
    public int replayStatusId = -1;
    public String lastSceneInfo;
    public String firstFrameInfo;
    public String startPlatformScene = "";
    /**
     * firstFrameShown and firstFrameInfo are set by status 37, and streamStarted by status 32;
     * playGame, playWithGameViewNotify and notifyGameStarted use them to re-send those statuses to
     * a newly set listener.
     */
    public boolean firstFrameShown = false;
    public boolean streamStarted = false;

    // 请求超时处理
    public final WeakHandler requestTimeoutHandler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // msg.what holds the byte id widened to int, so casting back yields the same map key;
            // for example id -1 travels as what -1 and comes back as -1.
            CGAsyncRequestListener request = pendingRequests.remove((byte) msg.what);
            if (request != null) {
                request.onRequestFailed();
            }
            // Returning false leaves the message unconsumed; by this point the pending listener
            // has already been removed and failed.
            return false;
        }
    });

    /**
     * Set only by playWithGameViewNotify; it makes the next ready callback call nativePlayGame
     * instead of resuming.
     */
    public boolean playRequested = false;

    // 构造函数，初始化游戏句柄和状态监听器
    public GameManagerWrapper(int gameHandle, CGGameStatusListener gameStatusListener) {
        this.gameHandle = gameHandle;
        setGameStatusListener(gameStatusListener);
    }

    // 调度游戏
    public void scheduleGame() {
        nativeScheduleGame();
    }

    // 根据区域ID调度游戏
    public void scheduleGameWithZoneId(String gameZoneId) {
        nativeScheduleGameWithZoneId(gameZoneId);
    }

    // 发送存档跳过动作
    public void sendArchiveSkipAction(int action) {
        nativeSendArchiveSkipAction(action);
    }

    // 发送带宽配置
    public void sendBandwidthConfig(int configType, int minBandwidth, int maxBandwidth) {
        nativeSendBandwidthConfig(configType, minBandwidth, maxBandwidth);
    }

    // 发送视频增强质量设置
    public void sendVideoEnhanceQuality(int quality) {
        nativeSendSwitchGameVideoEnhanceQualityValue(quality);
    }

    // 设置是否总是显示光标
    public void setAlwaysShowCursor(boolean alwaysShowCursor) {
        Preconditions.checkNotNull(gameView, "setAlwaysShowCursor when gameView is null");
        if (gameView != null) {
            gameView.setAlwaysShowCursor(alwaysShowCursor);
        }
    }

    // 设置游戏状态监听器
    public void setGameStatusListener(CGGameStatusListener gameStatusListener) {
        // The listener is swapped under the same monitor that every onGameStatus call uses, so a
        // callback never runs on a listener that has just been cleared.
        synchronized (this) {
            this.gameStatusListener = gameStatusListener;
        }
    }

    // 设置点击移动
    public void setClickMoveEnabled(final boolean enabled) {
        Preconditions.checkNotNull(gameView, "setClickMoveEnabled when gameView is null");
        if (gameView != null) {
            gameView.setClickMoveEnabled(enabled);
        }
    }

    // 设置光标图像大小
    public void setCursorImageSize(int pixels, int expireMs) {
        Preconditions.checkNotNull(gameView, "setCursorImageSize when gameView is null");
        if (gameView != null) {
            gameView.setCursorImageSize(pixels, expireMs);
        }
    }

    // 设置自定义鼠标图标
    public void setCustomCursorImage(Drawable cursorDrawable1) {
        Preconditions.checkNotNull(gameView, "setCustomCursorImage when gameView is null");
        if (gameView != null) {
            gameView.setCustomCursorImage(cursorDrawable1);
        }
    }

    // 启用或禁用光标
    public void enableCursor(boolean enable) {
        if (gameView != null) {
            gameView.enableCursor(enable);
        }
    }

    // 使用 SurfaceView 播放
    public void playWithSurfaceView(final SurfaceView surfaceView) {
        // A null view is ignored and leaves replayPending and the render view unchanged.
        if (surfaceView == null) {
            return;
        }
        // Ensures that the next replay also re-sends the stored status-215 scene message.
        replayPending = true;
        if (renderView == null) {
            // Passes this object as the IStartRenderViewListener, so view changes come back
            // through onStartViewChanged, onStartViewReady and onStartViewDestroy.
            renderView = new StartRenderView(surfaceView, this);
        } else {
            CGLogger.cglogi("play !!!! need update surfaceView. surfaceView="
                    + surfaceView + ", renderSurfaceView =" + renderView.getView());
            // If the same view is bound again, only the cached state is replayed, without
            // rebinding the surface or touching viewReady.
            if (renderView.getView() == surfaceView) {
                replayLatestMessages(true);
                return;
            }
            renderView.updateView(surfaceView);
        }
        // If the view already has a surface, the ready path runs at once; otherwise viewReady is
        // cleared and the ready callback finishes the binding later.
        if (renderView.isAvailable()) {
            onStartViewReady();
        } else {
            viewReady = false;
        }
        // The replay runs with cleanup, so queued pending messages are delivered once and then
        // dropped.
        replayLatestMessages(true);
    }

    // 使用 TextureView 播放
    public void playWithTextureView(final TextureView glSurfaceView) {
        if (glSurfaceView == null) {
            return;
        }
        replayPending = true;
        if (renderView == null) {
            renderView = new StartRenderView(glSurfaceView, this);
        } else {
            CGLogger.cglogi("play !!!! need update textureView. textureView="
                    + glSurfaceView + ", renderTextureView=" + renderView.getView());
            if (renderView.getView() == glSurfaceView) {
                replayLatestMessages(true);
                return;
            }
            renderView.updateView(glSurfaceView);
        }
        if (renderView.isAvailable()) {
            onStartViewReady();
        } else {
            viewReady = false;
        }
        replayLatestMessages(true);
    }

    // 使用 StartGameView 播放
    public void playWithGameView(StartGameView gameView) {
        CGLogger.cglogi("play with gameView type " + gameView.getRenderType());
        this.gameView = gameView;
        // 渲染类型：1 为 TextureView，2 为 SurfaceView
        switch (this.gameView.getRenderType()) {
            case 2:
                playWithSurfaceView((SurfaceView) this.gameView.getRender());
                break;
            case 1:
                playWithTextureView((TextureView) this.gameView.getRender());
                break;
            // Render types other than 1 and 2 store the game view but bind no render target.
            default:
                break;
        }
    }

    // 信号触摸为左键点击
    public void signalTouchAsLeftClick(boolean state) {
        Preconditions.checkNotNull(gameView, "signalTouchAsLeftClick when gameView is null");
        if (gameView != null) {
            gameView.setTouchAsLeftClick(state, gameView.isLRMouseTogetherSwitch());
        }
    }

    // 启用缩放视图
    public void signalViewZoom(final boolean zoomEnabled) {
        Preconditions.checkNotNull(gameView, "signalViewZoom when gameView is null");
        if (gameView != null) {
            gameView.enableZoom(zoomEnabled);
        }
    }

    // 启动游戏
    public void startGame(final CGStartGameParam startGameParam) {
        // A null or empty zone id selects the zone-less native start; any other value selects the
        // zone variant with the same remaining parameters.
        if (startGameParam.getZoneId() == null || startGameParam.getZoneId().isEmpty()) {
            nativeStartGame(gameHandle,
                    startGameParam.getUserId(), startGameParam.getGameUserId(),
                    startGameParam.getGameId(), startGameParam.getLaunchParam(),
                    startGameParam.getGameCmdLine(), startGameParam.isCallerTakeOverQueue(),
                    startGameParam.isCallerTakeOverMachineLaunch(), startGameParam.isAllowPreLaunch());
        } else {
            nativeStartGameWithZoneId(gameHandle,
                    startGameParam.getUserId(), startGameParam.getGameUserId(),
                    startGameParam.getGameId(), startGameParam.getZoneId(),
                    startGameParam.getLaunchParam(), startGameParam.getGameCmdLine(),
                    startGameParam.isCallerTakeOverQueue(), startGameParam.isCallerTakeOverMachineLaunch(),
                    startGameParam.isAllowPreLaunch());
        }
    }

    public void startStreaming(int clientType) {
        // Passes an empty string as the native call's last argument.
        nativeStartStreaming(gameHandle, clientType, "");
    }

    // 停止游戏
    public void stopGame(final int exitReason, final boolean sync) {
        CGLogger.cglogi("user stop play manually.");
        audioRecorder.stopRecord();
        // The listener is cleared before native stop, so statuses raised while stopping are not
        // forwarded.
        setGameStatusListener(null);
        nativeStopGame(exitReason, sync);
        if (renderView != null) {
            renderView.release();
            renderView = null;
        }
        gameView = null;
        // Later calls that pass gameHandle to native code receive -1 after a stop.
        gameHandle = -1;
    }

    // 暂停游戏
    public void suspendGame() {
        CGLogger.cglogi("suspend ..!!!!");
        // Only marks the state and suspends natively; unlike onStartViewDestroy, it leaves
        // viewReady and the surface alone.
        suspended = true;
        nativeSuspendGame();
    }

    // 切换游戏视频特征
    public void switchGameVideoFeature(int feature, int value) {
        nativeSwitchGameVideoFeatureValue(feature, value);
    }

    // 退出游戏
    public boolean quitGame() {
        // Stops with reason 0 synchronously, releases EnvInfoMonitor and always returns false;
        // unlike stopGame, it keeps the listener, the render view and the handle.
        nativeStopGame(0, true);
        EnvInfoMonitor.release();
        return false;
    }

    // 开始缩放移动
    public void beginZoomMove(int point_x, int point_y) {
        Preconditions.checkNotNull(gameView, "zoomMoveBegin when gameView is null");
        if (gameView != null) {
            gameView.zoomMoveBegin(point_x, point_y);
        }
    }

    // 结束缩放移动
    public void endZoomMove() {
        Preconditions.checkNotNull(gameView, "zoomMoveEnd when gameView is null");
        if (gameView != null) {
            gameView.zoomMoveEnd();
        }
    }

    // 移动缩放视图
    public void moveZoomView(int distance_x, int distance_y) {
        Preconditions.checkNotNull(gameView, "zoomMoveView when gameView is null");
        if (gameView != null) {
            gameView.zoomMoveView(distance_x, distance_y);
        }
    }

    public void zoomView(int scale_x, int scale_y, float scale_size) {
        Preconditions.checkNotNull(gameView, "zoomView when gameView is null");
        if (gameView != null) {
            gameView.zoomView(scale_x, scale_y, scale_size);
        }
    }

    // 处理 RecorderCallback 错误回调
    @Override
    public void onError(int recordResult) {
        CGLogger.cgloge("onAudioRecordError code=" + recordResult);
    }

    // 处理 RecorderCallback 数据回调
    @Override
    public void onData(ByteBuffer data, int readSize) {
        // Forwards each recorded buffer with the number of valid bytes to the native encoder.
        nativeSendRecorderData(data, readSize);
    }

    // 处理 StatusListener 状态回调
    @Override
    public void onStatus(final int status, final String message) {
        // Each case updates local state or caches; after the switch, every status, including
        // unknown ones, is forwarded to the listener.
        switch (status) {
            case 13:
            case 17:
                CGLogger.cglogw("GameStatus coming.id=" + status);
                break;
            case 21:
                // 记录追踪信息
                try {
                    // Expects processId and instanceId strings; for example "a" and "b" are stored
                    // as "[a:b]". context must already be set by init.
                    JSONObject traceInfo = new JSONObject(message);
                    BuglyUtils.putUserData(context, "StartTraceId", String.format("[%s:%s]",
                            traceInfo.getString("processId"), traceInfo.getString("instanceId")));
                } catch (JSONException e) {
                    BuglyUtils.postCatchedException(e);
                }
                break;
            case 34:
            case 36:
                // A stream status clears the waiting flag, so the next ready callback may call
                // nativePlayGame again.
                waitingStreamReady = false;
                synchronized (this) {
                    replayMessages.put(status, message);
                }
                break;
            case 37:
                firstFrameShown = true;
                firstFrameInfo = message;
                break;
            case 32:
                streamStarted = true;
                break;
            case 42:
                break;
            case 208:
                // 如果GameView为空，则将消息放入待处理消息列表
                if (gameView == null && renderView == null) {
                    synchronized (this) {
                        pendingMessages.put(status, message);
                    }
                    CGLogger.cglogi("kGameStatusIdStartPlatformSceneChanged coming while gameView is null");
                }
                startPlatformScene = message;
                break;
            case 307:
                // 处理自定义请求
                try {
                    JSONObject jdata = new JSONObject(message);
                    int requestID = jdata.getInt("request_id");
                    // The id is narrowed the same way refreshVideoSettings narrows its counter;
                    // for example a request_id of 257 becomes key 1.
                    byte rid = (byte) requestID;
                    // Cancels the pending timeout first, so onRequestFailed does not also fire for
                    // this id.
                    requestTimeoutHandler.removeMessages(rid);
                    CGAsyncRequestListener rqListener = pendingRequests.remove(rid);
                    if (rqListener != null) {
                        rqListener.onRequestResult(jdata);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                break;
            case 210:
            case 406:
                // 如果GameView为空，则将消息放入待处理消息列表
                if (gameView == null && renderView == null) {
                    synchronized (this) {
                        pendingMessages.put(status, message);
                    }
                    CGLogger.cglogw(status + " coming while gameView is null");
                }
                break;
            case 101:
                // 如果GameView不为空，则更新光标位置
                if (gameView != null) {
                    try {
                        JSONObject data = new JSONObject(message);
                        double newPosX = data.getDouble("x");
                        double newPosY = data.getDouble("y");
                        gameView.setCursorNormalizedPos(newPosX, newPosY, false);
                        synchronized (this) {
                            cursorX = newPosX;
                            cursorY = newPosY;
                        }
                    } catch (JSONException e) {
                        BuglyUtils.postCatchedException(e);
                    }
                } else if (renderView == null) {
                    synchronized (this) {
                        pendingMessages.put(status, message);
                    }
                    CGLogger.cglogw("GameStatusIdCursorPos coming while gameView is null");
                }
                break;
            case 102:
                // 如果GameView不为空，则更新光标可见性
                if (gameView != null) {
                    try {
                        JSONObject data = new JSONObject(message);
                        boolean isVisible = data.getBoolean("visible");
                        gameView.showCursor(isVisible);
                        synchronized (this) {
                            // Cursor visibility is cached even though it was already applied, so a
                            // replay on a new game view can show or hide the cursor again.
                            cursorVisible = isVisible;
                        }
                    } catch (JSONException e) {
                        BuglyUtils.postCatchedException(e);
                    }
                } else if (renderView == null) {
                    synchronized (this) {
                        pendingMessages.put(status, message);
                    }
                    CGLogger.cglogw("GameStatusIdCursorChanged coming while gameView is null");
                }
                break;
            case 103:
                // 处理新光标图像加载
                try {
                    JSONObject data = new JSONObject(message);
                    int cIndex = data.getInt("index");
                    int cWidth = data.getInt("width");
                    int cHeight = data.getInt("height");
                    int cX = data.getInt("x_hot");
                    int cY = data.getInt("y_hot");
                    int cSize = data.getInt("size");
                    String cImage = data.getString("data");

                    CGLogger.cglogd("GameStatusIdCursorNew " + data);

                    synchronized (this) {
                        cursorIndex = cIndex;
                        // The payload is cached even without a game view; a later status 104 or
                        // replay decodes the Base64 data field and applies it.
                        cursorImages.put(cursorIndex, data);
                    }
                    if (gameView != null) {
                        byte[] imageBytes = Base64.decode(cImage.getBytes(), Base64.DEFAULT);
                        gameView.setCursorImageByte(imageBytes, cWidth, cHeight, cX, cY);
                    }
                } catch (JSONException e) {
                    BuglyUtils.postCatchedException(e);
                }
                break;
            case 104:
                // 处理光标索引更新
                try {
                    JSONObject data = new JSONObject(message);
                    int index = data.getInt("index");
                    synchronized (this) {
                        cursorIndex = index;
                    }
                    // The lookup is done outside the monitor, though cursorImages is written under
                    // it in case 103.
                    final JSONObject cursor = cursorImages.get(index);
                    if (cursor != null) {
                        int cWidth = cursor.getInt("width");
                        int cHeight = cursor.getInt("height");
                        int cX = cursor.getInt("x_hot");
                        int cY = cursor.getInt("y_hot");
                        int cSize = cursor.getInt("size");
                        String cImage = cursor.getString("data");
                        // A cached index is applied only while a game view exists; otherwise only
                        // cursorIndex changes and a replay applies it later.
                        if (cImage != null && this.gameView != null) {
                            byte[] imageBytes = Base64.decode(cImage.getBytes(), Base64.DEFAULT);
                            gameView.setCursorImageByte(imageBytes, cWidth, cHeight, cX, cY);
                        }
                    } else {
                        CGLogger.cglogw("GameStatusIdCursorIndex " + index + " not found");
                    }
                } catch (JSONException e) {
                    BuglyUtils.postCatchedException(e);
                }
                break;
            case 215:
                // 保存当前场景信息
                synchronized (this) {
                    // Only the latest scene message is kept; a replay resends it through onStatus
                    // when replayPending is set.
                    replayStatusId = status;
                    lastSceneInfo = message;
                }
                break;
            case 1999:
                // 如果GameView为空，则将消息放入待处理消息列表
                if (gameView == null && renderView == null) {
                    synchronized (this) {
                        pendingMessages.put(status, message);
                    }
                    CGLogger.cglogw("kGameStatusDebugPortStatus coming while gameView is null");
                }
                break;
            default:
                // 如果GameView为空，则输出警告日志
                if (gameView == null && renderView == null) {
                    CGLogger.cglogw("GameStatus " + status + " coming while gameView is null");
                }
                break;
        }
        // Runs after every case, so a status that was cached for replay is still reported once
        // when it arrives.
        synchronized (this) {
            if (gameStatusListener != null) {
                gameStatusListener.onGameStatus(status, message);
            }
        }
    }


    // 关闭音频录制器
    public void closeAudioRecorder() {
        // When the audio_recorder_oboe_enable setting is on, recording is owned natively, so only
        // the native encoder and recorder are switched off and the Java recorder is left alone.
        if (CGSettings.getInstance().getBool("game", "audio_recorder_oboe_enable")) {
            CGLogger.cglogi("AudioRecorder close OboeAudioRecorder");
            nativeEnableAudioEncoderAndRecorder(false, false);
            return;
        }
        synchronized (audioRecorder) {
            // Locks the same monitor as openAudioRecorder, so opening and closing do not
            // interleave; a recorder that was never prepared causes an early return.
            if (audioRecorder.getState() == AudioRecorder.RecorderStatus.STATUS_NONE) {
                CGLogger.cglogw("Game request close Microphone but AudioRecorder is not ready yet, ignore it");
                return;
            }
            try {
                // The native side is disabled before the Java recorder stops, so no more onData
                // buffers are expected by the encoder.
                nativeEnableAudioEncoderAndRecorder(false, false);
                audioRecorder.stopRecord();
            } catch (IllegalStateException e) {
                CGLogger.cglogw("AudioRecorder access error " + e.getMessage());
            }
        }
    }

    // 执行带宽测试
    public void doBandwidthTest() {
        nativeDoBandwidthTest();
    }

    // 启用多通道
    public boolean enableMultiChannel(boolean enable, int channel) {
        return nativeEnableMultiChannel(enable, channel);
    }

    // 强制重置解码器
    public void forceResetDecoder() {
        // The decoder is reset to the resolution and frame rate read from CGSettings at the moment
        // of the call.
        int width = CGSettings.getInstance().getResolutionWidth();
        int height = CGSettings.getInstance().getResolutionHeight();
        int fps = CGSettings.getInstance().getFps();
        nativeForceResetDecoder(width, height, fps);
        CGLogger.cglogi("forceResetDecoder (" + width + ", " + height + ", " + fps + ")");
    }

    // 截图：渲染视图当前画面写入缓存目录
    public void screenshot() {
        // Writes to a fixed name in the app cache directory, so each call overwrites the previous
        // screenshot.
        screenshotToFile(new java.io.File(context.getCacheDir(), "screenshot.png").getPath());
    }

    // 截图：TextureView 渲染的当前画面写为 PNG 文件；SurfaceView 渲染时不截图
    public void screenshotToFile(String path) {
        // Only a TextureView can return its current frame as a Bitmap, so a SurfaceView or a
        // missing render view produces only a warning.
        if (renderView == null || !renderView.isTextureView()) {
            CGLogger.cglogw("screenshot needs a texture render view");
            return;
        }
        android.graphics.Bitmap bitmap = ((TextureView) renderView.getView()).getBitmap();
        if (bitmap == null) {
            return;
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 does not change the output; write
            // failures are reported and not thrown.
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            BuglyUtils.postCatchedException(e);
        }
    }

    // 获取游戏状态监听器
    public CGGameStatusListener getGameStatusListener() {
        return gameStatusListener;
    }

    // 获取游戏句柄
    public int getGameHandle() {
        return gameHandle;
    }

    // 获取当前场景
    public String getStartPlatformScene() {
        return startPlatformScene;
    }

    // 初始化游戏管理器
    public boolean init(Context cx) {
        context = cx;
        CGLogger.cglogi("GameManagerWrapper init");
        EnvInfoMonitor.setContext(context);
        return true;
    }

    // 通知机器已准备就绪
    public void machineReady() {
        nativeMachineReady();
    }

    // 打开音频录制器
    public boolean openAudioRecorder() {
        if (CGSettings.getInstance().getBool("game", "audio_recorder_oboe_enable")) {
            // With the setting on, the first argument enables the encoder and the second true
            // hands recording to native code, so no Java recorder is prepared.
            boolean setAudioRecorderEnabled1 = nativeEnableAudioEncoderAndRecorder(true, true);
            if (!setAudioRecorderEnabled1) {
                CGLogger.cglogi("AudioRecorder create NativeAudioEncoder failed");
                return false;
            }
            return true;
        }
        // Java path: the native encoder is enabled first, then the Java recorder is prepared and
        // started.
        boolean setAudioRecorderEnabled2 = nativeEnableAudioEncoderAndRecorder(true, false);
        if (!setAudioRecorderEnabled2) {
            return false;
        }
        synchronized (audioRecorder) {
            boolean createAudioRecorder = audioRecorder.prepare();
            CGLogger.cglogi("AudioRecorder createDefaultAudio " + createAudioRecorder);
            if (createAudioRecorder) {
                try {
                    boolean startAudioRecorder = audioRecorder.startRecord();
                    if (!startAudioRecorder) {
                        // If starting fails, the encoder is switched off again; for example
                        // prepare true and startRecord false disables the encoder and returns
                        // false.
                        nativeEnableAudioEncoderAndRecorder(false, false);
                        return false;
                    }
                    return true;
                } catch (IllegalStateException e) {
                    // 这里会出现非法状态
                    BuglyUtils.postCatchedException(e);
                    CGLogger.cglogw("AudioRecorder access error " + e.getMessage());
                }
            }
        }
        // Reached when prepare fails or startRecord throws IllegalStateException, so the encoder
        // never stays enabled without a running recorder.
        nativeEnableAudioEncoderAndRecorder(false, false);
        return false;
    }

    // 播放游戏
    public void playGame() {
        // When the first frame was already shown, statuses 32 and 37 are replayed to the listener
        // instead of starting playback again natively.
        if (firstFrameShown) {
            synchronized (this) {
                if (gameStatusListener != null) {
                    gameStatusListener.onGameStatus(32, "");
                    gameStatusListener.onGameStatus(37, firstFrameInfo);
                }
            }
        } else {
            nativePlayGame();
        }
    }

    // 处理渲染视图大小变化
    @Override
    public void onStartViewChanged(int width, int height) {
        CGLogger.cglogi("onStartViewChanged width=" + width + ",height=" + height);
        nativeUpdateRenderTargetSize(width, height);
    }

    // 处理渲染视图销毁
    @Override
    public void onStartViewDestroy() {
        CGLogger.cglogi("start view destroy.!!!! renderView=" + renderView);
        viewReady = false;
        // The game is suspended natively whenever the view goes away, but the suspended field is
        // not set, so the next ready callback resumes automatically.
        nativeSuspendGame();
        if (renderView != null) {
            if (renderView.isSurfaceView()) {
                // Only a SurfaceView render detaches its surface by passing null; a failure is
                // reported as status 10003, and only while a game view is set.
                boolean result = nativeSetSurface(null, 0, 0);
                if (!result) {
                    if (gameView != null) {
                        synchronized (this) {
                            if (gameStatusListener != null) {
                                gameStatusListener.onGameStatus(10003, "");
                            }
                        }
                    }
                }
            }
        }
    }

    // 处理渲染视图准备就绪
    @Override
    public void onStartViewReady() {
        CGLogger.cglogi("start view ready.!!!! ");
        // The guard lets the ready path run once per view lifecycle; repeated calls do nothing
        // until viewReady is cleared.
        if (!viewReady) {
            viewReady = true;

            CGLogger.cglogi("start view ready.!!!! startRenderView.getSurface() = " + (renderView.getSurface() != null ? renderView.getSurface().toString() : ""));

            if (renderView.getSurface() != null) {
                // A failed surface handoff is reported as status 10003, and playback or resume is
                // still attempted below.
                boolean result = nativeSetSurface(renderView.getSurface(), renderView.getWidth(), renderView.getHeight());
                if (!result) {
                    synchronized (this) {
                        if (gameStatusListener != null) {
                            gameStatusListener.onGameStatus(10003, "");
                        }
                    }
                }
            }

            // First ready after playWithGameViewNotify starts playback; later ready callbacks,
            // where waitingStreamReady is set, resume unless the game was explicitly suspended.
            if (playRequested && !waitingStreamReady) {
                nativePlayGame();
            } else if (!suspended) {
                CGLogger.cglogi("nativeResumeGame!!!");
                nativeResumeGame();
            }

            // Cleared again only by status 34 or 36, so until one arrives each later ready
            // callback resumes instead of calling nativePlayGame.
            if (!waitingStreamReady) {
                waitingStreamReady = true;
            }
        }
    }

    // 通知游戏视图已创建
    public void playWithGameViewNotify(StartGameView startGameView) {
        CGLogger.cglogi("play with gameView type " + startGameView.getRenderType() + ", firstNotBlackFrameAlreadyNotify=" + firstFrameShown + ", gameView=" + startGameView);
        // Statuses 37 and 32 are re-sent first, so a listener that is attached late still learns
        // that the stream and the first frame already arrived.
        if (firstFrameShown) {
            synchronized (this) {
                if (gameStatusListener != null) {
                    gameStatusListener.onGameStatus(37, firstFrameInfo);
                }
            }
        }
        if (streamStarted) {
            synchronized (this) {
                if (gameStatusListener != null) {
                    gameStatusListener.onGameStatus(32, "");
                }
            }
        }

        // Set before binding, so the ready callback triggered by the play call starts playback
        // with nativePlayGame.
        playRequested = true;
        this.gameView = startGameView;
        // 渲染类型：1 为 TextureView，2 为 SurfaceView
        switch (this.gameView.getRenderType()) {
            case 2:
                playWithSurfaceView((SurfaceView) this.gameView.getRender());
                break;
            case 1:
                playWithTextureView((TextureView) this.gameView.getRender());
                break;
            default:
                break;
        }
        // A second replay after the one done by the play call: pending messages are already
        // cleared, but the cursor state and the statuses in replayMessages are sent again.
        replayLatestMessages(true);
    }

    // 通知游戏队列成功
    public void queueSuccess(final CGStartGameParam startGameParam) {
        nativeQueueSuccess(gameHandle, startGameParam.getUserId(), startGameParam.getGameUserId(),
                startGameParam.getGameId(), startGameParam.getGameCmdLine(), startGameParam.getLaunchParam(),
                startGameParam.getGameScheduleResult(), startGameParam.getGameInstanceId(),
                startGameParam.isCallerTakeOverMachineLaunch());
    }

    // 通知游戏已开始
    public void notifyGameStarted() {
        // Sends status 21 straight to the listener with an empty message, so onStatus' trace-id
        // parsing is not run for it.
        if (firstFrameShown) {
            synchronized (this) {
                if (gameStatusListener != null) {
                    gameStatusListener.onGameStatus(21, "");
                }
            }
        }
        // Makes the next replay resend the stored scene message.
        replayPending = true;
    }

    // 重连游戏
    public void reconnectGame(final CGStartGameParam startGameParam) {
        nativeReconnectGame(gameHandle, startGameParam.getUserId(), startGameParam.getGameUserId(),
                startGameParam.getGameId(), startGameParam.isCallerTakeOverQueue(),
                startGameParam.isAllowPreLaunch());
    }

    // 回放最新消息
    public final void replayLatestMessages(boolean cleanup) {
        synchronized (this) {
            // Restores the cached cursor image, position and visibility onto the current game
            // view; nothing is restored until at least one status 103 has arrived.
            if (cursorImages.size() > 0 && gameView != null) {
                try {
                    int index = cursorIndex;
                    final JSONObject cursor = cursorImages.get(index);
                    if (cursor != null) {
                        int cWidth = cursor.getInt("width");
                        int cHeight = cursor.getInt("height");
                        int cX = cursor.getInt("x_hot");
                        int cY = cursor.getInt("y_hot");
                        int cSize = cursor.getInt("size");
                        String cImage = cursor.getString("data");
                        if (cImage != null && gameView != null) {
                            byte[] imageBytes = Base64.decode(cImage.getBytes(), Base64.DEFAULT);
                            gameView.setCursorImageByte(imageBytes, cWidth, cHeight, cX, cY);
                        }
                    } else {
                        CGLogger.cglogw("GameStatusIdCursorIndex " + index + " not found");
                    }
                    // -1 in either coordinate means no position yet, so it is skipped.
                    if (cursorX != -1 && cursorY != -1) {
                        gameView.setCursorNormalizedPos(cursorX, cursorY);
                    }
                    gameView.showCursor(cursorVisible);
                } catch (JSONException e) {
                    CGLogger.cgloge("Replay Cursor Error: " + e);
                }
            }
            // Replayed messages go through onStatus again, so the view state is applied and the
            // listener is notified a second time; the monitor is reentrant, so the nested locks in
            // onStatus do not block.
            for (int i = 0; i < pendingMessages.size(); ++i) {
                onStatus(pendingMessages.keyAt(i), pendingMessages.valueAt(i));
            }
            // The scene message is replayed once, and the flag is cleared only if a status-215
            // message exists; otherwise it waits for a later replay.
            if (replayPending) {
                if (replayStatusId != -1) {
                    onStatus(replayStatusId, lastSceneInfo);
                    replayPending = false;
                }
            }
            // Without cleanup, as from resumeGame, pending messages stay queued and will be
            // replayed again.
            if (cleanup) {
                pendingMessages.clear();
            }
            // Statuses 34 and 36 are re-sent on every replay; each pass also clears
            // waitingStreamReady.
            for (int i = 0; i < replayMessages.size(); ++i) {
                onStatus(replayMessages.keyAt(i), replayMessages.valueAt(i));
            }
            CGLogger.cglogi("replay latest message.clear=" + cleanup);
        }
    }

    // 刷新视频设置
    public void refreshVideoSettings(@Nullable CGAsyncRequestListener listener, int timeout) {
        // The counter starts at 0 and increments first, so the first id is 1; after 255 the cast
        // wraps, giving -128 for 128 and 0 for 256.
        byte rid = (byte) requestCounter.addAndGet(1);
        if (listener != null) {
            // Without a listener, no timeout is scheduled, but the id is still sent natively and
            // the answer is only forwarded as status 307.
            pendingRequests.put(rid, listener);
            Message timeoutMessage = Message.obtain();
            timeoutMessage.what = rid;
            // timeout is in milliseconds; on expiry the handler removes the listener and calls
            // onRequestFailed, unless status 307 removed it first.
            requestTimeoutHandler.sendMessageDelayed(timeoutMessage, timeout);
        }
        nativeRefreshGameVideoSettings(rid);
    }

    // 请求软输入
    public void requestSoftInput(boolean doShow) throws JSONException {
        Preconditions.checkNotNull(gameView, "requestSoftInputView when gameView is null");
        if (gameView != null) {
            String imeInfo = nativeGetInputState();
            // An empty input state means there is nothing to show or hide, so the call returns
            // without touching the keyboard.
            if (imeInfo.isEmpty()) {
                return;
            }
            JSONObject info = new JSONObject(imeInfo);
            boolean enabled = info.getBoolean("enabled");
            if (doShow) {
                float xPos = (float) info.getDouble("ime_x");
                float yTop = (float) info.getDouble("ime_y_top");
                float yBot = (float) info.getDouble("ime_y_bot");
                // Places the keyboard at ime_x and the bottom edge ime_y_bot reported by native
                // code; a malformed state throws JSONException to the caller.
                gameView.showKeyboard(xPos, yBot);
            } else {
                gameView.hideKeyboard();
            }
        }
    }

    // 恢复视图
    public void restoreView() {
        Preconditions.checkNotNull(gameView, "restoreView when gameView is null");
        if (gameView != null) {
            gameView.restoreView();
        }
    }

    // 恢复游戏
    public void resume() {
        resumeGame(false);
    }

    // 恢复游戏
    public void resumeGame(boolean isTVMode) {
        // Cleared first, so that if the view is not ready yet, the later ready callback takes the
        // resume path itself.
        suspended = false;
        CGLogger.cglogi("resume ..!!!!");

        if (renderView != null) {
            Surface surface = renderView.getSurface();
            // The render target size is pushed only for a valid surface, in case the view changed
            // size while suspended.
            if (surface != null && surface.isValid()) {
                nativeUpdateRenderTargetSize(renderView.getWidth(), renderView.getHeight());
            }
        }

        // With an available view, the game resumes at once; otherwise viewReady is cleared so the
        // next ready callback binds the surface and resumes.
        if (renderView != null && renderView.isAvailable()) {
            CGLogger.cglogi("resume view ready, direct start");
            nativeResumeGame(isTVMode);
        } else {
            CGLogger.cglogi("resume view destroyed, wait view");
            viewReady = false;
        }

        // Replays without cleanup, so pending messages remain for a later play call.
        replayLatestMessages(false);
    }

    // 缩放视图
    public void scaleView(float scale_size) {
        Preconditions.checkNotNull(gameView, "scaleView when gameView is null");
        if (gameView != null) {
            gameView.scaleView(scale_size);
            // After a scale change, native code receives the render view's current width and
            // height as the new target size.
            nativeUpdateRenderTargetSize(renderView.getWidth(), renderView.getHeight());
        }
    }
}
