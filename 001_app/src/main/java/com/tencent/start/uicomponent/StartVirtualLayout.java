/*
 * Hosts a scene of on-screen control elements over a game view and turns their input into mouse,
 * keyboard and gamepad events. loadScene must run first. It locates the game view or its mask,
 * classifies the screen border, picks the scene's layout and inflates it or takes it from a
 * per-game cache, sizes the mid container, and registers this object as the elements' listener.
 * Element callbacks converge on the onVirtual* methods, which send to the game view or to
 * StartSdkProxy, while onInterceptTouchEvent watches a second finger to produce clicks, right
 * clicks or scrolls. Recursive walkers over the view tree carry edit mode, vibration, alpha, mode
 * changes and the xml state and edit files. Shared state includes mouseMode, the viewsHide and
 * viewsMid stacks and a static hotkey map keyed by game id.
 */
package com.tencent.start.uicomponent;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.baselayout.cache.CacheManager;
import com.tencent.start.baselayout.cache.CacheableView;
import com.tencent.start.baselayout.cache.SceneViewCacheRegistry;
import com.tencent.start.baselayout.common.EditActionListener;
import com.tencent.start.baselayout.common.EditableElement;
import com.tencent.start.baselayout.common.ManualSceneNotifyListener;
import com.tencent.start.baselayout.common.MouseModeChangeListener;
import com.tencent.start.baselayout.model.StartGameData;
import com.tencent.start.baselayout.utils.CompatUtil;
import com.tencent.start.baselayout.utils.Debug;
import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.baselayout.utils.ViewUtil;
import com.tencent.start.baselayout.view.BaseStartGameView;
import com.tencent.start.baselayout.view.BaseStartVirtualLayout;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.AlphaElement;
import com.tencent.start.uicomponent.common.CustomKeyElement;
import com.tencent.start.uicomponent.common.CustomKeyEventListener;
import com.tencent.start.uicomponent.common.CustomViewDataElement;
import com.tencent.start.uicomponent.common.CustomViewDataListener;
import com.tencent.start.uicomponent.common.GameControllerElement;
import com.tencent.start.uicomponent.common.GameControllerEventListener;
import com.tencent.start.uicomponent.common.HotkeyIndexAware;
import com.tencent.start.uicomponent.common.KeyboardElement;
import com.tencent.start.uicomponent.common.KeyboardEventListener;
import com.tencent.start.uicomponent.common.LayoutChangeAware;
import com.tencent.start.uicomponent.common.ManualSceneAware;
import com.tencent.start.uicomponent.common.MouseElement;
import com.tencent.start.uicomponent.common.MouseEventListener;
import com.tencent.start.uicomponent.common.StatefulElement;
import com.tencent.start.uicomponent.common.VibrateElement;
import com.tencent.start.uicomponent.edit.EditActionAware;
import com.tencent.start.uicomponent.edit.ElementBuilder;
import com.tencent.start.uicomponent.edit.StartCradleLayout;
import com.tencent.start.uicomponent.edit.StartEditableLayout;
import com.tencent.start.uicomponent.edit.StartElementEditView;
import com.tencent.start.uicomponent.edit.StartKeyCodeSelectView;
import com.tencent.start.uicomponent.element.StartArrow8Element;
import com.tencent.start.uicomponent.element.StartHideElement;
import com.tencent.start.uicomponent.element.StartKeyMouseStickElement;
import com.tencent.start.uicomponent.element.StartLRToggleElement;
import com.tencent.start.uicomponent.element.StartModeSwitchElement;
import com.tencent.start.uicomponent.element.StartMouseStickElement;
import com.tencent.start.uicomponent.element.StartTouchPadElement;
import com.tencent.start.uicomponent.element.StartZoomElement;
import com.tencent.start.uicomponent.proxy.StartSdkProxy;
import com.tencent.start.uicomponent.tools.OnChangeVLAlphaCallback;
import com.tencent.start.uicomponent.tools.StartVLViewAlphaTools;
import com.tencent.start.uicomponent.view.StartNotifyWidget;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * The root virtual layout.
 * <p>
 * Loads the layout of a scene, hosts its elements in the mid layout,
 * forwards their input events to the game view and supports editing
 * and saving the element layout and state as xml.
 * <p>
 * Layout classes require the implementation of specific sceneId related interfaces.
 */
@SuppressWarnings("WeakerAccess")
public abstract class StartVirtualLayout extends BaseStartVirtualLayout implements EditActionAware,
                                                                                   ManualSceneAware,
                                                                                   OnChangeVLAlphaCallback,
                                                                                   StartEditableLayout.StartEditableLayoutEventListener,
                                                                                   StartCradleLayout.StartCradleLayoutEventListener,
                                                                                   GameControllerEventListener,
                                                                                   MouseEventListener,
                                                                                   KeyboardEventListener,
                                                                                   CustomKeyEventListener,
                                                                                   CustomViewDataListener,
                                                                                   StartLRToggleElement.StartLRToggleEventListener,
                                                                                   StartArrow8Element.StartArrow8EventListener,
                                                                                   StartMouseStickElement.StartMouseStickListener,
                                                                                   StartModeSwitchElement.StartModeSwitchEventListener,
                                                                                   StartKeyMouseStickElement.StartKeyMouseStickListener,
                                                                                   StartZoomElement.StartZoomEventListener,
                                                                                   StartHideElement.StartHideEventListener {
    private static final String TAG = "StartVirtualLayout";

    // Screen types chosen by detectScreenType from the share of screen width left as black border
    // beside the render. ZERO_BLACK means the render is wider than the screen, and it is the one
    // type that makes followRenderRatio true.
    public static final int NARROW_BLACK = 0;
    public static final int NORMAL_BLACK = 1;
    public static final int WIDE_BLACK = 2;
    public static final int ZERO_BLACK = -1;

    protected static final float DEFAULT_RENDER_RATIO = 0.0f;
    // Black border share of the screen width below which the screen counts as NARROW_BLACK
    protected static final float DEFAULT_NARROW_THRESHOLD = 0.05f;
    // Black border share of the screen width below which the screen counts as NORMAL_BLACK, WIDE_BLACK otherwise
    protected static final float DEFAULT_WIDE_THRESHOLD = 0.07f;

    // Marks that no second pointer is tracked; recordPointerId fills secondPointerId only while it
    // holds this value.
    private static final int POINTER_ID_UNKNOWN = -1;

    // Hotkey index to key code maps keyed by game id. The map is static, so a map stored through
    // setHotkeyMap is seen by every layout instance; onVirtualHotkeyIndex reads the entry for the
    // current gameId.
    private static final Map<String, SparseIntArray> hotkeyMap = new HashMap<>();

    // sceneId picks the layout resource from the subclass's map in loadScene; layoutId is swapped
    // by changeLayout and passed to onChangeLayout.
    protected int sceneId = 0;
    protected int layoutId = 0;

    /**
     * NARROW_BLACK, NORMAL_BLACK, WIDE_BLACK or ZERO_BLACK.
     */
    protected int screenType = NORMAL_BLACK;

    /**
     * 0 -> default mode
     * 1 -> mouse mode
     * 2 -> mode switch disabled
     */
    protected int mouseMode = 0;

    // Found by a depth-first search of the activity's window in loadScene. Most mouse, zoom and
    // keyboard paths below check it for null before use.
    protected BaseStartGameView gameView = null;

    protected View gameViewMask = null;

    /**
     * The game view, or the game view mask when no game view is found.
     */
    protected View viewFollow = null;
    // Last bounds seen for viewFollow. The layout-change listener compares new bounds against
    // these, so mid is relaid out only when position or size really changes.
    protected int viewFollowLeft = 0;
    protected int viewFollowTop = 0;
    protected int viewFollowWidth = 0;
    protected int viewFollowHeight = 0;

    // Resource id of the inflated scene layout. It also serves as the cache key, used by acquire
    // in loadScene and by release in hideLayout.
    protected int layoutResId = 0;
    protected View layoutView = null;

    protected View root = null;
    /**
     * When following the render ratio, mid follows the bounds of viewFollow;
     * otherwise only its width is set.
     */
    protected ViewGroup mid = null;
    // viewsHide holds mid children made invisible by onHide so exactly those can be shown again.
    // viewsMid records views this class added to mid at runtime, so they can be stripped before
    // the layout view goes into the cache.
    protected Stack<View> viewsHide = new Stack<>();
    protected Stack<View> viewsMid = new Stack<>();

    protected String gameId;
    protected boolean editing = false;
    protected boolean modified = false;
    protected String message;
    protected String extraData;

    // Drives the automatic alpha fade of the elements; it calls back into onVlViewAlphaAutoChange.
    private final StartVLViewAlphaTools startVLViewAlphaTools = new StartVLViewAlphaTools(this);

    private StartCradleLayout layoutCradle;
    private StartNotifyWidget notifyView;
    private StartNotifyWidget gameNotifyView;
    private StartNotifyWidget shortNotifyView;
    private StartElementEditView startElementEditView;
    private StartKeyCodeSelectView startKeyCodeSelectView;
    private EditActionListener editActionListener;
    private MouseModeChangeListener mouseModeChangeListener;

    // Set only when loadScene runs with caching on; obtained per game id from the global registry.
    private CacheManager<Integer, CacheableView> cacheManager;
    private ManualSceneNotifyListener manualSceneNotifyListener;

    // When false, handleTouch skips the move-before-click path and sends mouse key events straight
    // away.
    private boolean isNeedMouseMove = true;
    private boolean caching;
    // isClickMoving is true during the 16 ms window between the pre-move and the delayed press in
    // handleTouch. A release arriving in that window sets needClickUp, so the press runnable sends
    // the release right after the press.
    private boolean needClickUp = false;
    private boolean isClickMoving = false;
    // Inflated anew by each loadScene; it joins mid only through enableTouchPad.
    private StartTouchPadElement touchPadElement;
    // The listener attached to viewFollow and the view it was attached to. Both are kept so the
    // listener can be removed on reload and on detach, and re-added on attach.
    private View.OnLayoutChangeListener viewFollowLayoutListener;
    private View viewFollowListened;

    // Pointer ids of the first and second fingers of the current gesture, set by recordPointerId
    // and reset by clearPointerId; secondPointerId drives the second-finger logic in
    // onInterceptTouchEvent.
    private int firstPointerId = -1;
    private int secondPointerId = -1;
    // Hold flags set by custom keys 0 and 3. While one is held, a second finger on the game view
    // becomes a right click or a scroll instead of a plain click.
    private boolean isRightClickButtonHeld = false;
    private boolean isScrollButtonHeld = false;
    // True while the second finger went down on an element in mid, which stops that finger from
    // also producing a default click.
    private boolean isSecondPointHeld = false;
    // Subclasses can clear this to turn off second-finger clicks, right clicks and scrolls.
    protected boolean secondPointEnabled = true;
    // Set by enableKeyAiDismiss; gates forwarding of activity touch events to the alpha tools.
    private boolean enableAiDismissKey = false;
    // Y of the second finger at its last wheel step, the baseline performScroll measures against.
    private int lastScrollY = -1;

    public StartVirtualLayout(Context context) {
        super(context);
    }

    public StartVirtualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StartVirtualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Static accessors letting the anonymous runnables and listeners below reach private state
    // through an explicit StartVirtualLayout reference.
    public static StartCradleLayout getLayoutCradle(StartVirtualLayout virtualLayout) {
        return virtualLayout.layoutCradle;
    }

    public static boolean isNeedClickUp(StartVirtualLayout virtualLayout) {
        return virtualLayout.needClickUp;
    }

    public static StartElementEditView getElementEditView(StartVirtualLayout virtualLayout) {
        return virtualLayout.startElementEditView;
    }

    public static StartKeyCodeSelectView getKeyCodeSelectView(StartVirtualLayout virtualLayout) {
        return virtualLayout.startKeyCodeSelectView;
    }

    public static void setClickMoving(StartVirtualLayout virtualLayout, boolean isClickMoving) {
        virtualLayout.isClickMoving = isClickMoving;
    }

    // Lets the viewFollow layout listener reach the private updateMidViewLayout.
    public static void applyMidViewLayout(StartVirtualLayout virtualLayout,
                                          int midLeft,
                                          int midTop,
                                          int midWidth,
                                          int midHeight) {
        virtualLayout.updateMidViewLayout(midLeft, midTop, midWidth, midHeight);
    }

    /**
     * Loads the layout of the given scene.
     *
     * @param gameId game id
     * @param sceneMode scene mode
     * @param sceneId select layout to load
     * @param editing editing mode
     * @param caching allow caching
     * @return result
     */
    public boolean loadScene(String gameId,
                             int sceneMode,
                             int sceneId,
                             boolean editing,
                             boolean caching) {
        // root is the layout itself; the tree walkers below start from it, and several public
        // methods do nothing until it is set here.
        root = this;

        this.gameId = gameId;
        this.sceneId = sceneId;
        this.editing = editing;
        this.caching = caching;

        // Game view discovery and screen classification run only when the context is an Activity;
        // otherwise screenType keeps its earlier value.
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            gameView = findGameView((ViewGroup) activity.getWindow().getDecorView());
            gameViewMask = findGameViewMask((ViewGroup) activity.getWindow().getDecorView());
            // The game view takes precedence over the mask. Without either, mid has nothing to
            // follow, so loading fails before anything is inflated.
            if (gameView != null) {
                viewFollow = gameView;
            } else if (gameViewMask != null) {
                viewFollow = gameViewMask;
            } else {
                StartLog.w(TAG, "No viewFollow found in sceneId: " + sceneId);
                return false;
            }
            // The aspect ratio of viewFollow, e.g. 1920 / 1080 ≈ 1.78, is what detectScreenType
            // compares with the screen.
            screenType = detectScreenType(activity,
                                          viewFollow.getWidth() * 1.0f / viewFollow.getHeight());
        }

        StartLog.i(TAG, "loadScene sceneMode=" + sceneMode + " ,screenType=" + screenType);
        //if return null , use onInitLayoutIdMap(Context context, int screenType)
        SparseIntArray layoutIds = onInitLayoutIdMap(context, sceneMode, screenType);
        if (layoutIds == null) {
            //use screen type
            layoutIds = onInitLayoutIdMap(context, screenType);
        }
        // The assignment inside the test keeps the resource id for caching and release. A sceneId
        // missing from the map yields 0, and the method logs and returns false.
        if ((layoutResId = layoutIds.get(sceneId, 0)) > 0) {
            if (caching) {
                // Cache capacity is half the number of layouts when there are more than five, else
                // the full count: 8 layouts give 4, 6 give 3, 5 give 5.
                int maxSize = layoutIds.size() > 5 ? layoutIds.size() / 2 : layoutIds.size();
                cacheManager = SceneViewCacheRegistry.getGlobalRegistry().getManager(gameId, maxSize);
                // A hit reuses a layout view that an earlier hideLayout released. A miss inflates
                // a fresh one without attaching it, since addView follows for both cases.
                CacheableView cacheable = cacheManager.acquire(layoutResId);
                if (cacheable != null) {
                    layoutView = cacheable.getCachedObject();
                    StartLog.i("CacheManager", "loadScene from cache gameId[" + gameId + "] scene[" + sceneId + "] edit[" + editing + "]");
                } else {
                    layoutView = LayoutInflater.from(context).inflate(layoutResId, this, false);
                    StartLog.i("CacheManager", "loadScene from inflate gameId[" + gameId + "] scene[" + sceneId + "] edit[" + editing + "]");
                }
            } else {
                // With caching off, the game's cache manager is released from the global registry
                // before a fresh inflate.
                SceneViewCacheRegistry.getGlobalRegistry().releaseManager(gameId);
                layoutView = LayoutInflater.from(context).inflate(layoutResId, this, false);
                StartLog.i("CacheManager", "loadScene from inflate gameId[" + gameId + "] scene[" + sceneId + "] edit[" + editing + "] no cache");
            }
            addView(layoutView);

            // mid is looked up by id inside the new layout. If it is absent, the sizing, touch
            // pad, hide and element-adding code that depend on it do nothing.
            mid = root.findViewById(R.id.layout_mid);
            if (null != mid) {
                Debug.dumpLayoutParams(mid, TAG + " scene[" + sceneId + "]");
            }

            // Wires this layout as listener of the elements in the inflated tree before onInit and
            // the edit setup run.
            setupElementEventListener((ViewGroup) root);

            // The three notify widgets are created once per instance and added to root, so a
            // second loadScene on the same instance adds no duplicates. They differ in duration: 8
            // for tips, 4 for short tips and game tips.
            if (notifyView == null) {
                notifyView = new StartNotifyWidget(context);
                notifyView.setDuration(8);
                notifyView.setInterval(0);
                notifyView.setTextSize(15.0f);
                RelativeLayout.LayoutParams notifyParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                notifyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                notifyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // 60 dp converted to pixels with the display density, e.g. 60 × 3.0 = 180 px at
                // density 3.
                notifyParams.bottomMargin = (int) (getResources().getDisplayMetrics().density * 60);
                notifyView.setLayoutParams(notifyParams);
                notifyView.setVisibility(View.GONE);
                ((ViewGroup) root).addView(notifyView);
            }

            if (shortNotifyView == null) {
                shortNotifyView = new StartNotifyWidget(context);
                shortNotifyView.setDuration(4);
                shortNotifyView.setInterval(0);
                shortNotifyView.setTextSize(15.0f);
                RelativeLayout.LayoutParams shortNotifyParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                shortNotifyParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                shortNotifyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                shortNotifyParams.bottomMargin = (int) (getResources().getDisplayMetrics().density * 60);
                shortNotifyView.setLayoutParams(shortNotifyParams);
                shortNotifyView.setVisibility(View.GONE);
                ((ViewGroup) root).addView(shortNotifyView);
            }

            if (gameNotifyView == null) {
                gameNotifyView = new StartNotifyWidget(context);
                gameNotifyView.setDuration(4);
                gameNotifyView.setInterval(0);
                gameNotifyView.setTextSize(15.0f);
                RelativeLayout.LayoutParams gameParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                gameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                gameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                gameParams.bottomMargin = (int) (getResources().getDisplayMetrics().density * 60);
                gameNotifyView.setLayoutParams(gameParams);
                gameNotifyView.setVisibility(View.GONE);
                ((ViewGroup) root).addView(gameNotifyView);
            }

            // once layout adjust, the mid layout fit onto the render size
            if (viewFollowLayoutListener != null && viewFollowListened != null) {
                // Drops the listener of a previous loadScene, so only one listener on viewFollow
                // updates mid.
                viewFollowListened.removeOnLayoutChangeListener(viewFollowLayoutListener);
                viewFollowLayoutListener = null;
                viewFollowListened = null;
            }
            // In ZERO_BLACK mode mid is pinned to viewFollow's current bounds now, then kept in
            // step by a layout-change listener.
            if (followRenderRatio()) {
                StartLog.i(TAG, "loadScene viewFollow left = " + viewFollow.getLeft() + " top = " + viewFollow.getTop() + " width = " + viewFollow.getWidth() + " height = " + viewFollow.getHeight());
                viewFollowLeft = viewFollow.getLeft();
                viewFollowTop = viewFollow.getTop();
                viewFollowWidth = viewFollow.getWidth();
                viewFollowHeight = viewFollow.getHeight();
                updateMidViewLayout(viewFollowLeft, viewFollowTop, viewFollowWidth, viewFollowHeight);
                viewFollowLayoutListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Width and height come from the new edges. mid is redone only if position
                        // or size differ from the cached values; a change from 1920x1080 to
                        // 1080x1920, for instance, triggers it.
                        int width = Math.abs(right - left);
                        int height = Math.abs(bottom - top);
                        if (left != viewFollowLeft || top != viewFollowTop || width != viewFollowWidth || height != viewFollowHeight) {
                            StartLog.i(TAG, "onLayoutChange viewFollow left = " + left + " top = " + top + " width = " + width + " height = " + height);
                            viewFollowLeft = left;
                            viewFollowTop = top;
                            viewFollowWidth = width;
                            viewFollowHeight = height;
                            applyMidViewLayout(StartVirtualLayout.this, viewFollowLeft, viewFollowTop, viewFollowWidth, viewFollowHeight);
                        }
                    }
                };
                viewFollowListened = viewFollow;
                viewFollow.addOnLayoutChangeListener(viewFollowLayoutListener);
            } else {
                // update mid width, using inner method
                float ratio = getDefaultRatio(sceneMode);
                // getDefaultRatio returns 0 unless overridden, which makes getLayoutWidth use the
                // long screen side minus the notch at both ends. A non-positive result leaves
                // mid's width as inflated.
                int layoutWidth = getLayoutWidth(ratio);
                if (layoutWidth > 0) {
                    setMidViewWidth(layoutWidth);
                    StartLog.i(TAG, "loadScene setMidViewWidth = " + layoutWidth);
                } else {
                    StartLog.w(TAG, "loadScene getLayoutWidth return " + layoutWidth);
                }
            }

            // Subclass setup runs after mid is sized and the listeners are attached, but before
            // the touch pad is inflated and edit mode begins.
            onInit(context);

            // Inflated without attaching to a parent; this layout becomes its mouse listener.
            touchPadElement = (StartTouchPadElement) LayoutInflater.from(context).inflate(R.layout.layout_start_touch_pad_element, this, false);
            touchPadElement.setMouseEventListener(this);

            // Hotkey-aware elements are told about the game's map on a later turn of the message
            // queue, once the new tree is in place. Nothing is posted when the map is absent or
            // empty.
            final SparseIntArray currentHotkeyMap = getCurrentHotkeyMap();
            if (currentHotkeyMap != null && currentHotkeyMap.size() > 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        notifyHotkeyIndexUpdated();
                    }
                });
            }

            // edit mode
            if (editing) {
                // Puts the editable elements into edit mode before the edit overlays exist, since
                // those are built just afterwards.
                beginEdit((ViewGroup) root);

                startKeyCodeSelectView = new StartKeyCodeSelectView(context);
                startKeyCodeSelectView.setVisibility(View.INVISIBLE);
                startElementEditView = new StartElementEditView(context);
                startElementEditView.setKeyCodeSelectView(startKeyCodeSelectView);
                startElementEditView.setVisibility(View.INVISIBLE);
                layoutCradle = getCradleLayout(context);
                layoutCradle.setElevation(ViewUtil.dp2px(context, 4));
                layoutCradle.setVisibility(View.INVISIBLE);
                layoutCradle.setVirtualLayout(StartVirtualLayout.this);
                // The edit overlays go into this layout's parent on a later turn of the message
                // queue; if there is no parent by then, they are not added. The -1 sizes are
                // MATCH_PARENT, and the cradle is added last, after the edit view and key code
                // selector.
                post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup container = (ViewGroup) (getParent());
                        if (null != container) {
                            container.addView(getElementEditView(StartVirtualLayout.this), -1, -1);
                            container.addView(getKeyCodeSelectView(StartVirtualLayout.this), -1, -1);
                            container.addView(getLayoutCradle(StartVirtualLayout.this), -1, -1);
                        }
                    }
                });
            }

            return true;
        }
        StartLog.w(TAG, "No layoutId matches sceneId: " + sceneId);
        return false;
    }

    // Reads a UTF-8 xml stream. For each top-level tag it resolves the id attribute as an R.id
    // name to a view in this layout and, if that view is stateful, hands it the parser.
    @Override
    public boolean loadState(FileInputStream is) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Depth-1 tags name elements; deeper tags belong to an element and are consumed by
                // its own loadState.
                if (eventType == XmlPullParser.START_TAG && parser.getDepth() <= 1) {
                    String halfRef = parser.getAttributeValue(null, "id");

                    View vNext = findViewById(ViewUtil.getResourceId(
                            getContext(), R.id.class, halfRef));
                    if (vNext != null) {
                        if (vNext instanceof StatefulElement) {
                            StatefulElement next = (StatefulElement) vNext;
                            // The element reads its own subtree. The loop then resumes from the
                            // event the parser stopped on, without calling next, so that event is
                            // not skipped.
                            next.loadState(parser);
                            eventType = parser.getEventType();
                            continue;
                        }
                    } else {
                        // A missing view is logged and its tag skipped; a found view that is not
                        // stateful is skipped without logging.
                        StartLog.w(TAG, "Error when loadState: " + halfRef + " not found or created in scene " + sceneId);
                    }
                }
                eventType = parser.next();
            }
        } catch (IOException | XmlPullParserException e) {
            // A parse or read failure aborts with false, and elements loaded before the failure
            // keep their new state.
            StartLog.e(TAG, "Error when loadState: " + e.getMessage(), e);
            return false;
        }
        return true;
    }

    @Override
    public boolean saveState(FileOutputStream os) {
        try {
            // Writes a UTF-8 document whose top-level tags are produced by the stateful elements
            // themselves, in view-tree order.
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(os, "UTF-8");
            serializer.startDocument("UTF-8", true);
            saveState(this, serializer);
            serializer.endDocument();
        } catch (IOException e) {
            StartLog.e(TAG, "Error when saveState: " + e.getMessage(), e);
            return false;
        }
        return true;
    }

    // Views built by an earlier applyEdit are removed before parsing, so reapplying the same file
    // does not duplicate them. On a parse failure the views already edited or created stay as they
    // are.
    @Override
    public boolean applyEdit(FileInputStream is) {
        try {
            // first remove all the build views
            removeBuildViews();

            // then apply edit
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG && parser.getDepth() <= 1) {
                    String halfRef = parser.getAttributeValue(null, "id");
                    String halfName = parser.getName();

                    // An id of #no_id makes findOrCreateView build a new element from the tag
                    // name; other ids resolve to existing views.
                    View vNext = findOrCreateView(halfRef, halfName);
                    if (vNext != null) {
                        // Edit data goes only to editable elements sitting directly in an editable
                        // layout. The element consumes its subtree and the loop resumes from the
                        // parser's current event.
                        if (vNext.getParent() instanceof StartEditableLayout && vNext instanceof EditableElement) {
                            EditableElement next = (EditableElement) vNext;
                            next.applyEdit(parser);
                            eventType = parser.getEventType();
                            continue;
                        }
                    } else {
                        StartLog.w(TAG, "Error when applyEdit: " + halfRef + " not found or created in scene " + sceneId);
                    }
                }
                eventType = parser.next();
            }
        } catch (IOException | XmlPullParserException e) {
            StartLog.e(TAG, "Error when applyEdit: " + e.getMessage(), e);
            return false;
        }
        return true;
    }

    @Override
    public boolean saveEdit(FileOutputStream os) {
        // Pending cradle elements are committed before the tree is written.
        if (layoutCradle != null) {
            layoutCradle.commitElements();
        }
        try {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(os, "UTF-8");
            serializer.startDocument("UTF-8", true);
            // Walks from this layout, writing the editable elements that sit directly in editable
            // layouts.
            saveEdit(this, serializer);
            serializer.endDocument();
        } catch (IOException e) {
            StartLog.e(TAG, "Error when saveEdit: " + e.getMessage(), e);
            return false;
        }
        return true;
    }

    // No effect before loadScene has set root.
    public void beginEdit() {
        if (root != null) {
            beginEdit((ViewGroup) root);
        }
    }

    @Override
    public void endEdit() {
        if (root != null) {
            endEdit((ViewGroup) root);
        }
    }

    @Override
    public boolean hasModified() {
        // True when the explicit flag is set, by committed or removed elements or by setModified,
        // or when an editable element found by the walk reports a change.
        return root != null && (hasModified((ViewGroup) root) || modified);
    }

    @Override
    public void enableVibrate(boolean enable) {
        if (root != null) {
            enableVibrate((ViewGroup) root, enable);
        }
    }

    @Override
    public void setAlphaValue(float alpha) {
        // When the game data shows the AI dismiss key, the alpha tools get the target alpha with
        // the game's idle and change times. The alpha is then applied to the elements in either
        // case.
        BaseStartGameView gameView = this.gameView;
        if (gameView != null) {
            StartGameData startGameData = gameView.getStartGameData();
            if (startGameData != null && startGameData.isKeyAiDismissShow()) {
                startVLViewAlphaTools.setAlphaChangeTime(alpha, startGameData.getKeyAiDismissIdleTime(), startGameData.getKeyAiDismissChangeTime());
            }
        }
        if (root != null) {
            setAlphaValue((ViewGroup) root, alpha);
        }
    }

    /**
     * Switches to the given layout and notifies onChangeLayout with the old and new ids.
     *
     * @param layoutId the new layout id
     */
    @Override
    public void changeLayout(int layoutId) {
        int oldLayoutId = this.layoutId;
        this.layoutId = layoutId;

        onChangeLayout(oldLayoutId, layoutId);
    }

    @Override
    public void changeMouseMode(int mouseMode, boolean isFromUser) {
        // Mode 1 shows the touch pad and the other modes hide it. The mode switch elements are
        // updated, and onModeSwitched fires for modes 0 and 1 but not for 2.
        this.mouseMode = mouseMode;
        enableTouchPad(mouseMode == 1);
        notifyMouseModeChange((ViewGroup) root, mouseMode);
        if (mouseMode == 1 || mouseMode == 0) {
            onModeSwitched(mouseMode == 1, isFromUser);
        }
    }

    @Override
    public void showLayout() {
        notifyLayoutChange((ViewGroup) root, true);
    }

    @Override
    public void hideLayout() {
        // Stops the alpha tools and tells layout-aware elements they are hidden before the view
        // goes to the cache.
        startVLViewAlphaTools.release();
        notifyLayoutChange((ViewGroup) root, false);
        if (caching && cacheManager != null) {
            // The layout view is released to the cache under its resource id. Its prepareForCache
            // pops the views added to mid at runtime off viewsMid and removes them, so a later
            // acquire gets the layout as inflated. It then detaches the layout view from root so a
            // new layout instance can add it.
            cacheManager.release(layoutResId, new CacheableView(layoutView) {
                @Override
                public void prepareForCache() {
                    if (null != mid) {
                        while (!viewsMid.isEmpty()) {
                            View v = viewsMid.pop();
                            mid.removeView(v);
                        }
                    }
                    ((ViewGroup) root).removeView(layoutView);
                }

                @Override
                public void restoreFromCache() {
                }
            });
        }
    }

    // Each layout is a new instance, so the listener on the long-lived viewFollow is taken off when
    // the layout leaves the window and put back if it returns.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps the listener from being registered twice if it is still
        // attached.
        if (viewFollowLayoutListener != null && viewFollowListened != null) {
            viewFollowListened.removeOnLayoutChangeListener(viewFollowLayoutListener);
            viewFollowListened.addOnLayoutChangeListener(viewFollowLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The reference is kept after removal, so a later attach re-registers the listener.
        if (viewFollowLayoutListener != null && viewFollowListened != null) {
            viewFollowListened.removeOnLayoutChangeListener(viewFollowLayoutListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setEditActionListener(EditActionListener editActionListener) {
        this.editActionListener = editActionListener;
    }

    @Override
    public void setManualSceneNotifyListener(ManualSceneNotifyListener manualSceneNotifyListener) {
        this.manualSceneNotifyListener = manualSceneNotifyListener;
    }

    // Forwards scene notifications to the registered listener; they are dropped when none is set.
    @Override
    public void onManualSceneNotify(int scene, int status, String info) {
        if (manualSceneNotifyListener != null) {
            manualSceneNotifyListener.onManualSceneNotify(scene, status, info);
        }
    }

    @Override
    public void setMouseModeChangeListener(MouseModeChangeListener mouseModeChangeListener) {
        this.mouseModeChangeListener = mouseModeChangeListener;
    }

    @Override
    public void setModified(boolean modified) {
        this.modified = modified;
    }

    @Override
    public int getSceneId() {
        return sceneId;
    }

    // Called by loadScene after mid is sized and before edit mode is set up.
    public abstract void onInit(Context context);

    // Called by changeLayout with the previous and the new layout id.
    public abstract void onChangeLayout(int oldLayoutId, int newLayoutId);

    /**
     * Called with the message passed to updateChannelMessage.
     *
     * @param text channel info
     */
    public void onChannelMessage(String text) {
    }

    /**
     * Called with the extra data passed to updateExtra.
     *
     * @param extra extra string
     */
    public abstract void onUpdateExtra(String extra);

    // Maps sceneId to a layout resource id for the detected screen type; used when the scene-mode
    // overload returns null.
    public abstract SparseIntArray onInitLayoutIdMap(Context context, int screenType);

    // Returns null here, so loadScene falls back to the screen-type overload; overriding it lets
    // the map depend on the scene mode too.
    public SparseIntArray onInitLayoutIdMap(Context context, int sceneMode, int screenType) {
        return null;
    }

    /**
     * Ratio passed to getLayoutWidth when the layout does not follow the render ratio.
     *
     * @param sceneMode sceneMode
     * @return default ratio, 0 by default
     */
    public float getDefaultRatio(int sceneMode) {
        return 0.0f;
    }

    // Rejects null, empty, and arrays holding a zero: {3} and {1, 2} pass, {0} and {1, 0} fail.
    private boolean isValidKeyCode(int[] keycode) {
        if (keycode == null || keycode.length <= 0) {
            return false;
        }
        if (keycode.length == 1) {
            return keycode[0] != 0;
        }
        for (int code : keycode) {
            if (code == 0) {
                return false;
            }
        }
        return true;
    }

    // Sends mouse key events for each code to the game view. With move-before-click on and a
    // position given, a press first moves the pointer one pixel off, then 16 ms later moves it to
    // the spot and presses, so the press follows a pointer move to the target.
    public void handleTouch(@NonNull final int[] keycode, final int x, final int y, boolean isDown) {
        if (!isValidKeyCode(keycode)) {
            return;
        }

        // Only the position -1,-1 takes the direct path; a single coordinate of -1 still goes
        // through the move path.
        if (isNeedMouseMove && gameView.isClickMoveEnabled() && (x != -1 || y != -1)) {
            if (isDown) {
                // A second press inside the 16 ms window is dropped.
                if (isClickMoving) {
                    return;
                }

                gameView.sendStartMouseMove(x + 1, y + 1);

                isClickMoving = true;

                // Posted to the game view with a 16 ms delay. If a release came in meanwhile,
                // needClickUp makes it send the release right after the press, and the flag is
                // then cleared.
                gameView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gameView.sendStartMouseMove(x, y);
                        setClickMoving(StartVirtualLayout.this, false);

                        for (int keyCode : keycode) {
                            gameView.sendStartMouseKey(keyCode, true, x, y);
                            if (isNeedClickUp(StartVirtualLayout.this)) {
                                gameView.sendStartMouseKey(keyCode, false, x, y);
                            }
                        }
                        needClickUp = false;

                    }
                }, 16);
            } else {
                // A release during the window is deferred to the runnable; otherwise it is sent at
                // once.
                if (isClickMoving) {
                    needClickUp = true;
                } else {
                    for (int keyCode : keycode) {
                        gameView.sendStartMouseKey(keyCode, false, x, y);
                    }

                    needClickUp = false;
                }
            }
        } else {
            // Without the move path, keys go down or up directly at the given position.
            for (int keyCode : keycode) {
                gameView.sendStartMouseKey(keyCode, isDown, x, y);
            }
        }
    }

    // Subclasses return false to stop a second finger on empty game area from clicking.
    public boolean canDefaultProcessClickWhenSecondPoint() {
        return true;
    }

    // Turns the second finger on empty game area into a mouse click. Pointer down presses and
    // pointer up releases the game view's configured touch-click key codes, and moves drag the
    // pointer.
    public void performClick(MotionEvent event, int x, int y){
        int[] touchClickMouseKeyCode = gameView.getTouchClickMouseKeyCode();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (gameView != null) {
                    handleTouch(touchClickMouseKeyCode, x, y, true);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                if (gameView != null) {
                    handleTouch(touchClickMouseKeyCode, x, y, false);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (gameView != null) {
                    gameView.sendStartMouseMove(x, y);
                }
            }
            break;

            default:
                break;
        }
    }

    // Like performClick, but with mouse key code 2; used while the right-click custom key is held.
    public void performRightClick(MotionEvent event, int x, int y) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (gameView != null) {
                    handleTouch(new int[] {2}, x, y, true);
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                if (gameView != null) {
                    handleTouch(new int[] {2}, x, y, false);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (gameView != null) {
                    gameView.sendStartMouseMove(x, y);
                }
                break;
            }
            default: break;
        }
    }

    // Turns vertical second-finger motion into wheel steps while the scroll key is held; pointer
    // down sets the baseline and moves the pointer there.
    public void performScroll(MotionEvent event, int x, int y) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN: {
                lastScrollY = y;
                if (gameView != null) {
                    gameView.sendStartMouseMove(x, y);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // threshold is 10 px, and each move past it sends one wheel step and moves the
                // baseline. Down at y=100 then a move to 115 gives +1 and baseline 115; a move to
                // 120 after that gives nothing.
                int yOffset = y - lastScrollY;
                int threshold = 50 / 5;
                if (yOffset > threshold) {
                    onVirtualMouseWheel(1.0f);
                    lastScrollY = y;
                } else if (yOffset < -threshold) {
                    onVirtualMouseWheel(-1.0f);
                    lastScrollY = y;
                }

                break;
            }

            default: break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Pointer ids are recorded before handling and cleared after it, so an up event is still
        // processed against the pointer it ends.
        recordPointerId(event);
        // A first touch anywhere closes the soft keyboard if it is showing.
        if (gameView != null) {
            if (gameView.isKeyboardShowing()) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    gameView.hideKeyboard();
                }
            }
        }
        // Second-finger handling applies when enabled, when a second pointer is tracked, and when
        // mode switching is not disabled (mode 2).
        if (secondPointEnabled && secondPointerId >= 0 && mouseMode != 2) {
            int index = event.findPointerIndex(secondPointerId);
            if (index >= 0) {
                int x = (int) event.getX(index);
                int y = (int) event.getY(index);
                // A second finger landing on an element in mid, or anywhere when mid is missing,
                // is marked held so it does not click.
                if ((null == mid || ViewUtil.isTouchAnyChildIn(mid, x, y))) {
                    if ((event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN)) {
                        isSecondPointHeld = true;
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    isSecondPointHeld = false;
                }
                // Outside edit mode and inside the game view, the position is made relative to the
                // game view's screen position. Right-click hold wins over scroll hold, which wins
                // over the default click.
                if (gameView != null && !editing) {
                    if (ViewUtil.isTouchIn(gameView, x, y)) {
                        int[] location = new int[2];
                        gameView.getLocationOnScreen(location);
                        int clickX = x - location[0];
                        int clickY = y - location[1];
                        if (isRightClickButtonHeld) {
                            performRightClick(event, clickX, clickY);
                        } else if (isScrollButtonHeld) {
                            performScroll(event, clickX, clickY);
                        } else if (null != mid && !isSecondPointHeld) {
                            if (!ViewUtil.isTouchAnyChildIn(mid, x, y)) {
                                if (canDefaultProcessClickWhenSecondPoint()) {
                                    performClick(event, clickX, clickY);
                                }
                            }
                        }
                    }
                }
            }
        }
        clearPointerId(event);
        // The event is only observed here; the decision to intercept is left to the default
        // behaviour.
        return super.onInterceptTouchEvent(event);
    }

    // Lifting the second finger frees the slot for a new second pointer; ACTION_UP ends the
    // gesture and clears both ids.
    private void clearPointerId(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_UP: {
                int index = event.getActionIndex();
                int id = event.getPointerId(index);
                if (id == secondPointerId) {
                    secondPointerId = POINTER_ID_UNKNOWN;
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                secondPointerId = POINTER_ID_UNKNOWN;
                firstPointerId = POINTER_ID_UNKNOWN;
                break;
            }

            default: break;
        }
    }

    // The first finger's id comes from ACTION_DOWN. Only the first extra finger while the slot is
    // empty becomes the second pointer; later fingers are ignored.
    private void recordPointerId(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int id = event.getPointerId(0);
                firstPointerId = id;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (secondPointerId == POINTER_ID_UNKNOWN) {
                    int index = event.getActionIndex();
                    int id = event.getPointerId(index);
                    secondPointerId = id;
                }
                break;
            }
            default: break;
        }
    }

    @Override
    public boolean processActivityEvent(MotionEvent event) {
        // Returns false so the activity keeps processing the event; the alpha tools see it only
        // when the AI dismiss key is on.
        if (enableAiDismissKey) startVLViewAlphaTools.onInterceptTouchEvent(event);
        return false;
    }

    /**
     * Moves the mouse to the normalized position x y in (0, 1).
     * Sends the position twice, one pixel apart, with a short delay after each.
     *
     * @param x -
     * @param y -
     */
    public void generateMove(final float x, final float y) {
        generateMove(x, y, true);
    }

    /**
     * Moves the mouse to the normalized position x y in (0, 1).
     * Sends the position twice, one pixel apart, with a short delay after each.
     *
     * @param x -
     * @param y -
     * @param threadSafe passed on to the game view
     */
    public void generateMove(final float x, final float y, final boolean threadSafe) {
        // The first position is one render pixel up and left in normalized units: on a 1920x1080
        // render, x=0.5 becomes 0.5 - 1/1920 ≈ 0.49948. Each send is followed by a 16 ms sleep on
        // the calling thread, so the call blocks for about 32 ms.
        if (gameView != null && gameView.isClickMoveEnabled()) {
            final View render = gameView.getRender();
            if (render != null) {
                gameView.sendStartMouseMoveNormalized(x - 1.0f / render.getWidth(), y - 1.0f / render.getHeight(), threadSafe);
                delay(16);
                gameView.sendStartMouseMoveNormalized(x, y, threadSafe);
                delay(16);
            }
        }
    }

    /**
     * Moves the mouse to x y in render pixels.
     * Sends the position twice, one pixel apart, with a short delay after each.
     *
     * @param x -
     * @param y -
     */
    public void generateMove(final int x, final int y) {
        generateMove(x, y, true);
    }

    /**
     * Moves the mouse to x y in render pixels.
     * Sends the position twice, one pixel apart, with a short delay after each.
     *
     * @param x -
     * @param y -
     */
    public void generateMove(final int x, final int y, final boolean threadSafe) {
        if (gameView != null && gameView.isClickMoveEnabled()) {
            View render = gameView.getRender();
            if (render != null) {
                // One render pixel corrected for the render's scale: at scale 2, x=100 gives
                // (int)(100 - 0.5) = 99; at scale 1 it gives 99 too.
                gameView.sendStartMouseMove((int) (x - 1 / render.getScaleX()), (int) (y - 1 / render.getScaleY()), threadSafe);
                delay(16);
                gameView.sendStartMouseMove(x, y, threadSafe);
                delay(16);
            }
        }
    }

    // Sleeps the calling thread; an interruption just ends the sleep early.
    public void delay(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }

    // Press now and release 32 ms later through this view's message queue, so the call returns
    // without waiting.
    public void generateKeyClick(final int keyCode, final int metaState) {
        onVirtualKeyboardKey(keyCode, metaState, true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                onVirtualKeyboardKey(keyCode, metaState, false);
            }
        }, 32);
    }

    // Holds the first key while the second key is clicked
    public void generateMultiKeyClick(final int firstKeyCode, final int secondKeyCode, final int metaState) {
        // Timeline: first key down at 0 ms, second key down at 32 ms and up at 64 ms through
        // generateKeyClick, first key up at 96 ms. The second key is sent with metaState 0.
        onVirtualKeyboardKey(firstKeyCode, metaState, true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                generateKeyClick(secondKeyCode, 0);
            }
        }, 32);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                onVirtualKeyboardKey(firstKeyCode, metaState, false);
            }
        }, 96);
    }

    /**
     * Stores the message and forwards it to onChannelMessage.
     *
     * @param channelMessage chat info
     */
    @Override
    public void updateChannelMessage(String channelMessage) {
        message = channelMessage;
        onChannelMessage(channelMessage);
    }

    @Override
    public void updateExtra(String extra) {
        extraData = extra;
        onUpdateExtra(extraData);
    }

    // ZERO_BLACK makes mid follow viewFollow's bounds; the other types only set mid's width.
    public boolean followRenderRatio() {
        return screenType == ZERO_BLACK;
    }

    // Thresholds used by detectScreenType; subclasses may override them.
    public float getNarrowThreshold() {
        return DEFAULT_NARROW_THRESHOLD;
    }

    public float getWideThreshold() {
        return DEFAULT_WIDE_THRESHOLD;
    }

    // Longest side of the real display, so the value is the landscape width in either orientation;
    // 0 when there is no window manager.
    private int getScreenWidth() {
        int screenWidth = 0;
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
        return screenWidth;
    }

    /**
     * A positive ratio scales the short screen side; otherwise the long side
     * minus the unsafe width on both ends is used.
     * @param ratio ratio
     * @return layout width
     */
    private int getLayoutWidth(float ratio) {
        // Example: a 2400x1080 screen with ratio 1.78 gives 1080 × 1.78 ≈ 1920; ratio 0 with an 80
        // px notch gives 2400 - 160 = 2240. Returns 0 without a window manager.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            int layoutWidth = 0;
            if (ratio > 0) {
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
                layoutWidth = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * ratio);
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getRealMetrics(metrics);
                int screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
                int unsafeWidth = getUnsafeWidth();
                layoutWidth = screenWidth - unsafeWidth * 2;
            }
            return layoutWidth;
        }
        return 0;
    }

    // Inflated without a parent; loadScene adds it to this layout's parent later. Subclasses may
    // return their own cradle.
    public StartCradleLayout getCradleLayout(Context context) {
        return (StartCradleLayout) LayoutInflater.from(context).inflate(R.layout.layout_start_cradle, null);
    }

    @Override
    public void showCradleLayout() {
        if (layoutCradle != null) {
            layoutCradle.show();
        }
    }

    private int detectScreenType(Activity activity, float renderRatio) {
        int notchWidth = CompatUtil.getNotchHeight(activity);

        int renderWidth = getLayoutWidth(renderRatio);
        int screenWidth = getScreenWidth();

        if (screenWidth < renderWidth) {
            StartLog.i(TAG, "detectScreenType [" + renderRatio + "] screenWidth=" + screenWidth + " renderWidth=" + renderWidth + " notchHeight=" + notchWidth);
            return ZERO_BLACK;
        }

        // The black share is the border on one side minus the notch, over the screen width. With a
        // 2400 px screen and a 1920 px render, no notch gives 240 / 2400 = 0.10, WIDE_BLACK. A 100
        // px notch gives 140 / 2400 ≈ 0.058, NORMAL_BLACK.
        float blackPercent = (screenWidth - renderWidth) / 2f - notchWidth;
        blackPercent /= screenWidth;

        int screenType;
        if (blackPercent < getNarrowThreshold()) {
            screenType = NARROW_BLACK;
        } else if (blackPercent >= getNarrowThreshold() && (blackPercent < getWideThreshold())) {
            screenType = NORMAL_BLACK;
        } else {
            screenType = WIDE_BLACK;
        }

        StartLog.i(TAG, "detectScreenType [" + renderRatio + "] screenWidth=" + screenWidth + " renderWidth=" + renderWidth + " notchHeight=" + notchWidth + " blackPercent=" + blackPercent);
        return screenType;
    }

    // Uses the notch height as the unsafe width; the context must be an Activity for the cast.
    private int getUnsafeWidth() {
        return CompatUtil.getNotchHeight((Activity) getContext());
    }

    // The same factor goes to the touch pad element and to the game view; either may be absent.
    @Override
    public void setTouchPadFactor(float factor) {
        if (null != touchPadElement) {
            touchPadElement.setFactor(factor);
        }
        if (null != gameView) {
            gameView.setTouchPadFactor(factor);
        }
    }

    // Passed to both the game view and the touch pad element, so touches in mouse mode and on the
    // game view share the setting.
    public void setTouchAsLeftClick(boolean isLeftClick, boolean isSyncSwitch) {
        if (null != gameView) {
            gameView.setTouchAsLeftClick(isLeftClick, isSyncSwitch);
        }
        if (null != touchPadElement) {
            touchPadElement.setTouchAsLeftClick(isLeftClick, isSyncSwitch);
        }
    }

    @Override
    public void clearGameCache() {

    }

    public void setNeedMouseMove(boolean isNeedMouseMove) {
        this.isNeedMouseMove = isNeedMouseMove;
    }

    // Uses the long-duration widget. It sits wherever the last isTop variant put it, at the bottom
    // by default.
    public void showTip(int resId) {
        if (notifyView != null) {
            notifyView.showNotifyText(getContext().getString(resId));
        }
    }

    // Replacing the layout params moves the widget for this tip and for later plain showTip calls.
    public void showTip(int resId, boolean isTop) {
        if (notifyView != null) {
            notifyView.setLayoutParams(createTipLayoutParams(isTop));
            notifyView.showNotifyText(getContext().getString(resId));
        }
    }

    public void showTip(int resId, boolean isTop, int duration) {
        if (notifyView != null) {
            notifyView.setLayoutParams(createTipLayoutParams(isTop));
            notifyView.showNotifyTextForce(getContext().getString(resId), duration);
        }
    }

    // Short tips use their own widget, with a position independent of showTip.
    public void showTipShort(int resId) {
        if (shortNotifyView != null) {
            shortNotifyView.showNotifyText(getContext().getString(resId));
        }
    }

    public void showTipShort(int resId, boolean isTop) {
        if (shortNotifyView != null) {
            shortNotifyView.setLayoutParams(createTipLayoutParams(isTop));
            shortNotifyView.showNotifyText(getContext().getString(resId));
        }
    }

    // Game tips keep the bottom position set in loadScene and use the given duration.
    public void showGameTip(String text, int duration) {
        if (gameNotifyView != null) {
            gameNotifyView.showNotifyTextForce(text, duration);
        }
    }

    // Centered horizontally, 23dp below the top or 60dp above the bottom
    private RelativeLayout.LayoutParams createTipLayoutParams(boolean isTop) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if (isTop) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // 23 dp, e.g. 69 px at density 3.
            params.topMargin = (int) (getResources().getDisplayMetrics().density * 23);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = (int) (getResources().getDisplayMetrics().density * 60);
        }
        return params;
    }

    // Called when an element joins an editable layout. It enters edit mode if editing, follows the
    // current mouse mode, and is hidden in mode 2; then it gets this layout as its listener.
    @Override
    public void onElementAdded(StartEditableLayout viewGroup, View view) {
        if (view instanceof EditableElement) {
            EditableElement editableElement = (EditableElement) view;
            if (editing) {
                editableElement.beginEdit();
            }
        }
        if (view instanceof StartModeSwitchElement) {
            StartModeSwitchElement startModeSwitchElement = (StartModeSwitchElement) view;
            if (mouseMode == 1) {
                startModeSwitchElement.setMouseMode(true);
            } else if (mouseMode == 0) {
                startModeSwitchElement.setMouseMode(false);
            } else if (mouseMode == 2) {
                startModeSwitchElement.setVisibility(View.INVISIBLE);
            }
        }
        setupElementEventListener(view);
    }

    @Override
    public void onCommitElements(List<View> views) {
        // Committed views go straight into mid, each marking the layout modified and being
        // reported to the edit listener; with no mid the list is ignored.
        if (null != mid) {
            for (View view : views) {
                mid.addView(view);
                setModified(true);
                if (null != editActionListener) {
                    editActionListener.onAddView(view);
                }
            }
        }
    }

    @Override
    public void onArrow8Key(StartArrow8Element startArrow8Element, int keyCode, boolean isDown) {
        StartLog.d(TAG, "onArrow8Key: " + keyCode + " isDown:" + isDown);
        // Arrow keys are sent as keyboard keys with no meta state.
        onVirtualKeyboardKey(keyCode, 0, isDown);
    }

    @Override
    public void onArrow8Staged(StartArrow8Element startArrow8Element, boolean isStaged) {
        //do nothing
    }

    @Override
    public void onArrow8HotkeyIndex(StartArrow8Element startArrow8Element, int index, boolean isDown) {
        StartLog.d(TAG, "onArrow8HotkeyIndex: " + index + " isDown:" + isDown);
        // Hotkey indexes are resolved through the game's hotkey map.
        onVirtualHotkeyIndex(index, isDown);
    }

    @Override
    public void onGameControllerAxis(View view, int keyCode, float x, float y) {
        StartLog.d(TAG, "onGameControllerAxis(" + view + "): " + keyCode + " x:" + x + " y:" + y);
        onVirtualGamepadAxis(keyCode, x, y);
    }

    @Override
    public void onGameControllerButton(View view, int keyCode, boolean isDown) {
        StartLog.d(TAG, "onGameControllerButton(" + view + "): " + keyCode + " isDown:" + isDown);
        // 18 and 19 are the triggers
        if (keyCode == 18
                || keyCode == 19) {
            // Triggers get an analog value of 1 when pressed and 0 when released.
            onVirtualGamepadTrigger(keyCode, isDown ? 1.0f : 0.0f);
        } else {
            onVirtualGamepadButton(keyCode, isDown);
        }
    }

    @Override
    public void onHide(StartHideElement startHideElement, boolean isHide, boolean isFromUser) {
        // Only direct children of mid are hidden, skipping the hide element, the touch pad and
        // views not already visible. Each hidden view is pushed, so showing restores exactly
        // those; views hidden by an earlier call are already invisible and are not pushed again.
        if (mid != null) {
            if (isHide) {
                for (int i = 0; i < mid.getChildCount(); i++) {
                    View view = mid.getChildAt(i);
                    int visibility = view.getVisibility();
                    if (visibility == View.VISIBLE && view != startHideElement && view != touchPadElement) {
                        viewsHide.push(view);
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                while (!viewsHide.empty()) {
                    View view = viewsHide.pop();
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onLRToggleChanged(StartLRToggleElement startLRToggleElement, boolean isLeftClick, boolean isSyncSwitch, boolean isFromUser) {
        StartLog.d(TAG, "onLRToggleChanged selected:" + isLeftClick + " lrMouseTogetherSwitch" + isSyncSwitch + " fromUser:" + isFromUser);
        // The game view and touch pad receive the negated flag.
        setTouchAsLeftClick(!isLeftClick, isSyncSwitch);
        if (isFromUser) {
            // With sync on, left gives the left-right tip and right the touch-as-left tip; with
            // sync off, left gives touch-as-right and right gives touch-as-left.
            showTipShort(isSyncSwitch ? (isLeftClick ? R.string.start_cloud_game_touch_open_left_right_click : R.string.start_cloud_game_touch_as_left_click)
                                      : (isLeftClick ? R.string.start_cloud_game_touch_as_right_click : R.string.start_cloud_game_touch_as_left_click), true);
        }
    }

    // Hook for subclasses, called after a switch to mode 0 or 1 is accepted.
    public void onModeSwitched(boolean isMouseMode, boolean isFromUser) {
        StartLog.d(TAG, "onModeSwitched: " + isMouseMode + " fromUser:" + isFromUser);
    }

    @Override
    public boolean onModeSwitch(StartModeSwitchElement startModeSwitchElement, boolean isMouseMode, boolean isFromUser) {
        StartLog.d(TAG, "onModeSwitch: " + isMouseMode + " fromUser:" + isFromUser);

        // Refusals show a tip and return false: mouse mode is refused while zoom is on, and any
        // switch is refused in mode 2.
        if (isMouseMode) {
            if (gameView != null && gameView.isZoomEnabled()) {
                showTip(R.string.start_cloud_game_zoom_move_change_warning_tip);
                return false;
            }
        }

        if (mouseMode == 2) {
            showTip(R.string.start_cloud_game_mouse_mode_disable_warning_tip);
            return false;
        }

        // An accepted switch updates the mode, then the touch pad, the external listener and the
        // hook, in that order.
        mouseMode = isMouseMode ? 1 : 0;

        enableTouchPad(isMouseMode);

        if (null != mouseModeChangeListener) {
            mouseModeChangeListener.onMouseModeChange(isMouseMode, isFromUser);
        }

        onModeSwitched(isMouseMode, isFromUser);

        return true;
    }

    // Called by the alpha tools with the animated alpha; unlike setAlphaValue, it does not reset
    // the fade timing.
    @Override
    public void onVlViewAlphaAutoChange(float alpha) {
        if (null != root) {
            setAlphaValue((ViewGroup) root, alpha);
        }
    }

    @Override
    public void onKeyMouseStickMove(StartKeyMouseStickElement startMouseStickElement, float x, float y) {
        // Uses the same stick-to-pointer mapping as the mouse stick.
        onMouseStickMove(x, y);
    }

    @Override
    public void onCustomKey(View view, int customKey, boolean isDown) {
        StartLog.d(TAG, "onCustomKey(" + view + "): " + customKey + " isDown:" + isDown);
        // Custom keys 0 to 5, 10 and 11 are handled here; the others go to onVirtualCustomKey with
        // the element's view id.
        switch (customKey) {
            case 0:
                // hold for right click
                isRightClickButtonHeld = isDown;
                if (isDown) {
                    showTip(R.string.start_cloud_game_right_click_tip);
                }
                break;

            case 1:
                // hold for zoom
                BaseStartGameView child = gameView;
                if (child != null) {
                    if (isDown) {
                        // The game view is zoomed to factor 2 while the key is down and restored
                        // on release.
                        child.enableZoom(true, 1);
                        child.zoomView(-1, -1, 2f);
                        showTip(R.string.start_cloud_game_zoom_move_tip);
                    } else {
                        child.restoreView();
                        child.enableZoom(false);
                    }
                }
                break;

            case 2:
                // show the keyboard on release
                child = gameView;
                if (child != null) {
                    if (!isDown) {
                        // The keyboard opens on release rather than on press.
                        child.showKeyboard(0, 0);
                    }
                }
                break;

            case 3:
                // hold for scroll
                isScrollButtonHeld = isDown;
                if (isDown) {
                    showTip(R.string.start_cloud_game_scroll_tip);
                }
                break;

            case 4:
                // Cases 4 and 5 send a fixed two-key chord on release through
                // generateMultiKeyClick.
                if (!isDown) {
                    generateMultiKeyClick(171, 61, 0);
                }
                break;
            case 5:
                if (!isDown) {
                    generateMultiKeyClick(171, 32, 0);
                }
                break;
            case 10:
                // Cases 10 and 11 set gamepad axis 16 to -1 or +1 on x while held and back to 0 on
                // release.
                onVirtualGamepadAxis(16, isDown ? -1.0f : 0.0f, 0.0f);
                break;
            case 11:
                onVirtualGamepadAxis(16, isDown ? 1.0f : 0.0f, 0.0f);
                break;
            default:
                onVirtualCustomKey(view.getId(), customKey, isDown);
                break;
        }
    }

    @Override
    public void onDown(@NonNull View v) {

    }

    @Override
    public void onMoving(@NonNull View v) {
    }

    @Override
    public void onMove(@NonNull View v) {
        // The edit view's visibility is saved in its tag before it is hidden for the drag, so
        // onMoved can reopen it only if it was open.
        if (null != startElementEditView) {
            startElementEditView.setTag(startElementEditView.getVisibility());
            startElementEditView.hide();
        }
        if (null != editActionListener) {
            editActionListener.onStartDragView(v);
        }
    }

    @Override
    public void onMoved(@NonNull View v) {
        if (null != startElementEditView) {
            // Reopens the edit view beside the moved element if it was visible before the drag.
            Object visibility = startElementEditView.getTag();
            if (visibility instanceof Integer && ((int) visibility == View.VISIBLE)) {
                showLayoutElementEditView(v);
            }
        }
        if (null != editActionListener) {
            editActionListener.onStopDragView(v);
        }
    }

    @Override
    public void onResize(@NonNull View v) {
        if (null != editActionListener) {
            editActionListener.onResizeView(v);
        }
    }

    @Override
    public void onUp(@NonNull View v) {
        // Releasing an element selects it and shows its edit view.
        if (null != startElementEditView) {
            showLayoutElementEditView(v);
        }
        if (null != editActionListener) {
            editActionListener.onSelectView(v);
        }
    }

    // The listener hears of the removal while the view is still attached; then the view is
    // detached and the layout marked modified.
    @Override
    public void onRemove(@NonNull View v) {
        if (null != editActionListener) {
            editActionListener.onRemoveView(v);
        }

        ((ViewGroup)v.getParent()).removeView(v);
        setModified(true);
    }

    // Touches that reach the layout itself, outside an element, clear the selection and close the
    // edit view.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        StartLog.d(TAG, "onTouchEvent: " + event);
        showLayoutElementEditView(null);
        if (null != editActionListener) {
            editActionListener.onSelectView(null);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onMouseWheel(View view, float value) {
        StartLog.d(TAG, "onMouseWheel(" + view + ") scroll:" + value);
        onVirtualMouseWheel(value);
    }

    public void onVirtualMouseWheel(float value) {
        if (gameView != null) {
            gameView.sendStartMouseWheel(value);
        }
    }

    @Override
    public boolean onZoom(StartZoomElement startZoomElement, boolean isZoomIn, boolean fromUser) {
        StartLog.d(TAG, "onZoom: " + isZoomIn + " fromUser:" + fromUser);

        // Zooming in is refused in mouse mode with a tip. Otherwise the game view zooms to the
        // element's scale or is restored, and onZoomed runs.
        if (isZoomIn) {
            if (mouseMode == 1) {
                showTip(R.string.start_cloud_game_mouse_mode_zoom_warning_tip);
                return false;
            }
        }

        BaseStartGameView child = gameView;
        if (child != null) {
            if (isZoomIn) {
                child.enableZoom(true, 1);
                child.zoomView(-1, -1, startZoomElement.getZoomScale());
                showTip(R.string.start_cloud_game_zoom_move_tip);
            } else {
                child.restoreView();
                child.enableZoom(false);
            }
        }

        onZoomed(isZoomIn, fromUser);
        return true;
    }

    public void onZoomed(boolean isZoomIn, boolean fromUser) {
        StartLog.d(TAG, "onZoomed: " + isZoomIn + " fromUser:" + fromUser);
    }

    public void onVirtualMouseKey(int customKey, int x, int y, boolean isDown) {
        if (gameView != null) {
            handleTouch(new int[]{customKey}, x, y, isDown);
        }
    }

    @Override
    public void onMouseKey(View view, int customKey, float x, float y, boolean isDown) {
        // Negative coordinates mean no position and become -1,-1, which handleTouch sends without
        // the pre-move.
        if (x < 0 || y < 0) {
            onVirtualMouseKey(customKey, -1, -1, isDown);
            return;
        }
        BaseStartGameView child = gameView;
        if (child == null) {
            return;
        }
        View render = child.getRender();
        if (render != null) {
            // Normalized coordinates are scaled to render pixels: x=0.25 on a 1920 px render gives
            // 480.
            int vx = (int) (render.getWidth() * x);
            int vy = (int)(render.getHeight() * y);
            onVirtualMouseKey(customKey, vx, vy, isDown);
        }
    }

    public void onVirtualMouseMove(float x, float y) {
        if (gameView != null) {
            gameView.sendStartMouseMoveNormalized(x, y);
        }
    }

    @Override
    public void onMouseMove(View view, float x, float y) {
        StartLog.d(TAG, "onMouseMove(" + view + ") nx:" + x + " nx:" + y);
        // Negative coordinates are ignored.
        if (x < 0 || y < 0) {
            return;
        }
        onVirtualMouseMove(x, y);
    }

    public void onVirtualMouseMoveDelta(int x, int y) {
        if (gameView != null) {
            gameView.sendStartMouseMoveDelta(x, y);
        }
    }

    @Override
    public void onMouseMoveDelta(View view, int x, int y) {
        StartLog.d(TAG, "onMouseMoveDelta(" + view + ") dx:" + x + " dy:" + y);
        onVirtualMouseMoveDelta(x, y);
    }

    public void onVirtualGamepadButton(int keyCode, boolean isDown) {
        // Gamepad events go through the SDK proxy under a fixed device name rather than through
        // the game view.
        StartSdkProxy.sendStartGamepadButton("START_VIRTUAL_GAME_PAD", keyCode, isDown);
    }

    public void onVirtualGamepadAxis(int keyCode, float x, float y) {
        StartSdkProxy.sendStartGamepadAxis("START_VIRTUAL_GAME_PAD", keyCode, x, y);
    }

    public void onVirtualGamepadTrigger(int keyCode, float value) {
        StartSdkProxy.sendStartGamepadTriggerButton("START_VIRTUAL_GAME_PAD", keyCode, value);
    }

    public void onVirtualKeyboardKey(int keyCode, int metaState, boolean isDown) {
        StartSdkProxy.sendStartKeyboardKey(keyCode, metaState, isDown);
    }

    @Override
    public void onKeyboardKey(View view, int keyCode, int metaState, boolean isDown) {
        onVirtualKeyboardKey(keyCode, metaState, isDown);
    }

    @Override
    public void onKeyboardHotkeyIndex(View view, int index, boolean isDown) {
        StartLog.d(TAG, "onKeyboardHotkeyIndex(" + view + "): " + index + " isDown:" + isDown);
        onVirtualHotkeyIndex(index, isDown);
    }

    // Looks the index up in the game's map; an index absent from the map gives -1.
    public void onVirtualHotkeyIndex(int index, boolean isDown) {
        SparseIntArray currentHotkeyMap = getCurrentHotkeyMap();
        if (currentHotkeyMap != null) {
            int keyCode = currentHotkeyMap.get(index, -1);
            int keyLocation = 1;
            // Examples: 163 is sent as 17 with location 2, 17 keeps location 1, 100 gets location
            // 3 and 65 gets location 0. Codes 0 or 1 and missing indexes send nothing and show a
            // toast on release.
            if (keyCode > 1) {
                // 161, 163 and 165 are sent as 16, 17 and 18 with location 2; 96-111 use location 3
                if (keyCode < 16 || keyCode > 18) {
                    if (keyCode == 161) {
                        keyCode = 16;
                        keyLocation = 2;
                    } else if (keyCode == 163) {
                        keyCode = 17;
                        keyLocation = 2;
                    } else if (keyCode == 165) {
                        keyCode = 18;
                        keyLocation = 2;
                    } else {
                        keyLocation = keyCode >= 96 && keyCode <= 111 ? 3 : 0;
                    }
                }
                StartSdkProxy.sendStartKeyboardKey(keyCode, keyLocation, isDown, 0);
            } else if (!isDown) {
                Toast.makeText(getContext(), R.string.start_cloud_game_hotkey_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onVirtualCustomKey(int viewId, int customKey, boolean isDown) {
        StartLog.d(TAG, "onVirtualCustomKey(" + viewId + "): " + customKey + " isDown:" + isDown);
        // Cases 1 and 3 repeat the zoom and scroll handling of onCustomKey without tips; other
        // keys do nothing here.
        switch (customKey) {
            case 1:
                BaseStartGameView child = gameView;
                if (child != null) {
                    if (isDown) {
                        child.enableZoom(true, 1);
                        child.zoomView(-1, -1, 2f);
                    } else {
                        child.restoreView();
                        child.enableZoom(false);
                    }
                }
                break;

            case 3:
                isScrollButtonHeld = isDown;
                break;

            default:
                break;
        }
    }

    @Override
    public List<String> onCreateCustomViewBackgroundUrlWithId(String name) {
        return null;
    }

    @Override
    public List<String> onCreateCustomViewBackgroundUrlWithIndex(int index) {
        return null;
    }

    // The touch pad is kept as mid's first child, beneath the other elements. When it is not
    // there, it is added at index 0 filling mid and recorded in viewsMid for cache cleanup.
    // Disabling hides it only if it sits at index 0.
    public void enableTouchPad(boolean enable) {
        if (null != mid) {
            if (enable) {
                if (mid.indexOfChild(touchPadElement) == 0) {
                    touchPadElement.setVisibility(View.VISIBLE);
                } else {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mid.addView(touchPadElement, 0, params);
                    viewsMid.add(touchPadElement);
                }
            } else {
                if (mid.indexOfChild(touchPadElement) == 0) {
                    touchPadElement.setVisibility(View.GONE);
                }
            }
        }
    }

    // Constraint 0 is the parent, so the view is placed inside mid by the biases and sized by
    // heightPercent and the dimension ratio. A view already in mid is left alone, and added views
    // are recorded for removal before caching.
    @Override
    public void addViewToMid(View view, String dimensionRatio, float horizontalBias, float verticallyBias, float heightPercent) {
        if (mid != null) {
            if (mid.indexOfChild(view) == -1) {
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
                params.dimensionRatio = dimensionRatio;
                params.startToStart = 0;
                params.endToEnd = 0;
                params.topToTop = 0;
                params.bottomToBottom = 0;
                params.horizontalBias = horizontalBias;
                params.verticalBias = verticallyBias;
                params.matchConstraintPercentHeight = heightPercent;
                mid.addView(view, params);
                viewsMid.add(view);
            }
        }
    }

    // Searches direct children of mid by simple class name and returns the first match, or null.
    public View findElementByClassName(String className) {
        if (mid != null) {
            for (int i = 0; i < mid.getChildCount(); i++) {
                View element = mid.getChildAt(i);
                if (element.getClass().getSimpleName().equals(className)) {
                    return element;
                }
            }
        }
        return null;
    }

    public void notifyHotkeyIndexUpdated() {
        if (root != null) {
            notifyHotkeyIndexUpdated((ViewGroup) root);
        }
    }

    // Null until setHotkeyMap has stored a map for this game.
    public SparseIntArray getCurrentHotkeyMap() {
        return hotkeyMap.get(gameId);
    }

    // Replaces the map for the game. Lookups see it at once, but elements learn of it only through
    // notifyHotkeyIndexUpdated.
    public static void setHotkeyMap(String gameId, SparseIntArray map) {
        hotkeyMap.put(gameId, map);
    }

    // Turning it on starts the fade and lets activity touches reach the tools; turning it off
    // resets the key alpha.
    @Override
    public void enableKeyAiDismiss(boolean enable) {
        enableAiDismissKey = enable;
        if (enable) {
            startVLViewAlphaTools.startAlphaGradientAction();
        } else {
            startVLViewAlphaTools.resetKeyAlpha();
        }
    }

    // The tree walkers below share a pattern: a matching view is handled and its children are not
    // visited, while a non-matching ViewGroup is searched recursively.
    private void notifyHotkeyIndexUpdated(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View next = viewGroup.getChildAt(i);
            if (next instanceof HotkeyIndexAware) {
                ((HotkeyIndexAware) next).onHotkeyIndexUpdated();
            } else if (next instanceof ViewGroup) {
                notifyHotkeyIndexUpdated((ViewGroup) next);
            }
        }
    }

    // Stops at the first editable element that reports a change.
    private boolean hasModified(ViewGroup viewGroup) {
        boolean hasModified = false;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View next = viewGroup.getChildAt(i);
            // Editable elements count only as direct children of an editable layout; elsewhere
            // they are treated as plain groups.
            if (viewGroup instanceof StartEditableLayout && next instanceof EditableElement) {
                EditableElement nextEditable = (EditableElement) next;
                if (nextEditable.hasModified()) {
                    hasModified = true;
                    break;
                }
            } else if (next instanceof ViewGroup) {
                hasModified = hasModified((ViewGroup) next);
                if (hasModified) break;
            }
        }
        return hasModified;
    }

    private void endEdit(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View next = viewGroup.getChildAt(i);
            if (viewGroup instanceof StartEditableLayout && next instanceof EditableElement) {
                EditableElement nextEditable = (EditableElement) next;
                nextEditable.endEdit();
            } else if (next instanceof ViewGroup) {
                endEdit((ViewGroup) next);
            }
        }
    }

    private void beginEdit(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View next = viewGroup.getChildAt(i);
            if (viewGroup instanceof StartEditableLayout && next instanceof EditableElement) {
                EditableElement nextEditable = (EditableElement) next;
                nextEditable.beginEdit();
            } else if (next instanceof ViewGroup) {
                beginEdit((ViewGroup) next);
            }
        }
    }

    private void enableVibrate(ViewGroup viewGroup, boolean enable) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View next = viewGroup.getChildAt(i);
            if (next instanceof VibrateElement) {
                ((VibrateElement) next).enableVibrate(enable);
            } else if (next instanceof ViewGroup) {
                enableVibrate((ViewGroup) next, enable);
            }
        }
    }

    private void setAlphaValue(ViewGroup viewGroup, float alpha) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View next = viewGroup.getChildAt(i);
            // An AlphaElement directly inside another AlphaElement is not set; if it is a group,
            // its children are searched instead.
            if (next instanceof AlphaElement && !(viewGroup instanceof AlphaElement)) {
                ((AlphaElement) next).setAlphaValue(alpha);
            } else if (next instanceof ViewGroup) {
                setAlphaValue((ViewGroup) next, alpha);
            }
        }
    }

    private void notifyLayoutChange(ViewGroup viewGroup, boolean isReveal) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View next = viewGroup.getChildAt(i);
            if (next instanceof LayoutChangeAware) {
                if (isReveal) {
                    ((LayoutChangeAware) next).onLayoutShow();
                } else {
                    ((LayoutChangeAware) next).onLayoutHide();
                }
            } else if (next instanceof ViewGroup) {
                notifyLayoutChange((ViewGroup) next, isReveal);
            }
        }
    }

    // Mode switch elements hidden by onHide stay hidden in modes 0 and 1. Mode 2 removes the
    // element from viewsHide, so showing the other elements later does not reveal it.
    private void notifyMouseModeChange(ViewGroup viewGroup, int mode) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View next = viewGroup.getChildAt(i);
            if (next instanceof StartModeSwitchElement) {
                StartModeSwitchElement startModeSwitchElement = (StartModeSwitchElement) next;
                if (mode == 1) {
                    startModeSwitchElement.setMouseMode(true);
                    if (!viewsHide.contains(startModeSwitchElement)) {
                        startModeSwitchElement.setVisibility(View.VISIBLE);
                    }
                } else if (mode == 0) {
                    startModeSwitchElement.setMouseMode(false);
                    if (!viewsHide.contains(startModeSwitchElement)) {
                        startModeSwitchElement.setVisibility(View.VISIBLE);
                    }
                } else if (mode == 2) {
                    viewsHide.remove(startModeSwitchElement);
                    startModeSwitchElement.setVisibility(View.INVISIBLE);
                }
            } else if (next instanceof ViewGroup) {
                notifyMouseModeChange((ViewGroup) next, mode);
            }
        }
    }

    // Only stateful views with a resource entry name are written, matching loadState's lookup by
    // id name.
    private void saveState(ViewGroup viewGroup, XmlSerializer os) throws IOException {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View next = viewGroup.getChildAt(i);
            if (next instanceof StatefulElement && ViewUtil.getResourceEntryName(next) != null) {
                StatefulElement nextStateful = (StatefulElement) next;
                nextStateful.saveState(os);
            } else if (next instanceof ViewGroup) {
                saveState((ViewGroup) next, os);
            }
        }
    }

    private void saveEdit(ViewGroup viewGroup, XmlSerializer os) throws IOException {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View next = viewGroup.getChildAt(i);
            if (viewGroup instanceof StartEditableLayout && next instanceof EditableElement) {
                EditableElement nextEditable = (EditableElement) next;
                nextEditable.saveEdit(os);
            } else if (next instanceof ViewGroup) {
                saveEdit((ViewGroup) next, os);
            }
        }
    }

    // Changes only the width; position and height stay as inflated.
    private void setMidViewWidth(int width) {
        if (mid != null) {
            ViewGroup.LayoutParams layoutParams = mid.getLayoutParams();
            layoutParams.width = width;
            mid.setLayoutParams(layoutParams);
        }
    }

    // mid's params must be RelativeLayout params for the cast. The margins place it at
    // viewFollow's offset within its parent.
    private void updateMidViewLayout(int left, int top, int width, int height) {
        if (mid != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mid.getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            layoutParams.width = width;
            layoutParams.height = height;
            mid.setLayoutParams(layoutParams);
            StartLog.i(TAG, "updateMidViewLayout left = " + left + " top = " + top + " width = " + width + " height = " + height);
        }
    }

    // Chooses the side from the element's centre. With x=1500 and width 200, the centre is 1600,
    // which is not left of 1200 on a 2400 px screen, so isShowLeft is false. Null or non-editable
    // views close the edit view, and nothing happens outside edit mode.
    private void showLayoutElementEditView(@Nullable View v) {
        if (editing) {
            if (v instanceof EditableElement) {
                EditableElement viewElement = (EditableElement) v;
                float left = v.getX();
                boolean isShowLeft = left + v.getWidth() / 2.0f < (getScreenWidth() / 2f);
                startElementEditView.show(viewElement, isShowLeft);
            } else {
                startElementEditView.close();
            }
        }
    }

    // Both axes are scaled by half the render height around the centre: on 1920x1080, x=0.5 and
    // y=-0.5 give (960 + 270, 540 - 270) = (1230, 270).
    private void onMouseStickMove(float x, float y) {
        BaseStartGameView child = gameView;
        if (child != null) {
            View view = child.getRender();
            if (view != null) {
                float centerX = view.getWidth() / 2;
                float centerY = view.getHeight() / 2;
                float viewX = centerX + x * (view.getHeight() / 2);
                float viewY = centerY + y * (view.getHeight() / 2);
                child.sendStartMouseMove((int) viewX, (int) viewY);
            }
        }
    }

    @Override
    public void onMouseStickMove(StartMouseStickElement startMouseStickElement, float x, float y) {
        StartLog.d(TAG, "onMouseStickMove: " + x + "," + y);
        onMouseStickMove(x, y);
    }

    private void setupElementEventListener(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View next = viewGroup.getChildAt(i);
            setupElementEventListener(next);
        }
    }

    // The interface listeners are set independently of each other.
    private void setupElementEventListener(View view) {
        if (view instanceof StartEditableLayout) {
            ((StartEditableLayout) view).setEventListener(this);
        }
        if (view instanceof GameControllerElement) {
            ((GameControllerElement) view).setGameControllerEventListener(this);
        }
        if (view instanceof MouseElement) {
            ((MouseElement) view).setMouseEventListener(this);
        }
        if (view instanceof KeyboardElement) {
            ((KeyboardElement) view).setKeyboardEventListener(this);
        }
        if (view instanceof CustomKeyElement) {
            ((CustomKeyElement) view).setCustomKeyEventListener(this);
        }
        if (view instanceof CustomViewDataElement) {
            ((CustomViewDataElement) view).setCustomViewDataListener(this);
        }
        // The element-specific chain picks at most one match, and the children are visited only
        // when the view matches none of these element classes.
        if (view instanceof StartArrow8Element) {
            ((StartArrow8Element) view).setEventListener(this);
        } else if (view instanceof StartLRToggleElement) {
            ((StartLRToggleElement) view).setEventListener(this);
        } else if (view instanceof StartZoomElement) {
            ((StartZoomElement) view).setEventListener(this);
        } else if (view instanceof StartHideElement) {
            ((StartHideElement) view).setEventListener(this);
        } else if (view instanceof StartModeSwitchElement) {
            ((StartModeSwitchElement) view).setEventListener(this);
        } else if (view instanceof StartMouseStickElement) {
            ((StartMouseStickElement) view).setEventListener(this);
        } else if (view instanceof StartKeyMouseStickElement) {
            ((StartKeyMouseStickElement) view).setEventListener(this);
        } else if (view instanceof ViewGroup) {
            setupElementEventListener((ViewGroup) view);
        }
    }

    // Depth-first; the first BaseStartGameView found wins.
    private BaseStartGameView findGameView(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof BaseStartGameView) {
                return (BaseStartGameView) view;
            } else if (view instanceof ViewGroup) {
                BaseStartGameView found = findGameView((ViewGroup) view);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Finds the view tagged "game_view_mask".
     * @param viewGroup viewGroup
     * @return the mask view, or null
     */
    private View findGameViewMask(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); ++i) {
            View view = viewGroup.getChildAt(i);
            if (view.getTag() instanceof String && view.getTag().equals("game_view_mask")) {
                return view;
            } else if (view instanceof ViewGroup) {
                View found = findGameViewMask((ViewGroup) view);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // New elements go into mid with a 1:1 ratio, top-left bias and 10% of mid's height, and
    // applyEdit then applies their data. They are not recorded in viewsMid.
    private View findOrCreateView(String halfRef, String halfName) {
        if (halfRef.equals("#no_id")) {
            // create a new element for the tag name.
            Context context = getContext();
            ElementBuilder elementBuilder = StartElementFactory.createElementBuilder(halfName, context);
            if (elementBuilder != null) {
                if (mid != null) {
                    View view = elementBuilder
                            .dimensionRatio("1:1")
                            .horizontalBias(0.0f)
                            .verticalBias(0.0f)
                            .heightPercent(0.1f)
                            .build();
                    mid.addView(view);
                    return view;
                } else {
                    StartLog.w(TAG, "Error when findOrCreateView: " + halfName + " layout_mid not found in scene " + sceneId);
                }
            } else {
                StartLog.w(TAG, "Error when findOrCreateView: " + halfName + " builder not found in scene " + sceneId);
            }
        } else {
            return findViewById(ViewUtil.getResourceId(getContext(), R.id.class, halfRef));
        }
        return null;
    }

    // Build views are collected first and removed afterwards, so the tree is not changed while it
    // is walked.
    private void removeBuildViews() {
        if (mid != null) {
            ArrayList<View> buildViews = new ArrayList<>();
            findBuildViews(mid, buildViews);
            for (View buildView : buildViews) {
                ((ViewGroup) buildView.getParent()).removeView(buildView);
            }
        }
    }

    private void findBuildViews(ViewGroup viewGroup, ArrayList<View> buildViews) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            // A build view is an editable element carrying the tag_view_build tag; its children
            // are not searched.
            if (view instanceof EditableElement && view.getTag(R.id.tag_view_build) != null) {
                buildViews.add(view);
            } else if (view instanceof ViewGroup) {
                findBuildViews((ViewGroup)view, buildViews);
            }
        }
    }
}
