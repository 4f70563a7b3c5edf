/*
 * Sets up a WebRTC SurfaceViewRenderer for a streamed video and turns touches on it into packed
 * binary messages for a data channel. Touches from the view's listener, or passed in through
 * sendGamepadTouchEvent, are copied and queued on a dedicated touch thread. There
 * consumeTouchEvent maps each pointer from view coordinates to video coordinates through
 * processTouchEvent, taking rotation and super-resolution scale into account. It then hands the
 * batch to a TouchEventSender, which is built with a callback into doSendTouchEvents for byte
 * packing. collectTouchEvent must run before any touch is forwarded, and the mapping uses the
 * frame size recorded by initRenderView's resolution callback.
 */
package com.tencent.gamematrix.xfcg.rtc.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.ThreadUtil;
import com.tencent.gamematrix.gmvideofilter.VideoFilter;
import com.tencent.gamematrix.xfcg.api.MobileButtonEvent;
import com.tencent.gamematrix.xfcg.rtc.messagechannel.IMessageChannel;
import com.tencent.gamematrix.xfcg.rtc.messagechannel.TouchEventSender;
import com.tencent.gamematrix.xfcg.rtc.video.FilterSurfaceViewRenderer;
import com.tencent.gamematrix.xfcg.rtc.video.VideoFilterController;
import com.tencent.gamematrix.xfcg.rtc.video.VideoFramePerformance;
import com.tencent.gamematrix.xfcg.rtc.video.XfSurfaceViewRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSR;

public class XfRenderViewSettings {
    private static final String TAG = "XfRenderViewSettings";

    private SurfaceViewRenderer mSurfaceViewRenderer;
    private TouchEventSender mTouchEventSender;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Message code for copied MotionEvents on the touch handler; handleMessage ignores any other
     * code.
     */
    private final int MSG_WHAT_TOUCH = 1;
    private IMessageChannel mMessageChannel;
    /**
     * Both sizes stay 0 until onFrameResolutionChanged fires, so every touch mapped before then
     * yields pX and pY of 0.
     */
    public int mWidth = 0;    // 视频宽，处理Touch事件坐标，以及放大倍数 时使用
    public int mHeight = 0;    // 视频高，处理Touch事件坐标，以及放大倍数 时使用
    /**
     * Rotation in degrees, set through setDegree; processTouchEvent acts only on 90, 180 and 270,
     * and any other value leaves coordinates unrotated.
     */
    public int mDegree = 0;
    /**
     * Incremented once per packed batch in doSendTouchEvents, not once per pointer;
     * resetTouchCount and release set it back to 0.
     */
    private long mTouchCount = 0;   // 记录屏幕点击事件的次数

    /**
     * Read only in the 90-degree portrait branch of processTouchEvent, where a value of 270
     * mirrors both axes again.
     */
    public int mContainerOrientation = 0;   // 竖屏自动处理，则在这里记录容器方向

    // 默认为0，即短连接发送
    private int mTouchSenderType = 0;

    // 是否启用输入法, 后台通知过来的enable_ime字段
    private boolean mEnableIme = false;

    /**
     * Only stores references; the touch thread, sender and listener are created later by
     * collectTouchEvent, and the renderer is initialised by initRenderView.
     */
    public XfRenderViewSettings(SurfaceViewRenderer surfaceViewRenderer, IMessageChannel channel) {
        mSurfaceViewRenderer = surfaceViewRenderer;
        mMessageChannel = channel;
    }

    /**
     * Runs on the main thread right after init in initRenderView: fits the video inside the view
     * keeping its aspect ratio, enables the hardware scaler and puts the surface on the media
     * overlay layer.
     */
    private void baseSettingsView() {
        CGLog.i(TAG, "baseSettingsView");
        if (mSurfaceViewRenderer != null) {
            mSurfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            mSurfaceViewRenderer.setEnableHardwareScaler(true);
            mSurfaceViewRenderer.setZOrderMediaOverlay(true);
        }
    }

    /**
     * Runs on the touch thread. Down and pointer-down become type 80, up, pointer-up and cancel
     * become 81, and move becomes 82. Move and cancel emit every pointer; the other actions emit
     * only the pointer that changed. Always returns true, and an exception logs and drops the
     * whole batch.
     */
    private boolean consumeTouchEvent(MotionEvent event) {
        try {
            int touchAction = event.getActionMasked();
            int pointersCount = event.getPointerCount();

            int msgType = 0;
            // 缓存批量Event, 一并发出
            List<MobileButtonEvent> events = new ArrayList<>();

            switch (touchAction) {
                case MotionEvent.ACTION_MOVE:
                    // Only the final pointer is flagged last; for two moving fingers, index 0 has
                    // pLast false and index 1 has pLast true.
                    msgType = 82;
                    for (int i = 0; i < pointersCount; i++) {
                        MobileButtonEvent e = processTouchEvent(event, msgType, i, i == pointersCount - 1);
                        if (e != null) {
                            events.add(e);
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    msgType = 80;
                    // The two-argument overload picks the action index, so only the finger that
                    // went down is reported.
                    events.add(processTouchEvent(event, msgType));
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    msgType = 80;
                    events.add(processTouchEvent(event, msgType));
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    msgType = 81;
                    events.add(processTouchEvent(event, msgType));
                    break;
                case MotionEvent.ACTION_UP:
                    msgType = 81;
                    events.add(processTouchEvent(event, msgType));
                    break;
                case MotionEvent.ACTION_CANCEL:
                    msgType = 81;
                    // Cancel releases every pointer, and each one is flagged as last.
                    for (int i = 0; i < pointersCount; i++) {
                        MobileButtonEvent e = processTouchEvent(event, msgType, i, true);
                        if (e != null) {
                            events.add(e);
                        }
                    }
                    break;
                default:
                    break;
            }

            // Actions not listed above, such as hover or outside, leave the list empty and send
            // nothing. The packed header carries this batch-level msgType.
            if (!events.isEmpty()) {
                sendTouchEvents(mTouchSenderType, msgType, events);
            }
        } catch (Exception e) {
            CGLog.e("consumeTouchEvent failed: " + e);
        }

        return true;
    }

    /**
     * Type 0 packs [msgType][count] followed by 6 bytes per event with raw coordinates. Type 1
     * prefixes a 0x55 flag and a little-endian int32 length, then packs the same layout at offset
     * 5 with coordinates scaled to 16-bit fractions. For example, 3 events take 3*6+2 = 20 bytes
     * short, or 3*6+7 = 25 bytes long with a length field of 20.
     */
    private void doSendTouchEvents(int type, int msgType, List<MobileButtonEvent> events) {
        mTouchCount++;

        final int touchDataSize = 6;
        ByteBuffer bbuf = null;
        final int headSize = 2;
        final int longHeadSize = 7;

        if (type == 0) {
            // 短连接
            bbuf = ByteBuffer.allocate(events.size() * touchDataSize + headSize).order(ByteOrder.LITTLE_ENDIAN);
            // packTouchEvents writes with absolute indexes, so the buffer position stays at 0 and
            // the whole buffer is readable without a rewind.
            packTouchEvents(bbuf, 0, msgType, events, false);
        } else if (type == 1) {
            // 长连接
            bbuf = ByteBuffer.allocate(events.size() * touchDataSize + longHeadSize).order(ByteOrder.LITTLE_ENDIAN);
            final byte touchFlag = 0x55;
            // These relative puts move the position to 5, which is why packing starts at index 5
            // and why the position is reset afterwards.
            bbuf.put(touchFlag);
            // dataChannel header只要包含长度
            final int packetLen = headSize + events.size() * touchDataSize;
            bbuf.putInt(packetLen);
            packTouchEvents(bbuf, 5, msgType, events, true);
            // Without this rewind the position would stay at 5 and the receiver would see neither
            // the flag nor the length.
            bbuf.position(0);
        }

        if (mMessageChannel != null) {
            mMessageChannel.sendMessageViaDataChannel(bbuf);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchEvent() {
        // The listener copies each event with obtain, because the framework reuses the original
        // after dispatch, and the handler recycles the copy. While mHandler is null, before
        // collectTouchEvent or after release, touches are consumed but dropped. Returning true
        // keeps the whole gesture on this view.
        if (mSurfaceViewRenderer != null) {
                mSurfaceViewRenderer.setOnTouchListener((v, event) -> {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        v.performClick();
                    }
                    if (mHandler != null) {
                        MotionEvent e = MotionEvent.obtain(event);
                        Message msg = mHandler.obtainMessage(MSG_WHAT_TOUCH, e);
                        mHandler.sendMessage(msg);
                    }
                    return true;
                });
            }

    }

    /**
     * Absolute writes from index: pX short at +0, pY short at +2, pointer id byte at +4, and the
     * last flag (0xFF or 0x00) at +5. With helpUsePercent, each coordinate is divided by the
     * static video size and multiplied by 65536. For example, pX 960 with sWidth 1920 gives 32768,
     * which is stored as the short bit pattern 0x8000.
     */
    private void packTouchEvents(ByteBuffer bbuf, int index, int msgType, List<MobileButtonEvent> events, boolean helpUsePercent) {
        bbuf.put(index, (byte) msgType);
        bbuf.put(index + 1, (byte) events.size());
        int x = index + 2;
        for (MobileButtonEvent be : events) {
            short pX = be.pX;
            if (helpUsePercent) {
                pX = (short) ((float) pX / MobileButtonEvent.sWidth * 65536.0F);
            }
            bbuf.putShort(x, pX);
            short pY = be.pY;
            if (helpUsePercent) {
                pY = (short) ((float) pY / MobileButtonEvent.sHeight * 65536.0F);
            }
            bbuf.putShort(x + 2, pY);
            bbuf.put(x + 4, (byte) be.pId);
            // pLast 标记一个touch序列中的最后一个触点
            bbuf.put(x + 5, (byte) ((be.pLast) ? 0xFF : 0x0));
            x += 6;
        }
    }

    /**
     * Uses the pointer that caused the action and always marks it as last.
     */
    private MobileButtonEvent processTouchEvent(MotionEvent event, int msgType) {
        return processTouchEvent(event, msgType, event.getActionIndex(), true);
    }

    /**
     * Builds one event; an exception is logged and the partly filled event is still returned.
     * Mapping first takes the touch as a fraction of the view size, scales it to the video size
     * (divided by any super-resolution factor), then applies the rotation given by mDegree.
     */
    private MobileButtonEvent processTouchEvent(MotionEvent event, int msgType, int pointerIndex, boolean pLast) {
        MobileButtonEvent mobileButtonEvent = new MobileButtonEvent();
        try {
            float x = event.getX(pointerIndex);
            float y = event.getY(pointerIndex);
            mobileButtonEvent.msgType = msgType;
            // Move and cancel use the loop's pointer index. Otherwise the index comes from the
            // pointer-index bits of the action, which matches getActionIndex.
            if (msgType == 82 || MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_CANCEL) {
                mobileButtonEvent.pId = event.getPointerId(pointerIndex);
            } else {
                mobileButtonEvent.pId = event.getPointerId(event.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            }

            // pLast is left at its default here, and msgType is not changed by clamping.
            if (mSurfaceViewRenderer == null) {
                // 解决渲染时机问题，如果在mSurfaceViewRenderer为空的时候有点击事件，给ue返回一个默认坐标(0,0)
                mobileButtonEvent.pX = 0;
                mobileButtonEvent.pY = 0;
                CGLog.i("User touch received when SurfaceView and TextureView is null");
                return mobileButtonEvent;
            }

            int viewWidth;
            int viewHeight;
            int scale = 1;  // SDK超分
            if (mSurfaceViewRenderer != null) {
                viewWidth = mSurfaceViewRenderer.getWidth();  // 视频容器实际宽度
                viewHeight = mSurfaceViewRenderer.getHeight();  // 视频容器实际高度
            } else {
                viewWidth = mSurfaceViewRenderer.getWidth();  // 视频容器实际宽度
                viewHeight = mSurfaceViewRenderer.getHeight();  // 视频容器实际高度
            }
            // 坐标限制在视频容器范围内，超出时按松开处理
            if (x < 0) {
                mobileButtonEvent.msgType = 81;
                x = 0;
            }
            if (x > (viewWidth - 1)) {
                mobileButtonEvent.msgType = 81;
                x = viewWidth - 1;
            }
            if (y < 0) {
                mobileButtonEvent.msgType = 81;
                y = 0;
            }
            // Only a y strictly above viewHeight is clamped; a y equal to viewHeight passes
            // through and gives percentY 1.0.
            if (y > viewHeight) {
                mobileButtonEvent.msgType = 81;
                y = viewHeight - 1;
            }

            mobileButtonEvent.pLast = pLast;

            // 超分放大
            if (VideoFilterController.get().isOpenVideoSr() && VideoSR.predictResCode_ == 0) {
                int k = VideoFilterController.get().getVideoSrScale();
                scale =  k > 1? k : 1;
            }
            int vWidth = mWidth / scale;
            int vHeight = mHeight / scale;

            // x_percent = x / viewWidth
            final float percentX = (x / viewWidth);
            final float percentY = y / viewHeight;

            int W = vWidth;
            int H = vHeight;

            final int degree = mDegree;
            // For 90 and 270, width and height are swapped before scaling, so the percentages run
            // along the rotated axes.
            if (degree == 90 || degree == 270) {
                W = vHeight;
                H = vWidth;
            }

            // Example at degree 0: video 1920x1080, view 2400x1080, touch at (1200, 540) gives
            // percentages 0.5 and 0.5, so pX 960 and pY 540.
            mobileButtonEvent.pX = (short) (W * percentX);
            mobileButtonEvent.pY = (short) (H * percentY);

            // 按方向取反
            switch (degree) {
                case 90:
                    // Landscape video ignores the swap and maps directly. Portrait video is
                    // rotated: pX = vWidth - pY and pY = old pX.
                    if (vWidth > vHeight) {
                        // 横屏
                        mobileButtonEvent.pX = (short) (vWidth * percentX);
                        mobileButtonEvent.pY = (short) (vHeight * percentY);
                    } else {
                        // Example: portrait video 1080x1920 at 90 degrees gives W=1920 and H=1080;
                        // percentages (0.25, 0.5) give pX 480 and pY 540, which rotate to pX 540
                        // and pY 480.
                        short ox = mobileButtonEvent.pX;
                        mobileButtonEvent.pX = (short) (vWidth - mobileButtonEvent.pY);
                        mobileButtonEvent.pY = ox;
                        if (mContainerOrientation == 270) {
                            mobileButtonEvent.pX = (short) (vWidth - mobileButtonEvent.pX);
                            mobileButtonEvent.pY = (short) (vHeight - ox);
                        }
                    }
                    break;
                case 180:
                    // Landscape maps directly; portrait mirrors both axes of the unswapped
                    // mapping.
                    if (vWidth > vHeight) {
                        // 横屏
                        mobileButtonEvent.pX = (short) (vWidth * percentX);
                        mobileButtonEvent.pY = (short) (vHeight * percentY);
                    } else {
                        mobileButtonEvent.pX = (short) (vWidth - mobileButtonEvent.pX);
                        mobileButtonEvent.pY = (short) (vHeight - mobileButtonEvent.pY);
                    }
                    break;
                case 270:
                    // Landscape mirrors both axes; portrait rotates the other way, with pX = pY
                    // and pY = vHeight - old pX.
                    if (vWidth > vHeight) {
                        // 横屏
                        mobileButtonEvent.pX = (short) (vWidth - vWidth * percentX);
                        mobileButtonEvent.pY = (short) (vHeight - vHeight * percentY);
                    } else {
                        short ox = mobileButtonEvent.pX;
                        mobileButtonEvent.pX = mobileButtonEvent.pY;
                        mobileButtonEvent.pY = (short) (vHeight - ox);
                    }
                    break;
                case 0:
                default:
                    break;
            }

            // Static size read by packTouchEvents in long mode; it is shared by every instance,
            // and the last mapped touch sets it.
            MobileButtonEvent.sWidth = vWidth;
            MobileButtonEvent.sHeight = vHeight;

            CGLog.d("XfRenderViewSettings type=" + msgType + " x=" + x + " y=" + y + " w=" + viewWidth + " h=" + viewHeight
                    + " pX=" + mobileButtonEvent.pX + " pY=" + mobileButtonEvent.pY);
        } catch (Exception e) {
            CGLog.e("processTouchEvent failed: " + e);
        }
        return mobileButtonEvent;
    }

    /**
     * Does nothing until collectTouchEvent has created the sender.
     */
    private void sendTouchEvents(int type, int msgType, List<MobileButtonEvent> events) {
        if (mTouchEventSender != null) {
            mTouchEventSender.send(type, msgType, events);
        }
    }

    /**
     * Created only once. Priority -20 is the most favoured Android thread priority. Messages are
     * handled one by one in order, and each copied event is recycled after it is consumed.
     */
    private void startTouchHandler() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("touch-thread", -20);
            mHandlerThread.start();

            mHandler = new Handler(mHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_WHAT_TOUCH) {
                        MotionEvent e = (MotionEvent) msg.obj;
                        consumeTouchEvent(e);
                        e.recycle();
                    }
                }
            };
        }
    }

    /**
     * A null context logs and returns with nothing set up. The handler starts before the listener
     * is installed, so the first touch already finds mHandler.
     */
    public void collectTouchEvent(Context context) {
        if (context == null) {
            CGLog.w(TAG, "collectTouchEvent failed, context is null");
            return;
        }
        CGLog.i(TAG, "collectTouchEvent");
        startTouchHandler();

        // The sender is given a callback into doSendTouchEvents, which does the byte packing and
        // the data-channel send.
        mTouchEventSender = new TouchEventSender(context, (type, msgType, events) -> doSendTouchEvents(type, msgType, events));

        initTouchEvent();
    }

    /**
     * 返回点击屏幕事件的次数
     * @return 点击屏幕事件的次数
     */
    public long getTouchCount() {
        return mTouchCount;
    }

    /**
     * Posts to the main thread, then releases and re-initialises the renderer with wrapped events.
     * The resolution callback writes mWidth and mHeight, which the touch thread reads while
     * mapping.
     */
    public void initRenderView(EglBase.Context eglContext, RendererCommon.RendererEvents rendererEvents, VideoFramePerformance.Listener listener) {
        ThreadUtil.runOnMainThread(() -> {
            if (mSurfaceViewRenderer != null) {
                if (mSurfaceViewRenderer instanceof XfSurfaceViewRenderer) {
                    ((XfSurfaceViewRenderer) mSurfaceViewRenderer).setFramePerformanceListener(listener);
                    ((XfSurfaceViewRenderer) mSurfaceViewRenderer).setStreamType(0);
                }

                // 先释放再重新初始化
                mSurfaceViewRenderer.release();
                // The wrapper forwards both callbacks to the caller's rendererEvents when it is
                // not null.
                mSurfaceViewRenderer.init(eglContext, new RendererCommon.RendererEvents() {
                    @Override
                    public void onFirstFrameRendered() {
                        // CG input is requested only if setEnableIme(true) ran before the first
                        // frame.
                        if (mEnableIme && mMessageChannel != null) {
                            mMessageChannel.setCgInput();
                        }
                        if (rendererEvents != null) {
                            rendererEvents.onFirstFrameRendered();
                        }
                    }

                    @Override
                    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                        CGLog.i("onFrameResolutionChanged " + videoWidth + "x" + videoHeight);
                        mWidth = videoWidth;
                        mHeight = videoHeight;
                        if (rendererEvents != null) {
                            rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
                        }
                    }
                });
                baseSettingsView();
            }
        });
    }


    /**
     * Quitting the thread discards any queued touch messages; the renderer and channel references
     * are cleared after their release.
     */
    public void release() {
        resetTouchCount();

        if (mSurfaceViewRenderer != null) {
            mSurfaceViewRenderer.release();
            mSurfaceViewRenderer = null;
        }

        if (mHandlerThread != null) {
            mHandler = null;
            mHandlerThread.quit();
            mHandlerThread = null;
        }

        if (mMessageChannel != null) {
            mMessageChannel = null;
        }

        if (mTouchEventSender != null) {
            mTouchEventSender.stop();
        }
    }

    public void resetTouchCount() {
        mTouchCount = 0;
    }

    /**
     * Injects an external event through the same queue and mapping as screen touches; the copy
     * leaves the caller free to recycle its own event.
     */
    public void sendGamepadTouchEvent(MotionEvent e) {
        if (mHandler != null) {
            MotionEvent clone = MotionEvent.obtain(e);
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_WHAT_TOUCH;
            msg.obj = clone;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Stores the rotation for touch mapping and also passes it to EglRenderer through a static
     * setter.
     */
    public void setDegree(int degree) {
        CGLog.i(TAG, "setDegree " + degree);
        mDegree = degree;
        EglRenderer.setDegree(degree);
    }

    public void setEnableIme(boolean enable) {
        mEnableIme = enable;
    }

    /**
     * Type 2 enables SGSR and forwards its callback, and type 3 enables TegSR; any other type does
     * nothing. A renderer that is not a FilterSurfaceViewRenderer only logs a warning for a
     * nonzero type.
     */
    public void setSRType(int type, boolean isHardwareDecode, VideoFilter.Callback callback) {
        if (mSurfaceViewRenderer instanceof FilterSurfaceViewRenderer) {
            FilterSurfaceViewRenderer renderer = (FilterSurfaceViewRenderer) mSurfaceViewRenderer;
            if (type == 2) {
                renderer.enableSGSR(isHardwareDecode, (status, functionType, videoFrameOpt, flag, errorMsg) -> {
                    if (callback != null) {
                        callback.OnVideoFilterCallbak(status, functionType, videoFrameOpt, flag, errorMsg);
                    }
                });
            } else if (type == 3) {
                renderer.enableTegSR(isHardwareDecode);
            }
        } else {
            if (type != 0) {
                CGLog.w(TAG, "video renderer is not type of FilterSurfaceViewRenderer, can't use super resolution: " + type);
            }
        }
    }

    /**
     * This value is passed to TouchEventSender.send as its type; doSendTouchEvents packs type 0 as
     * short messages and type 1 as long messages.
     */
    public void setTouchSenderType(int type) {
        CGLog.i("setTouchSenderType " + type);
        mTouchSenderType = type;
    }
}
