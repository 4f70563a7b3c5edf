/*
 * Hosts the game's render view inside an inflated layout, draws a local cursor image over it, and
 * turns touch, key, generic-motion, captured-pointer and soft-keyboard input into calls on
 * StartEventDispatcher and StartEventLooper. initView wires everything at construction: it records
 * the constructing thread, reads the render type, hooks the texture and surface ViewStubs, fills
 * the gamepad, keyboard and mouse maps from devices already connected, and registers for device
 * add and remove callbacks. Points given in this view's pixels are converted into render-view
 * coordinates before being sent, while the cursor's position, hotspot and size stay in view pixels
 * and are applied as layout margins. Most view work goes through runOnMainThread, so calls from
 * other threads are posted to the view's queue. Soft keyboard state comes either from the
 * KeyboardPanel or from measuring the visible window frame on each global layout.
 */
package com.tencent.start.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.input.InputManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.tencent.start.baselayout.view.BaseStartGameView;
import com.tencent.start.sdk.envinfo.CGEnvInfo;
import com.tencent.start.sdk.report.CGLogger;
import com.tencent.start.sdk.text.StartPhoneEditText;
import com.tencent.start.sdk.utils.BuglyUtils;
import com.tencent.start.sdk.utils.ViewUtils;

import keyboard.KeyboardPanel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own listener for device hotplug, global layout (used to detect the system soft
 * keyboard) and text from the phone edit text; all three are hooked up inside initView.
 */
public class StartGameView extends BaseStartGameView
        implements InputManager.InputDeviceListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        StartPhoneEditText.PhoneInputListener {

    // 渲染类型枚举
    public static final int TYPE_TEXTURE = 1; // 纹理渲染
    /**
     * getRender and setRenderType only act on TYPE_TEXTURE and TYPE_SURFACE; any other renderType
     * leaves getRender returning null and both stubs untouched.
     */
    public static final int TYPE_SURFACE = 2; // 表面渲染
    // 是否开启缩放
    public boolean zoomEnabled = false;
    // 缩放最小放大到SCALE_MIN
    public static final float SCALE_MIN = 1;
    // 缩放最大放大到SCALE_MAX
    public static final float SCALE_MAX = 8;
    // 缩放类型
    public int zoomType = 2;
    // 屏幕触摸类型
    public int touchType = 1;
    // 触摸板触摸比率
    public float touchPadFactor = 1.0f;
    // 触摸事件映射
    public int[] touchClickMouseKeyCodes = {1};
    // 是否是左右鼠标合并点击
    public boolean lrMouseTogether = false;
    // 是否允许点击移动
    public boolean clickMoveEnabled = false;
    // 渲染View的类型
    public int renderType = TYPE_TEXTURE;
    // 光标位置
    public int cursorX = 0;
    /**
     * cursorX and cursorY are in this view's pixels; applyCursorPos clamps them to [0,
     * scaledWidth] and [0, scaledHeight], and moveCursorDelta adds to them.
     */
    public int cursorY = 0;
    // 光标热点
    public int hotspotX = 0;
    /**
     * The hotspot is the point inside the cursor image, already scaled by the cursor scale
     * factors, that is subtracted from the cursor position to get the image margins, so that point
     * lands exactly on cursorX/cursorY.
     */
    public int hotspotY = 0;
    // 是否使用自带的键盘面板代替系统软键盘
    public boolean usingPhoneKeyboard = false;
    // 是否需要在获取视图尺寸后同步光标
    public boolean needSyncCursor = true;
    // 是否启用云端光标
    public boolean cursorEnabled = true;
    // 云端光标是否显示
    public boolean cursorShowing = false;
    // 软键盘是否开启
    public boolean keyboardOpen = false;
    /**
     * Set when gamepad A goes down while the soft keyboard is closed, so the matching key-up is
     * still dispatched if the keyboard opened before release.
     */
    public boolean buttonAPressed = false;
    /**
     * Set when gamepad B goes down while the soft keyboard is open; the matching key-up is then
     * swallowed even if the keyboard has closed by release time.
     */
    public boolean buttonBPressed = false;
    // 软键盘输入框在游戏中的百分比位置
    public float gameEditPosNX = 0;
    /**
     * Fraction of scaledHeight giving the game's input box position; onGlobalLayout uses it to
     * decide how far to lift the view. With the default 1.0 the lift equals the whole keyboard
     * height.
     */
    public float gameEditPosNY = 1.0f;
    // 是否检测到另一个鼠标
    public boolean doubleMouse = false;
    /**
     * Gates the per-event logging in the key, generic-motion and captured-pointer handlers;
     * setMouseAndKeyboardLogSwitch also passes the flag on to the dispatcher.
     */
    public boolean mouseKeyLogEnabled = false;
    // 触屏是否开启
    public boolean touchEnabled = true;
    /**
     * Built during field initialisation, before initView runs, so it already exists when the
     * captured-pointer listener set up there first forwards an event.
     */
    public final StartEventDispatcher eventDispatcher = new StartEventDispatcher(this);
    // 云端光标图片视图
    public ImageView cursorImage;
    // 设置始终显示光标
    public boolean alwaysShowCursor = false;
    // 自定义光标图片，设置后不再使用云端下发的光标图片
    public Drawable customCursor = null;
    /**
     * Start point of a zoom drag in render-view coordinates: set by zoomMoveBegin, read by
     * zoomMoveView, reset to 0 by zoomMoveEnd.
     */
    public int zoomAnchorX, zoomAnchorY;
    /**
     * Longer and shorter sides of the real display in pixels, filled in initView; both stay 0 if
     * the window service is unavailable, which would make scaleView and onGlobalLayout compute
     * with zero.
     */
    public int screenLongSide;
    public int screenShortSide;
    /**
     * Current size of this view. scaleView sets it to the computed target first, then
     * refreshViewSize overwrites it with the measured size after layout. applyCursorPos clamps
     * against it, so until the first refresh runs the cursor is pinned at 0,0.
     */
    public int scaledWidth;
    public int scaledHeight;
    // 屏幕显示密度
    public float density;
    /**
     * Context kept from construction; onDetachedFromWindow uses it again to reach the input
     * service for unregistering.
     */
    public Context context;
    // UI显示和部分操作都在主线程，存在异步情况，这里记录当前线程
    public Thread uiThread;
    // StartRender容器
    public ViewStub textureStub;
    /**
     * A ViewStub inflates its layout the first time it is made visible; the inflate listeners set
     * in initView then store the inflated roots.
     */
    public ViewStub surfaceStub;
    /**
     * Stays null until the matching stub inflates; getRender looks up the actual render view
     * inside whichever root matches renderType.
     */
    public View textureRoot;
    public View surfaceRoot;
    // 调试信息
    public TextView debugText;
    // 输入
    public StartPhoneEditText phoneEditText;
    // 自带键盘面板
    public KeyboardPanel keyboardLedController;
    // 忽略的手柄设备名称
    public final List<String> ignoredGamePadNames = Arrays.asList(
            "fpcsensor", "uinput-fpc", "eventserver-Joystick", "CH BT RC");
    // 手柄设备描述，key是deviceId
    public final SparseArray<String> gamePadDescriptors = new SparseArray<>();
    // 手柄名称，key是deviceId
    public final SparseArray<String> gamePadNames = new SparseArray<>();
    // 手柄接口
    public GameControllerChangeListener gameControllerChangeListener = null;
    // 鼠标设备描述，key是deviceId
    public final SparseArray<String> mouseDescriptors = new SparseArray<>();
    // 鼠标名称，key是deviceId
    public final SparseArray<String> mouseNames = new SparseArray<>();
    // 鼠标接口
    public MouseChangeListener mouseChangeListener = null;
    // 是否为兼容鼠标模式
    public boolean compatibleMouseMode = true;
    // 实体键盘设备描述，key是deviceId
    public final SparseArray<String> keyboardDescriptors = new SparseArray<>();
    // 实体键盘名称，key是deviceId
    public final SparseArray<String> keyboardNames = new SparseArray<>();
    // 实体键盘接口
    public PhysicalKeyboardChangeListener physicalKeyboardChangeListener = null;
    // 软键盘布局变化接口
    public final ArrayList<KeyboardChangeListener> keyboardChangeListeners = new ArrayList<>();
    // 缩放接口
    public ZoomChangeListener zoomChangeListener = null;

    /**
     * All three constructors hand off to initView with whatever attrs and style they got, so the
     * same setup runs whether the view is created in code or from XML.
     */
    public StartGameView(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public StartGameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public StartGameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Static pass-through accessors; the anonymous Runnables and listeners in this class reach
     * fields and helper methods through them via StartGameView.this rather than touching members
     * directly.
     */
    public static void setNeedSyncCursor(StartGameView view, boolean needSyncCursor) {
        view.needSyncCursor = needSyncCursor;
    }

    public static void setSurfaceRoot(StartGameView view, View surfaceRoot) {
        view.surfaceRoot = surfaceRoot;
    }

    public static void setTextureRoot(StartGameView view, View textureRoot) {
        view.textureRoot = textureRoot;
    }

    public static void setScaledWidth(StartGameView view, int scaledWidth) {
        view.scaledWidth = scaledWidth;
    }

    /**
     * Wrapper over clampInt used by the cursor-positioning Runnable.
     */
    public static int clampCursorCoord(StartGameView view, int value, int min, int max) {
        return view.clampInt(value, min, max);
    }

    public static void refreshCursorVisibility(StartGameView view) {
        view.updateCursorVisibility();
    }

    public static void placeCursor(StartGameView view, int x, int y) {
        view.applyCursorPos(x, y);
    }

    public static boolean isCursorVisible(StartGameView view) {
        return view.shouldShowCursor();
    }

    public static boolean isCursorEnabled(StartGameView view) {
        return view.cursorEnabled;
    }

    public static boolean isCursorShowing(StartGameView view) {
        return view.cursorShowing;
    }

    public static boolean isNeedSyncCursor(StartGameView view) {
        return view.needSyncCursor;
    }

    public static boolean isKeyboardOpen(StartGameView view) {
        return view.keyboardOpen;
    }

    public static boolean isUsingPhoneKeyboard(StartGameView view) {
        return view.usingPhoneKeyboard;
    }

    public static boolean isMouseKeyLogEnabled(StartGameView view) {
        return view.mouseKeyLogEnabled;
    }

    public static void setKeyboardOpen(StartGameView view, boolean keyboardOpen) {
        view.keyboardOpen = keyboardOpen;
    }

    public static void setGameEditPosNX(StartGameView view, float gameEditPosNX) {
        view.gameEditPosNX = gameEditPosNX;
    }

    public static void setGameEditPosNY(StartGameView view, float gameEditPosNY) {
        view.gameEditPosNY = gameEditPosNY;
    }

    public static int getScaledHeight(StartGameView view) {
        return view.scaledHeight;
    }

    public static TextView getDebugText(StartGameView view) {
        return view.debugText;
    }

    public static ImageView getCursorImage(StartGameView view) {
        return view.cursorImage;
    }

    public static int getCursorX(StartGameView view) {
        return view.cursorX;
    }

    public static int getCursorY(StartGameView view) {
        return view.cursorY;
    }

    public static int getHotspotX(StartGameView view) {
        return view.hotspotX;
    }

    public static int getHotspotY(StartGameView view) {
        return view.hotspotY;
    }

    public static int getScaledWidth(StartGameView view) {
        return view.scaledWidth;
    }

    public static StartEventDispatcher getDispatcher(StartGameView view) {
        return view.eventDispatcher;
    }

    public static StartPhoneEditText getPhoneEditText(StartGameView view) {
        return view.phoneEditText;
    }

    public static KeyboardPanel getKeyboardLedController(StartGameView view) {
        return view.keyboardLedController;
    }

    public static void setScaledHeight(StartGameView view, int scaledHeight) {
        view.scaledHeight = scaledHeight;
    }

    public static void setCursorEnabled(StartGameView view, boolean enabled) {
        view.cursorEnabled = enabled;
    }

    public static void setHotspotX(StartGameView view, int hotspotX) {
        view.hotspotX = hotspotX;
    }

    public static void setHotspotY(StartGameView view, int hotspotY) {
        view.hotspotY = hotspotY;
    }

    public static float getCursorScaleWidth(StartGameView view) {
        return view.getCursorImageScaleW();
    }

    public static float getCursorScaleHeight(StartGameView view) {
        return view.getCursorImageScaleH();
    }

    public static void setCursorX(StartGameView view, int cursorX) {
        view.cursorX = cursorX;
    }

    public static void setCursorY(StartGameView view, int cursorY) {
        view.cursorY = cursorY;
    }

    public static void setCursorShowing(StartGameView view, boolean cursorShowing) {
        view.cursorShowing = cursorShowing;
    }

    /**
     * Bounds value to [min, max]: below min yields min, above max yields max, otherwise it is
     * returned unchanged. A NaN value fails both comparisons and comes back as NaN.
     */
    public final float clampFloat(float value, float min, float max) {
        float result = value;
        if (result < min) {
            result = min;
        } else if (result > max) {
            result = max;
        }
        return result;
    }

    /**
     * Integer form of the clamp; for example clampInt(2000, 0, 1920) returns 1920 and clampInt(-5,
     * 0, 1920) returns 0.
     */
    public final int clampInt(int value, int min, int max) {
        int result = value;
        if (result < min) {
            result = min;
        } else if (result > max) {
            result = max;
        }
        return result;
    }

    /**
     * Horizontal scale for cursor images: the render width divided by 1920, so a 960-pixel-wide
     * render gives 0.5 and a 2880-pixel one gives 1.5. Without a render view, or before it has a
     * width, the factor falls back to 1.5.
     */
    private float getCursorImageScaleW() {
        View render = getRender();
        return render != null && render.getWidth() > 0
                ? (float) render.getWidth() / 1920.0F
                : 1.5F;
    }

    /**
     * Vertical counterpart: the render height divided by 1080, with the same 1.5 fallback when
     * there is no render view or its height is still 0.
     */
    private float getCursorImageScaleH() {
        View render = getRender();
        return render != null && render.getHeight() > 0
                ? (float) render.getHeight() / 1080.0F
                : 1.5F;
    }

    /**
     * Runs once per construction. Order matters: the layout must be inflated before the ids are
     * looked up, and the stub listeners must be set before any setRenderType call inflates a stub.
     */
    public final void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        CGLogger.cglogi("StartGameView init");
        this.context = context;
        // Inflates with this view as the root and attaches it, so every id looked up below is a
        // descendant of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.zennorio_game_view, this);

        // Remembered so runOnMainThread can run work inline when called on the thread that built
        // the view, and post it otherwise.
        uiThread = Thread.currentThread();
        // Only an explicit renderType attribute overrides the field default; recycle returns the
        // TypedArray once the value has been read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StartGameView, defStyleAttr, 0);
        if (typedArray.hasValue(R.styleable.StartGameView_renderType)) {
            renderType = typedArray.getInt(R.styleable.StartGameView_renderType, renderType);
        }
        typedArray.recycle();

        // stub
        textureStub = view.findViewById(R.id.id_layout_texture_render);
        surfaceStub = view.findViewById(R.id.id_layout_surface_render);
        // These callbacks are the only place textureRoot and surfaceRoot are assigned, so
        // getRender stays null until setRenderType (or the layout itself) makes a stub visible.
        textureStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                setTextureRoot(StartGameView.this, inflated);
            }
        });
        surfaceStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                setSurfaceRoot(StartGameView.this, inflated);
            }
        });
        // cursor
        cursorImage = view.findViewById(R.id.id_start_video_cursor);
        debugText = view.findViewById(R.id.texture_game_debug);

        phoneEditText = view.findViewById(R.id.etRealVkb);
        // Committed text and key events typed into the edit text arrive back here through
        // onPhoneCommitText and onPhoneSendKeyEvent.
        phoneEditText.setListener(this);

        keyboardLedController = new KeyboardPanel(context);
        // Posted because the view has no parent yet while its constructor runs; when it runs, the
        // panel is added to the parent at full size, and the cast requires that parent to be a
        // ViewGroup.
        post(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) getParent()).addView(getKeyboardLedController(StartGameView.this), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        });

        // 设备事件监听
        InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        if (inputManager != null) {
            // A null handler makes the device callbacks run on the registering thread's looper,
            // which here is the constructing thread.
            inputManager.registerInputDeviceListener(this, null);
        }

        // 已连接的手柄、键盘和鼠标
        int[] deviceIds = InputDevice.getDeviceIds();
        // Fills the gamepad, keyboard and mouse maps from devices already connected, without
        // notifying listeners or StartEventLooper; only later hotplugs produce notifications.
        for (int deviceId : deviceIds) {
            InputDevice device = InputDevice.getDevice(deviceId);
            if (device != null) {
                // A gamepad needs both the GAMEPAD and JOYSTICK source bits, a name not in
                // ignoredGamePadNames, and no "Virtual" in its name. Branches are tried in the
                // order gamepad, keyboard, mouse, so a device with keyboard source bits never
                // reaches the mouse branch here.
                if ((device.getSources() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                        && (device.getSources() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK && !ignoredGamePadNames.contains(device.getName()) && !device.getName().contains("Virtual")) {
                    String gamePadDescriptor = device.getDescriptor();
                    String gamePadName = device.getName();
                    gamePadDescriptors.put(deviceId, gamePadDescriptor);
                    gamePadNames.put(deviceId, gamePadName);
                    CGLogger.cglogi("StartGameView init find gameController " + gamePadName + " [" + gamePadDescriptor + "]");
                } else if ((device.getSources() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD) {
                    // Only alphabetic, non-virtual keyboards are tracked; any other
                    // keyboard-source device is recorded in no map at all.
                    if (device.getKeyboardType() == InputDevice.KEYBOARD_TYPE_ALPHABETIC && !device.getName().contains("Virtual")) {
                        String keyboardDescriptor = device.getDescriptor();
                        String keyboardName = device.getName();
                        keyboardDescriptors.put(deviceId, keyboardDescriptor);
                        keyboardNames.put(deviceId, keyboardName);
                        CGLogger.cglogi("StartGameView init find keyboard " + keyboardName + " [" + keyboardDescriptor + "]");
                    }
                } else if ((device.getSources() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE
                        || (device.getSources() & InputDevice.SOURCE_MOUSE_RELATIVE) == InputDevice.SOURCE_MOUSE_RELATIVE) {
                    String mouseDescriptor = device.getDescriptor();
                    String mouseName = device.getName();
                    mouseDescriptors.put(deviceId, mouseDescriptor);
                    mouseNames.put(deviceId, mouseName);
                    CGLogger.cglogi("StartGameView init find mouse " + mouseName + " [" + mouseDescriptor + "]");
                }
            }
        }

        // 查询屏幕分辨率
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            // Taking max and min makes the two sides independent of the orientation at
            // construction time.
            screenLongSide = Math.max(dm.widthPixels, dm.heightPixels);
            screenShortSide = Math.min(dm.widthPixels, dm.heightPixels);
            density = dm.density;
        }

        // 初始化虚拟输入法监听
        getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Posts the size reading, so it happens after the first layout pass, and performs the
        // one-time cursor sync.
        refreshViewSize();
        setFocusableInTouchMode(true);
        setFocusable(true);
        setClickable(true);
        // Focus is what routes hardware key events to onKeyDown and onKeyUp on this view.
        requestFocus();
        // 关闭焦点变化灰色框。
        setFocusable(true);
        // Turns off the default highlight the platform draws on a focused view.
        setDefaultFocusHighlightEnabled(false);
        // While the pointer is captured, mouse events arrive here instead of through onTouchEvent
        // or onGenericMotionEvent; they go to the dispatcher's touch path and are always reported
        // as consumed.
        setOnCapturedPointerListener(new OnCapturedPointerListener() {
            @Override
            public boolean onCapturedPointer(View view, MotionEvent event) {
                if (isMouseKeyLogEnabled(StartGameView.this))
                    CGLogger.cglogi("[inputdevice] onCapturedPointer " + event);
                getDispatcher(StartGameView.this).onTouchEvent(event);
                return true;
            }
        });
    }

    /**
     * No duplicate check: a listener added twice stays in the list twice and is notified twice per
     * keyboard change.
     */
    public void addKeyBoardChangeListener(KeyboardChangeListener keyboardChangeListener) {
        keyboardChangeListeners.add(keyboardChangeListener);
    }

    /**
     * Reads the size inside a posted Runnable because getWidth and getHeight are only meaningful
     * after layout; scaleView calls this after changing the layout params for the same reason.
     */
    public final void refreshViewSize() {
        post(new Runnable() {
            @Override
            public void run() {
                setScaledWidth(StartGameView.this, getWidth());
                setScaledHeight(StartGameView.this, getHeight());
                if (isNeedSyncCursor(StartGameView.this)) {
                    CGLogger.cglogi("StartGameView sync cursor");
                    // Moves the local cursor and the remote cursor to 0,0 together so they start
                    // in step; clearing the flag means this happens once unless setNeedSyncCursor
                    // turns it back on.
                    placeCursor(StartGameView.this, 0, 0);
                    StartEventLooper.sendStartMouseMove(0, 0);
                    setNeedSyncCursor(StartGameView.this, false);
                }
                CGLogger.cglogi("StartGameView obtainViewSize width=" + getScaledWidth(StartGameView.this) + " height=" + getScaledHeight(StartGameView.this));
            }
        });
    }

    /**
     * The image is visible only when cursorEnabled is true and shouldShowCursor holds; in every
     * other combination it is GONE.
     */
    public final void updateCursorVisibility() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isCursorEnabled(StartGameView.this)) {
                    getCursorImage(StartGameView.this).setVisibility(isCursorVisible(StartGameView.this) ? VISIBLE : GONE);
                } else {
                    getCursorImage(StartGameView.this).setVisibility(GONE);
                }
            }
        });
    }

    // 在创建视图的线程上直接执行，否则投递到视图消息队列
    public final void runOnMainThread(Runnable runnable) {
        // Inline execution happens only on the thread captured in initView. Posted work runs
        // later, so a caller on another thread returns before the view has changed.
        if (uiThread == Thread.currentThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * Every cursor move ends here: clamp, store, reposition the image through its margins, then
     * refresh the debug overlay.
     */
    public final void applyCursorPos(final int x, final int y) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams cursorImageParams = (FrameLayout.LayoutParams) getCursorImage(StartGameView.this).getLayoutParams();
                // The clamp is inclusive of the size, e.g. with scaledWidth 1280 an x of 1300
                // becomes 1280 and an x of -4 becomes 0.
                setCursorX(StartGameView.this, clampCursorCoord(StartGameView.this, x, 0, getScaledWidth(StartGameView.this)));
                setCursorY(StartGameView.this, clampCursorCoord(StartGameView.this, y, 0, getScaledHeight(StartGameView.this)));
                // Subtracting the hotspot shifts the image so its hotspot pixel, not its top-left
                // corner, sits on the cursor point; with cursor 100,50 and hotspot 2,2 the margins
                // are 98,48.
                cursorImageParams.leftMargin = getCursorX(StartGameView.this) - getHotspotX(StartGameView.this);
                cursorImageParams.topMargin = getCursorY(StartGameView.this) - getHotspotY(StartGameView.this);
                getCursorImage(StartGameView.this).setLayoutParams(cursorImageParams);
                // 更新调试信息
                if (getDebugText(StartGameView.this) != null) {
                    StringBuilder builder = new StringBuilder();
                    View render = getRender();
                    if (render != null) {
                        // The bracketed pair is the cursor position divided by the render size,
                        // printed with two decimals, e.g. 640 on a 1280-wide render shows 0.50.
                        NumberFormat format = new DecimalFormat("0.00");
                        builder.append("RenderSize:    ")
                                .append(render.getWidth() + " x " + render.getHeight()).append("\n")
                                .append("CursorVisible: ").append(isCursorVisible(StartGameView.this)).append("\n")
                                .append("CursorSize:    ")
                                .append(getCursorImage(StartGameView.this).getWidth() + " x "
                                        + getCursorImage(StartGameView.this).getHeight()).append("\n")
                                .append("CursorPos:     ")
                                .append(getCursorX(StartGameView.this) + ", " + getCursorY(StartGameView.this))
                                .append(" ["
                                        + format.format(getCursorX(StartGameView.this) * 1.0F / render.getWidth()) + ", "
                                        + format.format(getCursorY(StartGameView.this) * 1.0F / render.getHeight()) + "]")
                                .append("\n").append("CursorHotspot: ")
                                .append(getHotspotX(StartGameView.this) + ", " + getHotspotY(StartGameView.this));
                        getDebugText(StartGameView.this).setText(builder.toString());
                    }
                }
            }
        });
    }

    /**
     * Changes this view's own layout params, so the view must already have params; MATCH_PARENT
     * and WRAP_CONTENT constants pass straight through.
     */
    public final void setViewSize(final int width, final int height) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * alwaysShowCursor overrides the remote showing state; cursorEnabled is checked separately by
     * the callers.
     */
    public final boolean shouldShowCursor() {
        return alwaysShowCursor || cursorShowing;
    }

    @Override
    public void enableCursor(boolean enable) {
        // Disabling hides the image immediately; enabling shows it only if shouldShowCursor also
        // holds.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CGLogger.cglogd("StartGameView enableCursor " + enable + " while isCursorShow " + isCursorShowing(StartGameView.this));
                setCursorEnabled(StartGameView.this, enable);
                refreshCursorVisibility(StartGameView.this);
            }
        });
    }

    @Override
    public void enableTouch(boolean enable) {
        CGLogger.cglogi("[StartGameView] enableTouch enable=" + enable);
        // onTouchEvent checks this first; while false every touch is consumed and nothing reaches
        // the dispatcher.
        touchEnabled = enable;
    }

    @Override
    public void enableZoom(boolean enable, int type) {
        // Stores both values and tells the zoom listener, if one is set, with the new type.
        zoomEnabled = enable;
        zoomType = type;
        if (zoomChangeListener != null) {
            zoomChangeListener.onEnableZoom(enable, type);
        }
    }

    @Override
    public void enableZoom(boolean enable) {
        // Single-argument form keeps the previous zoomType and reports that to the listener.
        zoomEnabled = enable;
        if (zoomChangeListener != null) {
            zoomChangeListener.onEnableZoom(enable, zoomType);
        }
    }

    public void enableVibration(boolean enable) {
        CGEnvInfo.getInstance().enableVibration(enable);
    }

    @Override
    public void getCursorPos(@Size(value = 2) int[] pos) {
        // The caller supplies an array of at least two elements; it receives the view-pixel cursor
        // position.
        pos[0] = cursorX;
        pos[1] = cursorY;
    }

    public StartEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    /**
     * Returns the live map keyed by device id; the hotplug callbacks keep changing it afterwards.
     */
    public SparseArray<String> getGamePadDescriptors() {
        return gamePadDescriptors;
    }

    public SparseArray<String> getKeyboardDescriptors() {
        return keyboardDescriptors;
    }

    public SparseArray<String> getMouseDescriptors() {
        return mouseDescriptors;
    }

    @Override
    public View getRender() {
        // 拿到渲染的View
        if (renderType == TYPE_TEXTURE && textureRoot != null) {
            return textureRoot.findViewById(R.id.texture_game_trace);
        } else if (renderType == TYPE_SURFACE && surfaceRoot != null) {
            return surfaceRoot.findViewById(R.id.surface_game_trace);
        }
        return null;
    }

    public int getRenderType() {
        return renderType;
    }

    @Override
    public int[] getTouchClickMouseKeyCode() {
        // Returns the field's array itself; setTouchAsLeftClick replaces the array rather than
        // editing it.
        return touchClickMouseKeyCodes;
    }

    public float getTouchPadFactor() {
        return touchPadFactor;
    }

    public int getTouchType() {
        return touchType;
    }

    @Override
    public int getZoomType() {
        return zoomType;
    }

    @Override
    public void hideKeyboard() {
        // Runs on the UI thread and takes one of two paths depending on usingPhoneKeyboard,
        // mirroring showKeyboard.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isUsingPhoneKeyboard(StartGameView.this)) {
                    // The panel is hidden only while this view is visible; keyboardOpen is cleared
                    // here directly because onGlobalLayout ignores the panel.
                    if (getKeyboardLedController(StartGameView.this) != null && getVisibility() == View.VISIBLE) {
                        // 隐藏
                        getKeyboardLedController(StartGameView.this).hide();
                        setKeyboardOpen(StartGameView.this, false);
                    }
                } else {
                    // 收起软键盘
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The system keyboard is dismissed only while the edit text is visible; hiding
                    // the edit text and resetting the lift undoes what showKeyboard and
                    // onGlobalLayout did, and keyboardOpen is left for onGlobalLayout to clear.
                    if (imm != null && getPhoneEditText(StartGameView.this).getVisibility() == View.VISIBLE) {
                        imm.hideSoftInputFromWindow(getPhoneEditText(StartGameView.this).getWindowToken(), 0);
                        getPhoneEditText(StartGameView.this).setVisibility(GONE);
                        setTranslationY(0);
                    }
                }
            }
        });
    }

    @Override
    public boolean isClickMoveEnabled() {
        return clickMoveEnabled;
    }

    public boolean isCompatibleMouseMode() {
        return compatibleMouseMode;
    }

    @Override
    public boolean isKeyboardShowing() {
        return keyboardOpen;
    }

    @Override
    public boolean isLRMouseTogetherSwitch() {
        return lrMouseTogether;
    }

    /**
     * True when left and right are merged, or when the first mapped code is 1; an empty code array
     * also counts as left click.
     */
    public boolean isTouchAsLeftClick() {
        if (lrMouseTogether) {
            return true;
        }
        if (touchClickMouseKeyCodes.length >= 1) {
            return touchClickMouseKeyCodes[0] == 1;
        }
        return true;
    }

    @Override
    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    @Override
    public void moveCursorDelta(int dx, int dy) {
        // Offsets start from the last clamped position, so pushing past an edge does not build up:
        // cursorX 10 with dx -30 lands on 0, and a following dx +5 gives 5.
        applyCursorPos(cursorX + dx, cursorY + dy);
    }

    @Override
    public void moveCursorTo(int x, int y) {
        applyCursorPos(x, y);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the view from being registered twice, since initView
        // already added it and the view may attach more than once.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the global-layout callbacks and the device hotplug callbacks before the base class
        // detaches.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // 设备事件注销监听
        InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        if (inputManager != null) {
            inputManager.unregisterInputDeviceListener(this);
        }

        super.onDetachedFromWindow();
        CGLogger.cglogi("StartGameView onDetachedFromWindow");
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (mouseKeyLogEnabled) CGLogger.cglogi("[inputdevice] onGenericMotionEvent " + event);
        // While the soft keyboard is open, generic motion is not sent to the game, but the
        // platform handling in super still runs in both cases.
        if (!keyboardOpen) eventDispatcher.onGenericMotionEvent(event);
        return super.onGenericMotionEvent(event);
    }

    @Override
    public void onGlobalLayout() {
        // The KeyboardPanel path sets keyboardOpen itself, so frame measuring is skipped entirely
        // in that mode.
        if (usingPhoneKeyboard) {
            return;
        }
        Rect r = new Rect();
        //获取当前界面可视部分
        getWindowVisibleDisplayFrame(r);
        //计算软键盘高度
        int keyboardHeight = Math.abs(screenShortSide - r.bottom);
        // Anything up to a fifth of the short side counts as no keyboard; with a short side of
        // 1080 the threshold is 216, so a 400-pixel gap counts as open.
        if (keyboardHeight > screenShortSide / 5) {
            float marginBottom = screenShortSide - keyboardHeight;
            // Example: short side 1080, keyboard 400 gives marginBottom 680; with scaledHeight
            // 1080 and gameEditPosNY 1.0, marginTop is 680 - 1080 = -400.
            float marginTop = marginBottom - scaledHeight * gameEditPosNY;
            // 上移距离限制在[-keyboardHeight, 0]内
            float translationY = clampFloat(marginTop, -keyboardHeight, 0f);
            setTranslationY(translationY);
            CGLogger.cglogi("StartGameView onGlobalLayout screenHeight=" + screenShortSide + " height=" + scaledHeight + " keyboardHeight=" + keyboardHeight + " gameEditPosNY=" + gameEditPosNY + " translationY=" + translationY);
            //软键盘显示
            if (!keyboardOpen) {
                keyboardOpen = true;
                // Listeners are told only on the closed-to-open transition, with the keyboard
                // height and the absolute lift; later layouts while open only update the
                // translation.
                for (KeyboardChangeListener keyboardChangeListener : keyboardChangeListeners) {
                    if (keyboardChangeListener != null)
                        keyboardChangeListener.onKeyboardChange(true, keyboardHeight, (int) Math.abs(translationY));
                }
            }
        } else {
            setTranslationY(0);
            //软键盘隐藏
            if (keyboardOpen) {
                // Closing is also reported once per transition, with height and lift both 0.
                keyboardOpen = false;
                for (KeyboardChangeListener keyboardChangeListener : keyboardChangeListeners) {
                    if (keyboardChangeListener != null)
                        keyboardChangeListener.onKeyboardChange(false, 0, 0);
                }
                // 特定游戏在该设备类型上补发ESC键
                if (StartEventLooper.gameId != null) {
                    // Extra ESC press sent only for these two game ids on the TV device type; the
                    // ids are compared as strings.
                    if ((StartEventLooper.gameId.equals("600018") || StartEventLooper.gameId.equals("100026")) && CGEnvInfo.getInstance().getDeviceType() == StartCommonDefine.StartDeviceTypeTV) {
                        StartEventLooper.sendStartKeyboardKey(KeyEvent.KEYCODE_ESCAPE, true);
                        // The ESC key-up follows the key-down after 32 ms, so the game receives a
                        // full press.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                StartEventLooper.sendStartKeyboardKey(KeyEvent.KEYCODE_ESCAPE, false);
                            }
                        }, 32);
                    }
                    // Runs for any non-null gameId, not just the two above; it hides the edit text
                    // and resets the lift once the system keyboard is gone.
                    hideKeyboard();
                }
            }
        }
    }

    @Override
    public void onInputDeviceAdded(int deviceId) {
        InputDevice device = InputDevice.getDevice(deviceId);
        // A device already gone by the time the callback runs is ignored.
        if (device == null) return;
        CGLogger.cglogi("[inputdevice] onInputDeviceAdd  " + device);
        // 检测到手柄接入
        if ((device.getSources() & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                && (device.getSources() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK && !ignoredGamePadNames.contains(device.getName()) && !device.getName().contains("Virtual")) {
            String gamePadDescriptor = device.getDescriptor();
            String gamePadName = device.getName();
            gamePadDescriptors.put(deviceId, gamePadDescriptor);
            gamePadNames.put(deviceId, gamePadName);
            CGLogger.cglogi("StartGameView onInputDeviceAdd gamePad " + gamePadName + "[" + gamePadDescriptor + "]");
            // The gamepad is announced to StartEventLooper with index 0 and connected true; the
            // listener also always receives index 0 from this class.
            StartEventLooper.sendStartGamePadInOut(0, gamePadDescriptor, gamePadName, true);
            if (gameControllerChangeListener != null) {
                gameControllerChangeListener.onGameControllerChange(true, gamePadName, gamePadDescriptor, 0);
            }
        } else
            // 检测到鼠标接入
            if ((device.getSources() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE
                    || (device.getSources() & InputDevice.SOURCE_MOUSE_RELATIVE) == InputDevice.SOURCE_MOUSE_RELATIVE) {
                // On hotplug the mouse is tested before the keyboard, the reverse of initView, so
                // a device carrying both mouse and keyboard source bits is filed as a mouse here.
                String mouseDescriptor = device.getDescriptor();
                String mouseName = device.getName();
                mouseDescriptors.put(deviceId, mouseDescriptor);
                mouseNames.put(deviceId, mouseName);
                CGLogger.cglogi("StartGameView onInputDeviceAdd mouse " + mouseName + "[" + mouseDescriptor + "]");
                // Pointer capture is requested for a new mouse unless doubleMouse is set; any
                // exception is caught and reported so the listener is still notified.
                if (!doubleMouse) {
                    try {
                        requestPointerCapture();
                    } catch (Exception e) {
                        BuglyUtils.postCatchedException(e);
                    }
                }
                if (mouseChangeListener != null) {
                    mouseChangeListener.onMouseChange(true, mouseName, mouseDescriptor);
                }
            } else if ((device.getSources() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD) {
                // Same filter as initView: only alphabetic keyboards without "Virtual" in the name
                // are tracked and reported.
                if (device.getKeyboardType() == InputDevice.KEYBOARD_TYPE_ALPHABETIC && !device.getName().contains("Virtual")) {
                    String keyboardDescriptor = device.getDescriptor();
                    String keyboardName = device.getName();
                    keyboardDescriptors.put(deviceId, keyboardDescriptor);
                    keyboardNames.put(deviceId, keyboardName);
                    CGLogger.cglogi("StartGameView onInputDeviceAdd keyboard " + keyboardName + "[" + keyboardDescriptor + "]");
                    if (physicalKeyboardChangeListener != null) {
                        physicalKeyboardChangeListener.onPhysicalKeyboardChange(true, keyboardName, keyboardDescriptor);
                    }
                }
            }
    }

    @Override
    public void onInputDeviceChanged(int deviceId) {
        // 不处理
    }

    @Override
    public void onInputDeviceRemoved(int deviceId) {
        // The device's entries are removed from the maps. Only one category is reported, checked in
        // the order gamepad, keyboard, mouse.
        String gamePadDescriptor = gamePadDescriptors.get(deviceId);
        String gamePadName = gamePadNames.get(deviceId);
        String keyboardDescriptor = keyboardDescriptors.get(deviceId);
        String keyboardName = keyboardNames.get(deviceId);
        String mouseDescriptor = mouseDescriptors.get(deviceId);
        String mouseName = mouseNames.get(deviceId);
        // All six maps are cleared before the checks, so a second removal for the same id finds
        // nothing and only logs the warning.
        gamePadDescriptors.remove(deviceId);
        gamePadNames.remove(deviceId);
        keyboardDescriptors.remove(deviceId);
        keyboardNames.remove(deviceId);
        mouseDescriptors.remove(deviceId);
        mouseNames.remove(deviceId);
        if (gamePadDescriptor != null) {
            CGLogger.cglogi("StartGameView onInputDeviceRemoved gamePad " + gamePadName + "[" + gamePadDescriptor + "]");
            StartEventLooper.sendStartGamePadInOut(0, gamePadDescriptor, gamePadName, false);
            if (gameControllerChangeListener != null) {
                gameControllerChangeListener.onGameControllerChange(false, gamePadName, gamePadDescriptor, 0);
            }
        } else if (keyboardDescriptor != null) {
            CGLogger.cglogi("StartGameView onInputDeviceRemoved keyboard " + keyboardName + "[" + keyboardDescriptor + "]");
            if (physicalKeyboardChangeListener != null) {
                physicalKeyboardChangeListener.onPhysicalKeyboardChange(false, keyboardName, keyboardDescriptor);
            }
        } else if (mouseDescriptor != null) {
            CGLogger.cglogi("StartGameView onInputDeviceRemoved mouse " + mouseName + "[" + mouseDescriptor + "]");
            if (mouseChangeListener != null) {
                mouseChangeListener.onMouseChange(false, mouseName, mouseDescriptor);
            }
        } else {
            CGLogger.cglogw("StartGameView onInputDeviceRemoved can not find descriptor of deviceId " + deviceId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mouseKeyLogEnabled)
            CGLogger.cglogi("[inputdevice] StartGameView onKeyDown" + event);
        // Keys reach the game only while the soft keyboard is closed; while it is open only the B
        // flag is recorded, and super still runs in both cases.
        if (!keyboardOpen) {
            if (keyCode == KeyEvent.KEYCODE_BUTTON_A) buttonAPressed = true;
            eventDispatcher.onKeyEvent(keyCode, event, true);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BUTTON_B) buttonBPressed = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mouseKeyLogEnabled) CGLogger.cglogi("[inputdevice] onKeyUp" + event);
        // 软键盘开启期间按下的B键，抬起时不派发；软键盘关闭前按下的A键，抬起时仍派发
        if (!keyboardOpen) {
            if (keyCode == KeyEvent.KEYCODE_BUTTON_B && buttonBPressed) {
                buttonBPressed = false;
                return super.onKeyUp(keyCode, event);
            }
            eventDispatcher.onKeyEvent(keyCode, event, false);
        } else {
            if (keyCode == KeyEvent.KEYCODE_BUTTON_A && buttonAPressed) {
                buttonAPressed = false;
                eventDispatcher.onKeyEvent(keyCode, event, false);
            }
        }
        // Both flags are reset on their key-up whatever branch ran above, so one press cannot
        // affect the next.
        if (keyCode == KeyEvent.KEYCODE_BUTTON_B) buttonBPressed = false;
        else if (keyCode == KeyEvent.KEYCODE_BUTTON_A) buttonAPressed = false;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPhoneCommitText(String text) {
        // Text committed in the phone edit text goes to the dispatcher as soft-input text,
        // separate from hardware key events.
        eventDispatcher.onSoftInputTextEvent(text);
    }

    @Override
    public void onPhoneSendKeyEvent(KeyEvent event) {
        eventDispatcher.onSoftInputKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When touch is disabled the event is consumed without dispatch; otherwise super only sees
        // events the dispatcher did not handle.
        if (!touchEnabled) return true;
        if (eventDispatcher.onTouchEvent(event)) return true;
        return super.onTouchEvent(event);
    }

    /**
     * 窗口获得焦点后延迟重新获取焦点并请求捕获鼠标
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Skipped when doubleMouse is set, matching the hotplug path, so pointer capture is not
        // requested in that mode.
        if (hasWindowFocus && !doubleMouse)
        {
            // The 1000 ms delay makes focus and pointer capture be requested a second after the
            // window gains focus; a failing capture request is caught and reported.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestFocus();
                    try {
                        requestPointerCapture();
                    } catch (Exception e) {
                        BuglyUtils.postCatchedException(e);
                    }
                }
            }, 1000);
        }
    }

    public void removeKeyBoardChangeListen(KeyboardChangeListener keyboardChangeListener) {
        for (KeyboardChangeListener keyBoardChangeListen : keyboardChangeListeners) {
            if (keyBoardChangeListen == keyboardChangeListener) {
                // Matches by identity and removes only the first occurrence; the break right after
                // removal keeps the for-each loop from advancing over the changed list.
                keyboardChangeListeners.remove(keyboardChangeListener);
                break;
            }
        }
    }

    @Override
    public void restoreView() {
        // Only acts when a render view exists: resets its scale to 1 and turns zoom off through
        // enableZoom, which keeps zoomType and notifies the zoom listener.
        View tmp = getRender();
        if (tmp != null) {
            tmp.setScaleX(1);
            tmp.setScaleY(1);
            enableZoom(false);
        }
    }

    // 按宽高比调整视图尺寸，比例为0时铺满父布局
    public void scaleView(float ratio) {
        // Float.compare treats -0.0f as different from 0.0f, so only a positive zero ratio selects
        // the full-parent size.
        if (Float.compare(0, ratio) == 0) {
            // 全屏
            setViewSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            // Picks the side that limits the fit. Example: screen 2400x1080 (2.22) with ratio 16/9
            // (1.78) gives height 1080 and width 1920; ratio 2.5 is wider than the screen, giving
            // width 2400 and height 960.
            if (screenLongSide * 1F / screenShortSide < ratio) {
                scaledHeight = (int) (screenLongSide / ratio);
                scaledWidth = screenLongSide;
            } else {
                scaledHeight = screenShortSide;
                scaledWidth = (int) (screenShortSide * ratio);
            }
            setViewSize(scaledWidth, scaledHeight);
            CGLogger.cglogi("StartGameView scaleView: width=" + scaledWidth + ", height=" + scaledHeight + ", ratio=" + ratio + ", screenWidth=" + screenLongSide + " screenHeight=" + screenShortSide);
        }
        // Called in both branches so scaledWidth and scaledHeight are re-read from the real size
        // after layout.
        refreshViewSize();
    }

    public void sendDelayStartMouseKey(int keyCode, boolean isDown, int x, int y) {
        View render = getRender();
        if (render == null) return;
        // -1,-1 marks a click with no position; it goes out unchanged and the local cursor does
        // not move.
        if (x == -1 && y == -1) {
            StartEventLooper.sendDelayedMouseKey(keyCode, x, y, isDown);
        } else {
            moveCursorTo(x, y);
            int[] input = new int[]{x, y};
            ViewUtils.getPosInChildView(render, input);
            StartEventLooper.sendDelayedMouseKey(keyCode, input[0], input[1], isDown);
        }
    }

    public void sendDelayStartMouseMove(int x, int y) {
        View render = getRender();
        if (render == null) return;
        // Unlike sendStartMouseMove, an out-of-bounds point is dropped instead of clamped, and
        // nothing is sent.
        if (x < 0 || x > getWidth() || y < 0 || y > getHeight())
            return;
        moveCursorTo(x, y);
        int[] input = new int[]{x, y};
        ViewUtils.getPosInChildView(render, input);
        StartEventLooper.sendDelayedStartMouseMove(input[0], input[1]);
    }

    @Override
    public void sendStartChannelData(int channelId, byte[] buf, int size) {
        StartEventLooper.sendStartChannelData(channelId, buf, size);
    }

    @Override
    public void sendStartMouseKey(int keyCode, boolean isDown, int x, int y) {
        // The four-argument form always moves the local cursor as well.
        sendStartMouseKey(keyCode, isDown, x, y, true);
    }

    // 发送鼠标按键
    public void sendStartMouseKey(int keyCode, boolean isDown, int x, int y, boolean moveCursor) {
        View render = getRender();
        if (render == null) return;
        // Same -1,-1 rule as the delayed version: passed through as is and the cursor is left
        // alone whatever moveCursor says.
        if (x == -1 && y == -1) {
            StartEventLooper.sendMouseKey(keyCode, x, y, isDown);
        } else {
            if (moveCursor)
                moveCursorTo(x, y);
            int[] input = new int[]{x, y};
            // The local cursor uses view pixels, while the helper is given the render view and the
            // array, and the rewritten array holds the coordinates that are sent.
            ViewUtils.getPosInChildView(render, input);
            StartEventLooper.sendMouseKey(keyCode, input[0], input[1], isDown);
        }
    }

    @Override
    public void sendStartMouseKeyNormalized(int keyCode, boolean isDown, float x, float y) {
        sendStartMouseKeyNormalized(keyCode, isDown, x, y, true);
    }

    @Override
    public void sendStartMouseKeyNormalized(int keyCode, boolean isDown, float x, float y, boolean moveCursor) {
        // Any coordinate at or below 0, including exactly 0, is treated as having no position and
        // goes out as -1,-1.
        if (!(x > 0 && y > 0)) {
            sendStartMouseKey(keyCode, isDown, -1, -1, moveCursor);
        } else {
            View render = getRender();
            if (render == null) {
                return;
            }
            // Fractions are scaled by the render size and truncated, e.g. 0.5 on a 1280-wide
            // render gives 640; the result is then handled as view pixels.
            sendStartMouseKey(keyCode, isDown, (int) (x * render.getWidth()), (int) (y * render.getHeight()), moveCursor);
        }
    }

    @Override
    public void sendStartMouseMove(int x, int y) {
        sendStartMouseMove(x, y, true);
    }

    // 发送鼠标移动
    @Override
    public void sendStartMouseMove(int x, int y, boolean moveCursor) {
        View render = getRender();
        if (render == null) return;
        // Clamped to this view's own size, not the render's, before the cursor moves and before
        // the render-space conversion.
        if (x < 0) {
            x = 0;
        } else if (x > getWidth()) {
            x = getWidth();
        }
        if (y < 0) {
            y = 0;
        } else if (y > getHeight()) {
            y = getHeight();
        }
        if (moveCursor)
            moveCursorTo(x, y);
        int[] input = new int[]{x, y};
        ViewUtils.getPosInChildView(render, input);
        StartEventLooper.sendStartMouseMove(input[0], input[1]);
    }

    @Override
    public void sendStartMouseMoveDelta(int x, int y) {
        sendStartMouseMoveDelta(x, y, true);
    }

    @Override
    public void sendStartMouseMoveDelta(int x, int y, boolean moveCursor) {
        // No render check here: the delta is sent even without a render view, and the local cursor
        // moves through the clamping in applyCursorPos.
        if (moveCursor)
            moveCursorDelta(x, y);
        StartEventLooper.sendStartMouseMoveDelta(x, y);
    }

    @Override
    public void sendStartMouseMoveNormalized(float x, float y) {
        sendStartMouseMoveNormalized(x, y, true);
    }

    @Override
    public void sendStartMouseMoveNormalized(float x, float y, boolean moveCursor) {
        View render = getRender();
        if (render != null) {
            // Nothing is sent while the render view is absent; otherwise the scaled point is
            // clamped and converted like any other move.
            sendStartMouseMove((int) (x * render.getWidth()), (int) (y * render.getHeight()), moveCursor);
        }
    }

    public void setCursorNormalizedPos(double x, double y) {
        setCursorNormalizedPos(x, y, true);
    }

    // 按渲染视图的归一化坐标设置光标位置，sendMove为false时只更新云端光标位置
    public void setCursorNormalizedPos(final double x, final double y, final boolean sendMove) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                View render = getRender();
                if (render != null) {
                    int[] input = new int[2];
                    // Render-space pixels are computed first and kept as they are for
                    // StartEventLooper; only the copy in input is converted for the local cursor.
                    int renderX = (int) (render.getWidth() * x);
                    input[0] = renderX;
                    int renderY = (int) (render.getHeight() * y);
                    input[1] = renderY;
                    // Maps the render-space point into this view's space so the local cursor image
                    // lines up with the remote position.
                    ViewUtils.getPosInParentView(render, StartGameView.this, input);
                    moveCursorTo(input[0], input[1]);
                    // With sendMove false StartEventLooper only has its stored cursor position
                    // updated through updateCursorPos, instead of receiving a mouse move.
                    if (sendMove) {
                        StartEventLooper.sendStartMouseMove(renderX, renderY);
                    } else {
                        StartEventLooper.updateCursorPos(renderX, renderY);
                    }
                }
            }
        });
    }

    @Override
    public void sendStartMouseWheel(float dy) {
        StartEventLooper.sendWheelEvent(dy);
    }

    public void sendStartMultiTouchEvent(byte[] buf, int size) {
        StartEventLooper.sendStartMultiTouchEvent(buf, size);
    }

    public void setAlwaysShowCursor(boolean showCursor) {
        CGLogger.cglogi("StartGameView setAlwaysShowCursor: " + showCursor);
        this.alwaysShowCursor = showCursor;
        // Reapplies visibility right away; cursorEnabled still has to be true for the image to
        // appear.
        updateCursorVisibility();
    }

    public void setClickMoveEnabled(boolean clickMoveEnabled) {
        this.clickMoveEnabled = clickMoveEnabled;
    }

    public void setCompatibleMouseMode(boolean compatibleMouseMode) {
        this.compatibleMouseMode = compatibleMouseMode;
    }

    public void setCursorImageByte(final byte[] data, final int imageWidth, final int imageHeight, final int offsetX, final int offsetY) {
        // A custom cursor takes priority: while one is set, incoming image bytes are ignored.
        // Passing null to setCustomCursorImage lets them through again.
        if (customCursor != null) {
            CGLogger.cglogd("StartGameView setCursorImageByte return cause customCursor has been set");
            return;
        }
        CGLogger.cglogd("StartGameView setCursorImageByte [" + imageWidth + ", " + imageHeight + ", " + offsetX + ", " + offsetY + "] with " + data.length + " bytes");
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // If the bytes do not decode into a bitmap, the default cursor drawable is shown
                // instead, but the size and hotspot below are still applied.
                Bitmap obj = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                if (obj != null) {
                    getCursorImage(StartGameView.this).setImageBitmap(obj);
                } else {
                    getCursorImage(StartGameView.this).setImageResource(R.drawable.zennorio_cursor);
                    CGLogger.cglogw("StartGameView setCursorImageByte decodeByteArray failed, using default cursor");
                }
                FrameLayout.LayoutParams cursorImageParams = (FrameLayout.LayoutParams) getCursorImage(StartGameView.this).getLayoutParams();
                // Size and hotspot are scaled by the render factors; e.g. a 32x32 image with
                // offset 4,4 on a 960x540 render becomes 16x16 with hotspot 2,2.
                cursorImageParams.width = Math.round(imageWidth * getCursorScaleWidth(StartGameView.this));
                cursorImageParams.height = Math.round(imageHeight * getCursorScaleHeight(StartGameView.this));
                setHotspotX(StartGameView.this, Math.round(offsetX * getCursorScaleWidth(StartGameView.this)));
                setHotspotY(StartGameView.this, Math.round(offsetY * getCursorScaleHeight(StartGameView.this)));
                // Margins are recomputed with the new hotspot so the cursor tip stays on the
                // current position after the image changes.
                cursorImageParams.leftMargin = getCursorX(StartGameView.this) - getHotspotX(StartGameView.this);
                cursorImageParams.topMargin = getCursorY(StartGameView.this) - getHotspotY(StartGameView.this);
                getCursorImage(StartGameView.this).setLayoutParams(cursorImageParams);
            }
        });
    }

    // 仅影响本地光标图片的显示尺寸
    public void setCursorImageSize(final int imageWidth, final int imageHeight) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Changes only the displayed size; the hotspot and margins are left as they were.
                FrameLayout.LayoutParams cursorImageParams = (FrameLayout.LayoutParams) getCursorImage(StartGameView.this).getLayoutParams();
                cursorImageParams.width = Math.round(imageWidth * getCursorScaleWidth(StartGameView.this));
                cursorImageParams.height = Math.round(imageHeight * getCursorScaleHeight(StartGameView.this));
                getCursorImage(StartGameView.this).setLayoutParams(cursorImageParams);
            }
        });
    }

    public void setCustomCursorImage(Drawable customCursor) {
        this.customCursor = customCursor;
        // Applied straight on the calling thread, unlike the byte-image path, and then visibility
        // is reapplied.
        cursorImage.setImageDrawable(customCursor);
        updateCursorVisibility();
    }

    public void setDispatchEnable(boolean disable) {
        eventDispatcher.setDispatchEnable(disable);
    }

    public void setDoubleMouse(boolean doubleMouse) {
        // While true, neither mouse hotplug nor window focus requests pointer capture.
        this.doubleMouse = doubleMouse;
    }

    public void setGameControllerChangeListener(GameControllerChangeListener gameControllerChangeListener) {
        this.gameControllerChangeListener = gameControllerChangeListener;
    }

    public void setKeyboardLedStatus(int ledStatus) {
        keyboardLedController.setLedStatus(ledStatus);
    }

    public void setMouseAndKeyboardLogSwitch(boolean open) {
        mouseKeyLogEnabled = open;
        if (eventDispatcher != null) {
            eventDispatcher.setMouseAndKeyboardLogSwitch(open);
        }
    }

    public void setMouseChangeListener(MouseChangeListener mouseChangeListener) {
        this.mouseChangeListener = mouseChangeListener;
    }

    public void setPhysicalKeyboardChangeListener(PhysicalKeyboardChangeListener physicalKeyboardChangeListener) {
        this.physicalKeyboardChangeListener = physicalKeyboardChangeListener;
    }

    // 修改渲染模式
    public void setRenderType(int type) {
        // Making a stub visible inflates it on first use, which fires the inflate listener that
        // sets the matching root. The surfaceMask view is only changed in the surface branch.
        renderType = type;
        if (type == TYPE_TEXTURE) {
            textureStub.setVisibility(VISIBLE);
            surfaceStub.setVisibility(GONE);
        } else if (type == TYPE_SURFACE) {
            textureStub.setVisibility(GONE);
            surfaceStub.setVisibility(VISIBLE);
            findViewById(R.id.surfaceMask).setVisibility(VISIBLE);
        }
    }

    @Override
    public void setTouchAsLeftClick(boolean isTouchAsLeftClick, boolean isLeftAndRightTogether) {
        // Codes by case: merged left and right without left-click gives {1, 2}; otherwise
        // left-click gives {1} and right-only gives {2}.
        lrMouseTogether = isLeftAndRightTogether;
        if (isLeftAndRightTogether && !isTouchAsLeftClick) {
            touchClickMouseKeyCodes = new int[]{1, 2};
        } else {
            touchClickMouseKeyCodes = isTouchAsLeftClick ? new int[]{1} : new int[]{2};
        }
    }

    @Override
    public void setTouchPadFactor(float touchPadFactor) {
        this.touchPadFactor = touchPadFactor;
    }

    @Override
    public void setTouchType(int type) {
        touchType = type;
        CGLogger.cglogi("StartGameView setTouchType " + type);
    }

    public void setUsingStartPhoneKeyboard(boolean b) {
        usingPhoneKeyboard = b;
    }

    public void setZoomChangeListener(ZoomChangeListener zoomChangeListener) {
        this.zoomChangeListener = zoomChangeListener;
    }

    public void showCursor(final boolean show) {
        // UI线程执行真实View操作
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Records the remote showing state even when the cursor is disabled, so a later
                // enableCursor(true) uses it; the image itself only changes while enabled.
                CGLogger.cglogd("StartGameView showCursor " + show + " while isCursorEnabled " + isCursorEnabled(StartGameView.this));
                setCursorShowing(StartGameView.this, show);
                if (isCursorEnabled(StartGameView.this)) {
                    getCursorImage(StartGameView.this).setVisibility(isCursorVisible(StartGameView.this) ? VISIBLE : GONE);
                }
            }
        });
    }

    @Override
    public void showKeyboard(final float gameEditPosNX, final float gameEditPosNY) {
        // UI线程执行真实View操作
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // An open keyboard is closed first, so showing again resets the panel or edit text
                // state.
                if (isKeyboardOpen(StartGameView.this)) hideKeyboard();
                if (isUsingPhoneKeyboard(StartGameView.this)) {
                    if (getKeyboardLedController(StartGameView.this) != null) {
                        // 显示
                        getKeyboardLedController(StartGameView.this).show(KeyboardPanel.defaultMode);
                        // For the panel, keyboardOpen is set here, because onGlobalLayout returns
                        // early in panel mode.
                        setKeyboardOpen(StartGameView.this, true);
                    }
                } else {
                    if (getPhoneEditText(StartGameView.this) != null) {
                        getPhoneEditText(StartGameView.this).setVisibility(VISIBLE);
                        getPhoneEditText(StartGameView.this).setFocusable(true);
                        getPhoneEditText(StartGameView.this).setFocusableInTouchMode(true);
                        // The system keyboard is requested only if the edit text gets focus;
                        // keyboardOpen is then set later by onGlobalLayout once the frame shrinks.
                        if (getPhoneEditText(StartGameView.this).requestFocus()) {
                            // 弹起软键盘
                            InputMethodManager imm = (InputMethodManager) getPhoneEditText(StartGameView.this).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.showSoftInput(getPhoneEditText(StartGameView.this), 0);
                                // Position fractions are stored only after the show request, and
                                // only when the input service exists; onGlobalLayout reads
                                // gameEditPosNY when it computes the lift.
                                setGameEditPosNX(StartGameView.this, gameEditPosNX);
                                setGameEditPosNY(StartGameView.this, gameEditPosNY);
                            }
                        }
                    }
                }
            }
        });
    }

    // 按视图尺寸的归一化坐标同步本地光标和云端光标位置
    public void syncCursor(float x, float y) {
        // Unlike setCursorNormalizedPos, fractions scale this view's size, and the same pixel
        // values go to both the local cursor and StartEventLooper without any render-space
        // conversion.
        int w = getWidth();
        int h = getHeight();
        int threshX = (int) (w * x);
        int threshY = (int) (h * y);
        CGLogger.cglogi("StartGameView syncCursor (" + threshX + ", " + threshY + ")");
        applyCursorPos(threshX, threshY);
        StartEventLooper.sendStartMouseMove(threshX, threshY);
    }

    @Override
    public void toggleDebug() {
        // Flips between VISIBLE and GONE; an INVISIBLE overlay counts as hidden and becomes
        // VISIBLE.
        if (debugText != null) {
            boolean visible = debugText.getVisibility() == VISIBLE;
            debugText.setVisibility(visible ? GONE : VISIBLE);
        }
    }

    public void zoomMoveBegin(int zoomFocusX, int zoomFocusY) {
        View render = getRender();
        if (render != null) {
            int[] input = new int[]{zoomFocusX, zoomFocusY};
            // The start point is converted into render-view coordinates so zoomMoveView can
            // compare it with later points in the same space.
            ViewUtils.getPosInChildView(render, input);
            // 保存移动起点（渲染视图内坐标）
            zoomAnchorX = input[0];
            zoomAnchorY = input[1];
        }
    }

    public void zoomMoveEnd() {
        zoomAnchorX = 0;
        zoomAnchorY = 0;
    }

    public void zoomMoveView(int currentX, int currentY) {
        View render = getRender();
        if (render != null) {
            int[] input = new int[]{currentX, currentY};
            ViewUtils.getPosInChildView(render, input);

            // 本次缩放点位
            int x = input[0];
            int y = input[1];
            // pivot按相对起点的位移反向偏移
            float offsetX = zoomAnchorX - x;
            float offsetY = zoomAnchorY - y;
            float pivotX = render.getPivotX() + offsetX;
            float pivotY = render.getPivotY() + offsetY;
            // 这里需要确保pivot在View可视范围中，不能超出
            float clampPivotX = clampFloat(pivotX, 0, render.getWidth());
            float clampPivotY = clampFloat(pivotY, 0, render.getHeight());
            render.setPivotX(clampPivotX);
            render.setPivotY(clampPivotY);
        }
    }

    @Override
    public void zoomView(int zoomFocusX, int zoomFocusY, float scale) {
        View render = getRender();
        if (render != null) {
            // 只针对原始视图放大
            float scaleLimit = clampFloat(scale, SCALE_MIN, SCALE_MAX);
            render.setScaleX(scaleLimit);
            render.setScaleY(scaleLimit);
            // 放大后，锚定点的逻辑
            if (zoomFocusX == -1 && zoomFocusY == -1) {
                // 中心点
                render.setPivotX(render.getWidth() / 2f);
                // -1,-1 selects the render view's center as the pivot.
                render.setPivotY(render.getHeight() / 2f);
            } else {
                // 按照传入的点位
                int[] input = new int[]{zoomFocusX, zoomFocusY};
                ViewUtils.getPosInChildView(render, input);

                // The focus point is converted into render coordinates and clamped to its bounds
                // before becoming the pivot.
                int focusX = clampInt(input[0], 0, render.getWidth());
                int focusY = clampInt(input[1], 0, render.getHeight());
                render.setPivotX(focusX);
                render.setPivotY(focusY);
            }
        }
    }

    /**
     * Called on gamepad hotplug; this class always passes index 0.
     */
    public interface GameControllerChangeListener {
        void onGameControllerChange(boolean connected, @NonNull String name, @NonNull String descriptor, int index);
    }

    /**
     * Called on mouse connect and disconnect with the name and descriptor stored for that device
     * id.
     */
    public interface MouseChangeListener {
        void onMouseChange(boolean connected, @NonNull String name, @NonNull String descriptor);
    }

    /**
     * Called only for alphabetic, non-virtual keyboards, on connect and disconnect.
     */
    public interface PhysicalKeyboardChangeListener {
        void onPhysicalKeyboardChange(boolean connected, @NonNull String name, @NonNull String descriptor);
    }

    /**
     * Receives every enableZoom call, including the one made by restoreView.
     */
    public interface ZoomChangeListener {
        void onEnableZoom(boolean enable, int type);
    }

    /**
     * Reported only from onGlobalLayout on open and close transitions; translationY is the
     * absolute lift in pixels, and on close both numbers are 0.
     */
    public interface KeyboardChangeListener {
        void onKeyboardChange(boolean show, int keyboardHeight, int translationY);
    }
}
