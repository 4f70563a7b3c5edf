/*
 * Draws a view element with PAG animations. On init it builds one hidden PAGView for each element
 * state in the element's material. Each view is wrapped in a session whose play mode picks the
 * subclass, and the view is added to the owner. paint queues events, and checkAndTryDrawNext
 * decides when the oldest event may replace the running animation. invalidateSession then switches
 * the shown session to the one for that event's state. Animation end and repeat callbacks go
 * through the handler and drain the queue again. Text, image, position, size and visibility are
 * cached on the painter, so every draw reapplies them to the current session.
 */
package com.tencent.nba2kol2.start.plugin.base.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;

import logging.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

import org.libpag.PAGFile;
import org.libpag.PAGImage;
import org.libpag.PAGText;
import org.libpag.PAGView;

public class PAGPainter implements IPainter, PAGView.PAGViewListener, PAGView.PAGFlushListener {

    private Context context;
    private ViewElement paintedView;
    private ViewGroup ownerView;
    /**
     * Holds one session per element state whose file loaded. A state without an entry hides the
     * current session when it is painted.
     */
    private Map<Keywords.ViewElementState, PainterSession> painterSession = new HashMap<>();
    /**
     * Session shown for the latest drawn event. It is null before the first draw and after an
     * event for a state that has no session.
     */
    private PainterSession currentSession = null;
    private boolean init = false;

    private String image = "";
    private String text = "";
    private int x = 0;
    private int y = 0;
    private int width = 0;
    private int height = 0;

    /**
     * True only while the last setVisibility call passed VISIBLE. It starts false, so events drawn
     * earlier only switch sessions and are drawn once the painter turns visible.
     */
    private boolean isDrawable = false;

    public PAGPainter(Context context, ViewElement paintedView) {
        this.context = context;
        this.paintedView = paintedView;
    }

    //最新绘制的事件
    private DrawableEvent currentDrawableEvent;

    //绘制的队列
    private LinkedList<DrawableEvent> pendingDrawing = new LinkedList<>();

    //保留的前面n个
    private int drawableKeptCount = 1;

    /**
     * Created without a Looper, so it posts to the looper of the thread that built the painter.
     */
    private Handler handler = new Handler();

    @Override
    public void init(ViewGroup owner, int x, int y, int width, int height) {
        // Once init succeeds, later calls do nothing. If onInitPainter returns false, init stays
        // false and a later call tries again with fresh bounds.
        if (init) {
            return;
        }
        this.ownerView = owner;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        boolean initResult = paintedView.onInitPainter(this);
        if (initResult) {
            initPainterSession(paintedView.getMaterial());
            init = true;
        }
    }

    /**
     * Decides whether the oldest queued event may take over. When nothing is playing, it draws at
     * once. While a session that can't be interrupted is playing, it waits as long as the queue
     * holds at most drawableKeptCount events, which is 1. A second event, or an interruptible
     * session, stops the playback and draws. Example: a once-session is playing with one event
     * queued, so the event waits for onAnimationEnd; with two queued, playback stops and the older
     * event is drawn.
     */
    private void checkAndTryDrawNext() {
        if (pendingDrawing.size() <= 0) {
            return;
        }
        if (currentSession != null && currentSession.isPlaying()) {
            if (pendingDrawing.size() <= drawableKeptCount && currentSession != null && !currentSession.canInterrupt()) {
                return;
            }
            if (currentSession != null) {
                currentSession.stop();
            }
            tryDrawNext();
        } else {
            tryDrawNext();
        }
    }

    /**
     * Play mode picks the subclass: repeat loops and can be interrupted, rotate-by-move turns an
     * angle into progress, and once or any other mode plays a single time from the start.
     */
    private PainterSession createSession(PAGView pagView, PainterFileInfo fileInfo) {
        Keywords.PAGPlayMode pagPlayMode = fileInfo.getMode();
        switch (pagPlayMode) {
            case PAG_PLAY_MODE_REPEAT:
                return new RepeatedPainterSession(pagView, fileInfo);
            case PAG_PLAY_MODE_ROTATE_BY_MOVE:
                return new RotatePainterSession(pagView, fileInfo);
            case PAG_PLAY_MODE_ONCE:
            default:
                return new PainterSession(pagView, fileInfo);
        }
    }

    private void initPainterSession(Map<Keywords.ViewElementState, PainterFileInfo> material) {
        painterSession.clear();
        for (Map.Entry<Keywords.ViewElementState, PainterFileInfo> key : material.entrySet()) {
            PainterFileInfo painterFileInfo = key.getValue();
            // Files are fetched by name through the shared cache. An entry whose file can't be
            // loaded is skipped and gets no session.
            PAGFile pagFile = PAGFileCache.getInstance().tryLoad(context, painterFileInfo.getName());
            if (pagFile == null) {
                continue;
            }

            //新建相关的view， 和后期的session
            PAGView pagView = new PAGView(context);

            pagView.setVisibility(View.INVISIBLE);
            // A generated id keeps every view distinct; PainterSession.equals and hashCode compare
            // these ids.
            pagView.setId(View.generateViewId());
            //与父亲一样的层高
            pagView.setZ(paintedView.getTranslationZ());

            pagView.setPath(pagFile.path());
            //添加到界面上
            ownerView.addView(pagView);
            // This painter listens to every session's view, so end and repeat callbacks from any
            // of them drive the queue.
            pagView.addListener(this);
            pagView.addPAGFlushListener(this);

            PainterSession session = createSession(pagView, painterFileInfo);
            // Each session starts turned off and laid out to the bounds given to init.
            session.turnOff();
            session.setLayout(x, y, width, height);
            painterSession.put(key.getKey(), session);

        }
    }

    /**
     * Makes the event's state current. A different session takes over by turning the old one off.
     * The new one is turned on and drawn only while the painter is visible. The event is kept so
     * setVisibility can draw it later.
     */
    private void invalidateSession(DrawableEvent newEvent) {
        Keywords.ViewElementState viewElementState = newEvent.getViewElementState();
        if (painterSession.containsKey(viewElementState)) {
            PainterSession targetSession = painterSession.get(viewElementState);
            // Session equality compares view id and file info. When the same session stays
            // current, it is not turned off and back on.
            if (currentSession == null || !currentSession.equals(targetSession)) {
                if (currentSession != null) {
                    currentSession.turnOff();
                }
                currentSession = targetSession;
            }
            if (isDrawable) {
                currentSession.turnOn();
                currentSession.draw(newEvent, x, y, width, height);
            }
            currentDrawableEvent = newEvent;
        } else {
            if (currentSession != null) {
                currentSession.turnOff();
                currentSession = null;
            }
            currentDrawableEvent = null;
        }
    }

    @Override
    public boolean isInit() {
        return init;
    }

    @Override
    public void paint(DrawableEvent newEvent) {
        // Skips an event that would only restart the same looping animation. This happens when the
        // current session is on and interruptible, and the event's state maps to a session with
        // equal file info.
        if (currentSession != null && currentSession.isTurnOn) {
            if (newEvent != null) {
                Keywords.ViewElementState viewElementState = newEvent.getViewElementState();
                if (painterSession.containsKey(viewElementState)) {
                    PainterSession targetSession = painterSession.get(viewElementState);
                    if (currentSession.canInterrupt()) {
                        if (currentSession.getFileInfo().equals(targetSession.getFileInfo())) {
                            return;
                        }
                    }
                }
            }
        }
        AppLogger.debugf("paint event %s", newEvent.getViewState());
        // The event is queued even while something plays; checkAndTryDrawNext decides whether it
        // runs now or after the current animation ends.
        pendingDrawing.add(newEvent);
        checkAndTryDrawNext();
    }

    /**
     * Stops every view, unregisters this painter from it and frees its cache. Each view is removed
     * from the owner in a posted runnable. Sessions and handler callbacks are then cleared, and
     * init is reset so init can run again.
     */
    @Override
    public void release() {
        if (painterSession != null) {
            for (PainterSession painterSessionE : painterSession.values()) {
                if (painterSessionE != null) {
                    if (painterSessionE.pagView != null) {
                        painterSessionE.pagView.stop();
                        painterSessionE.pagView.removeListener(this);
                        painterSessionE.pagView.removePAGFlushListener(this);
                        painterSessionE.pagView.freeCache();
                        if (ownerView != null) {
                            // Posted: release runs while the owner may be detaching its children.
                            final ViewGroup owner = ownerView;
                            final PAGView pagView = painterSessionE.pagView;
                            owner.post(new Runnable() {
                                @Override
                                public void run() {
                                    owner.removeView(pagView);
                                }
                            });
                        }
                        // With the view nulled, a setText, setImage or flush task that runs later
                        // finds no view and does nothing.
                        painterSessionE.pagView = null;
                    }
                }
            }
            painterSession.clear();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // The animation callbacks check for a null handler, so callbacks that arrive after
            // release post nothing.
            handler = null;
        }
        currentSession = null;
        init = false;
    }

    private void tryDrawNext() {
        if (pendingDrawing.size() <= 0) {
            return;
        }
        // The queue is first in, first out: the oldest waiting event is drawn next.
        DrawableEvent event = pendingDrawing.poll();
        invalidateSession(event);
    }

    /**
     * The image is stored even before init, so the next draw applies it. Only the current session
     * is updated right away.
     */
    @Override
    public void setImage(String image) {
        if (this.image == image) {
            return;
        }
        this.image = image;
        if (init && currentSession != null) {
            currentSession.setImage(image);
        }
    }

    @Override
    public void setText(String text) {
        if (text == this.text) {
            return;
        }
        this.text = text;
        if (init && currentSession != null) {
            currentSession.setText(text);
        }
    }

    /**
     * Any value other than VISIBLE counts as hidden. When the painter turns visible after being
     * hidden, the last event is drawn again, because invalidateSession skipped the draw while
     * hidden.
     */
    @Override
    public void setVisibility(int visibility) {
        boolean wasDrawable = isDrawable;
        isDrawable = visibility == View.VISIBLE;
        if (currentSession != null) {
            if (isDrawable) {
                currentSession.turnOn();
                if (!wasDrawable && currentDrawableEvent != null) {
                    currentSession.draw(currentDrawableEvent, x, y, width, height);
                }
            } else {
                currentSession.turnOff();
            }
        }
    }

    /**
     * Only the current session moves now. Other sessions get the new bounds through setLayout
     * inside their next draw.
     */
    @Override
    public void updatePosition(int x, int y) {
        this.x = x;
        this.y = y;
        if (init) {
            if (currentSession != null) {
                currentSession.setLayout(x, y, width, height);
            }
        }
    }

    @Override
    public void updateSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (init) {
            if (currentSession != null) {
                currentSession.setLayout(x, y, width, height);
            }
        }
    }

    /**
     * Owns one PAGView and the file info for one element state. The base session plays once from
     * progress 0 and can't be interrupted; subclasses change onDraw and canInterrupt. isTurnOn
     * records whether the painter wants this view shown.
     */
    public class PainterSession {

        protected PAGView pagView;

        protected PainterFileInfo fileInfo;

        private boolean isTurnOn = false;

        /**
         * Always VISIBLE; turnOn restores the view to this value.
         */
        private int visibility = View.VISIBLE;

        public PainterSession(PAGView pagView, PainterFileInfo fileInfo) {
            this.pagView = pagView;
            this.fileInfo = fileInfo;
        }

        /**
         * Decodes the image on the calling thread, then replaces the layer and flushes in an
         * AsyncTask. A zero-length url or an image that can't be decoded changes nothing.
         */
        public void setImage(String url) {
            if (pagView != null) {
                if (url.length() > 0) {
                    PAGImage pagImage = createPAGBitmap(url);
                    if (pagImage != null) {
                        new AsyncTask() {
                            @Override
                            protected Object doInBackground(Object[] objects) {
                                try {
                                    if (pagView != null) {
                                        setImage(pagView, new PAGImage[]{pagImage}, fileInfo.getLayerIndex());
                                        pagView.flush();
                                    }
                                } catch (RuntimeException e) {
                                    AppLogger.error("PAG setImage error: " + e.getMessage());
                                }
                                return null;
                            }
                        }.execute();
                    }
                }
            }
        }

        private PAGImage createPAGBitmap(String url) {
            AssetManager assetManager = context.getAssets();
            // The asset path is the image_path string resource followed by url. A failed open
            // gives an IOException and a failed decode gives null; both make this return null.
            String realPath = context.getString(R.string.image_path) + url;
            try (InputStream inputStream = assetManager.open(realPath)) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (bitmap == null) {
                    return null;
                }
                return PAGImage.FromBitmap(bitmap);
            } catch (IOException e) {
                AppLogger.exception(e);
                return null;
            }
        }

        /**
         * Returns false so a once-animation finishes before the next event, unless more events
         * pile up in the queue.
         */
        public boolean canInterrupt() {
            return false;
        }

        /**
         * Applies layout and content first, then onDraw starts playback or seeks, and a background
         * flush renders the result.
         */
        public void draw(DrawableEvent event, int thisX, int thisY, int thisWidth, int thisHeight) {
            AppLogger.debugf("draw %s", fileInfo.getName());
            drawInternal(thisX, thisY, thisWidth, thisHeight);
            onDraw(event);
            triggerFlush();
        }

        public void drawInternal(int x, int y, int width, int height) {
            if (pagView == null || fileInfo == null) {
                return;
            }
            // Visibility follows isTurnOn, so a draw on a session that is turned off keeps its
            // view hidden.
            pagView.setVisibility(isTurnOn ? View.VISIBLE : View.INVISIBLE);
            setText(text);
            setImage(image);
            setLayout(x, y, width, height);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PainterSession)) {
                return false;
            }
            PainterSession oes = (PainterSession) o;
            // A released session has no view, so it equals only itself.
            if (pagView == null || oes.pagView == null) {
                return false;
            }
            return pagView.getId() == oes.pagView.getId() && fileInfo.equals(oes.fileInfo);
        }

        public PainterFileInfo getFileInfo() {
            return fileInfo;
        }

        @Override
        public int hashCode() {
            return Objects.hash(pagView != null ? pagView.getId() : 0, fileInfo);
        }

        public boolean isPlaying() {
            if (pagView != null) {
                return pagView.isPlaying();
            }
            return false;
        }

        public void onDraw(DrawableEvent event) {
            play();
        }

        public void play() {
            if (pagView != null) {
                // Resets progress to 0 so each draw restarts from the first frame.
                pagView.setProgress(0);
                pagView.play();
            }
        }

        /**
         * The layer index counts from the end of the file's images. A nonzero number n replaces
         * image numImages minus n; zero replaces image 0; NONE does nothing. Example: with 3
         * images and number 1, image 2 is replaced. A number above numImages, or an empty array,
         * is logged and skipped.
         */
        public void setImage(PAGView pagView, PAGImage[] images, Keywords.ImageLayerIndex index) {
            PAGFile pagFile = (PAGFile) pagView.getComposition();
            if (index != Keywords.ImageLayerIndex.IMAGE_LAYER_NONE && pagFile != null) {
                int length = pagFile.numImages();
                if (images.length <= 0 || length < index.getNumber()) {
                    AppLogger.error("index is over bounds");
                } else {
                    PAGImage bitmap = images[0];
                    if (bitmap == null) {
                        return;
                    }
                    if (bitmap != null) {
                        if (index.getNumber() != 0) {
                            pagFile.replaceImage(length - index.getNumber(), bitmap);
                        } else {
                            pagFile.replaceImage(0, bitmap);
                        }
                    } else {
                        AppLogger.error("Cannot create pag image from" + images[0]);
                    }
                }
            }
        }

        /**
         * Scales around the centre of the box. Example: at scale 150, a 100x40 box at (10,20)
         * gives dx 25 and dy 10. The view is placed at (-15,10) with size 150x60. The layout is
         * reapplied only when the position differs, or when the current params' width or height
         * differs from the unscaled size passed in.
         */
        public void setLayout(int x, int y, int width, int height) {
            if (pagView == null || fileInfo == null) {
                return;
            }
            float scaleCoefficient = fileInfo.getScale() / 100.0f;
            float dx = (scaleCoefficient - 1.0f) * width / 2.0f;
            float dy = (scaleCoefficient - 1.0f) * height / 2.0f;
            float finalX = x - dx;
            float finalY = y - dy;
            float currentX = pagView.getX();
            float currentY = pagView.getY();
            boolean layoutChanged = false;
            layoutChanged |= currentX != finalX || currentY != finalY;
            ViewGroup.LayoutParams viewLayout = pagView.getLayoutParams();
            if (viewLayout != null) {
                layoutChanged |= viewLayout.width != width || viewLayout.height != height;
            }
            if (layoutChanged) {
                pagView.setX(finalX);
                pagView.setY(finalY);
                // The scaled size is cast to int, so fractional pixels are cut off.
                ViewGroup.LayoutParams params = new ConstraintLayout.LayoutParams((int) (width * scaleCoefficient), (int) (height * scaleCoefficient));
                pagView.setLayoutParams(params);
            }
        }

        /**
         * Replaces the text and flushes in an AsyncTask, so this call returns before the view
         * updates.
         */
        public void setText(String text) {
            if (pagView != null) {
                new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] objects) {
                        try {
                            if (pagView != null) {
                                setText(pagView, new String[]{text});
                                pagView.flush();
                            }
                        } catch (RuntimeException e) {
                            AppLogger.error("PAG setText error: " + e.getMessage());
                        }
                        return null;
                    }
                }.execute();
            }
        }

        /**
         * Writes names[i] into text layer i and keeps that layer's other text attributes. Layers
         * without text data are skipped; a single name touches only layer 0.
         */
        public void setText(PAGView pagView, String[] names) {
            if (pagView != null && names.length > 0) {
                PAGFile pagFile = (PAGFile) pagView.getComposition();
                if (pagFile != null) {
                    for (int i = 0; i < names.length; i++) {
                        PAGText text = pagFile.getTextData(i);
                        if (text != null) {
                            text.text = names[i];
                            pagFile.replaceText(i, text);
                        }
                    }
                }
            }
        }

        public void stop() {
            if (pagView != null) {
                pagView.stop();
            }
        }

        /**
         * Renders the current frame in the background after draw has set content and progress.
         */
        public void triggerFlush() {
            if (pagView != null) {
                new AsyncTask() {
                    @Override
                    protected Object doInBackground(Object[] objects) {
                        try {
                            if (pagView != null) {
                                pagView.flush();
                            }
                        } catch (RuntimeException e) {
                            AppLogger.error("PAG flush error: " + e.getMessage());
                        }
                        return null;
                    }
                }.execute();
            }
        }

        public void turnOff() {
            isTurnOn = false;
            if (pagView != null) {
                // The view is only touched when its visibility actually changes.
                if (pagView.getVisibility() != View.INVISIBLE) {
                    pagView.setVisibility(View.INVISIBLE);
                }
            }
        }

        public void turnOn() {
            AppLogger.debug("turn on");
            isTurnOn = true;
            if (pagView != null) {
                if (pagView.getVisibility() != visibility) {
                    pagView.setVisibility(visibility);
                }
            }
        }
    }

    @Override
    public void onAnimationStart(PAGView pagView) {
    }

    /**
     * Posted to the handler so the queue is drained on the handler's thread after this callback
     * returns.
     */
    @Override
    public void onAnimationEnd(PAGView pagView) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    checkAndTryDrawNext();
                }
            });
        }
    }

    @Override
    public void onAnimationCancel(PAGView pagView) {
    }

    @Override
    public void onAnimationRepeat(PAGView pagView) {
        // Each loop of a repeating view is another point where a queued event can take over.
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    checkAndTryDrawNext();
                }
            });
        }
    }

    @Override
    public void onAnimationUpdate(PAGView pagView) {
    }

    @Override
    public void onFlush() {
    }

    /**
     * Seeks instead of playing: the angle in radians over 2π gives the progress, so π/2 gives
     * 0.25. It never calls play, so the view does not report playing and the next event draws at
     * once. The event must carry an angle.
     */
    public class RotatePainterSession extends PainterSession {

        public RotatePainterSession(PAGView pagView, PainterFileInfo fileInfo) {
            super(pagView, fileInfo);
        }

        @Override
        public void onDraw(DrawableEvent event) {
            // 旋转角度(弧度)换算为播放进度
            double rotate = event.getRotateAngle() / 2 / Math.PI;
            pagView.setProgress(rotate);
        }
    }

    /**
     * Loops until another event interrupts it. In PAG, a repeat count of 0 means the animation
     * repeats without end.
     */
    public class RepeatedPainterSession extends PainterSession {

        public RepeatedPainterSession(PAGView pagView, PainterFileInfo fileInfo) {
            super(pagView, fileInfo);
        }

        @Override
        public boolean canInterrupt() {
            return true;
        }

        @Override
        public void onDraw(DrawableEvent event) {
            pagView.setRepeatCount(0);
            play();
        }
    }

}
