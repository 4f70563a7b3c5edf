/*
 * Draws a four-way direction pad as a view and turns touches into key down and key up calls on a
 * KeyEventHandler. Its background is a level list with one image per pressed direction. The level
 * is set on press and reset on release. Images start from bundled resources and can be replaced by
 * downloaded ones. onSizeChanged builds four arm-shaped paths from the view size, and onTouchEvent
 * tests the first pointer against them to pick both the key code and the image level.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tencent.gamematrix.gmcg.base.download.image.CGImageLoader;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.CGVibratorUtil;
import com.tencent.gamematrix.gmcg.sdk.R;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.KeyEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 方向键
 */
public class ControlDpad extends View {

    private static final String TAG = ControlDpad.class.getSimpleName();
    /**
     * Positions in mKeyCodesMap; the default list holds up, down, left, right in that order.
     */
    private static final int INDEX_UP = 0;
    private static final int INDEX_DOWN = 1;
    private static final int INDEX_LEFT = 2;
    private static final int INDEX_RIGHT = 3;
    /**
     * Levels of mBackgroundDrawable; 0 shows the unpressed image and is also used when a press
     * lands outside every arm.
     */
    private static final int LEVEL_NORMAL = 0;
    private static final int LEVEL_UP = 1;
    private static final int LEVEL_DOWN = 2;
    private static final int LEVEL_LEFT = 3;
    private static final int LEVEL_RIGHT = 4;

    /**
     * Key code per direction, indexed by the INDEX_ constants. If setKeyCodesMap supplies a
     * shorter list, the later directions still show their pressed image but send no key.
     */
    private List<Integer> mKeyCodesMap = new ArrayList<Integer>() {
        {
            add(KeyEvent.KEYCODE_DPAD_UP);
            add(KeyEvent.KEYCODE_DPAD_DOWN);
            add(KeyEvent.KEYCODE_DPAD_LEFT);
            add(KeyEvent.KEYCODE_DPAD_RIGHT);
        }
    };

    /**
     * Rebuilt by onImageLoaded whenever any of the five images below changes, so it holds the
     * latest set.
     */
    private LevelListDrawable mBackgroundDrawable;
    private Drawable mNormalDrawable;
    private Drawable mUpDrawable;
    private Drawable mDownDrawable;
    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;

    // region need vibrate
    private Vibrator mVibrator;
    /**
     * Zero until setVibrate is called; passed to CGVibratorUtil on each press.
     */
    private long mVibrateTime;
    private int mVibrateAmplitude;
    // endregion

    private KeyEventHandler keyEventHandler;
    /**
     * Key code sent on the last ACTION_DOWN, or 0 when that press hit no arm or the arm had no
     * key.
     */
    private int downKeycode;

    /**
     * Touch areas of the four arms, rebuilt in onSizeChanged and empty until the view first gets a
     * size.
     */
    private final Path pathLeft = new Path();
    private final Path pathUp = new Path();
    private final Path pathRight = new Path();
    private final Path pathDown = new Path();
    private final Paint debugPaint = new Paint();
    private boolean debug = false;
    private final RectF rectLeft = new RectF();
    private final RectF rectUp = new RectF();
    private final RectF rectRight = new RectF();
    private final RectF rectDown = new RectF();

    public ControlDpad(Context context) {
        super(context);
        init(context);
    }

    /**
     * Only sets the flag read by onDraw; it does not request a redraw itself.
     */
    public void debug(boolean b) {
        debug = b;
    }

    /**
     * Also fetches the vibrator service. Calling it again puts the bundled images back in place of
     * any downloaded ones.
     */
    public void init(Context context) {
        debugPaint.setStyle(Paint.Style.FILL);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        mNormalDrawable = ContextCompat.getDrawable(context, R.mipmap.bg_normal_dpad);
        mUpDrawable = ContextCompat.getDrawable(context, R.mipmap.bg_pressed_dpad_up);
        mDownDrawable = ContextCompat.getDrawable(context, R.mipmap.bg_pressed_dpad_down);
        mLeftDrawable = ContextCompat.getDrawable(context, R.mipmap.bg_pressed_dpad_left);
        mRightDrawable = ContextCompat.getDrawable(context, R.mipmap.bg_pressed_dpad_right);

        onImageLoaded();
    }

    /**
     * Wraps the current five drawables in a new level list and makes it the background; each level
     * maps to exactly one image because low equals high. A new drawable starts at level 0, so an
     * image arriving during a press shows the normal state until the next touch.
     */
    private void onImageLoaded() {
        mBackgroundDrawable = new LevelListDrawable();
        mBackgroundDrawable.addLevel(LEVEL_NORMAL, LEVEL_NORMAL, mNormalDrawable);
        mBackgroundDrawable.addLevel(LEVEL_UP, LEVEL_UP, mUpDrawable);
        mBackgroundDrawable.addLevel(LEVEL_DOWN, LEVEL_DOWN, mDownDrawable);
        mBackgroundDrawable.addLevel(LEVEL_LEFT, LEVEL_LEFT, mLeftDrawable);
        mBackgroundDrawable.addLevel(LEVEL_RIGHT, LEVEL_RIGHT, mRightDrawable);
        setBackground(mBackgroundDrawable);
    }

    /**
     * In debug mode fills each arm in its own color: left red, up white, right black, down yellow.
     * View draws the background before onDraw, so these fills sit on top of it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (debug) {
            debugPaint.setColor(Color.RED);
            canvas.drawPath(pathLeft, debugPaint);

            debugPaint.setColor(Color.WHITE);
            canvas.drawPath(pathUp, debugPaint);

            debugPaint.setColor(Color.BLACK);
            canvas.drawPath(pathRight, debugPaint);

            debugPaint.setColor(Color.YELLOW);
            canvas.drawPath(pathDown, debugPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // For a 200x200 view x=y=100 and im=ir=50. Each arm runs from the center to one edge and
        // is 100 wide, so the corner squares such as (0,0)-(50,50) belong to no arm.
        int x = w / 2;
        int y = h / 2;
        int im = x / 2;
        int ir = y / 2;

        // Reset first so a resize replaces the old shapes instead of adding to them.
        pathLeft.reset();
        pathUp.reset();
        pathRight.reset();
        pathDown.reset();

        // region PATH_LEFT
        pathLeft.moveTo(x, y);
        // For 200x200 the left arm is (100,100), (50,50), (0,50), (0,150), (50,150), back to the
        // center.
        pathLeft.lineTo(x - ir, ir);
        pathLeft.lineTo(0, ir);

        pathLeft.lineTo(0, y + ir);
        pathLeft.lineTo(x - ir, y + ir);
        pathLeft.lineTo(x, y);

        // Hit testing uses the paths, not these bounding rects. For 200x200, left is
        // (0,50)-(100,150) and up is (50,0)-(150,100), so they share the square (50,50)-(100,100).
        pathLeft.computeBounds(rectLeft, true);
        // endregion

        // region PATH_UP
        pathUp.moveTo(x, y);
        // For 200x200 the up arm is (100,100), (50,50), (50,0), (150,0), (150,50).
        pathUp.lineTo(im, y - im);
        pathUp.lineTo(im, 0);

        pathUp.lineTo(x + im, 0);
        pathUp.lineTo(x + im, y - im);
        pathUp.lineTo(x, y);

        pathUp.computeBounds(rectUp, true);
        // endregion

        // region PATH_RIGHT
        pathRight.moveTo(x, y);
        // For 200x200 the right arm is (100,100), (150,50), (200,50), (200,150), (150,150).
        pathRight.lineTo(x + ir, y - ir);
        pathRight.lineTo(w, y - ir);

        pathRight.lineTo(w, y + ir);
        pathRight.lineTo(x + ir, y + ir);
        pathRight.lineTo(x, y);

        pathRight.computeBounds(rectRight, true);
        // endregion

        // region PATH_DOWN
        pathDown.moveTo(x, y);
        // For 200x200 the down arm is (100,100), (150,150), (150,200), (50,200), (50,150).
        pathDown.lineTo(x + im, y + im);
        pathDown.lineTo(x + im, h);

        pathDown.lineTo(x - im, h);
        pathDown.lineTo(x - im, y + im);
        pathDown.lineTo(x, y);

        pathDown.computeBounds(rectDown, true);
        // endregion
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CGLog.v(TAG, "onTouchEvent: " + event.getActionMasked());
        // Only ACTION_DOWN starts a press. ACTION_MOVE reaches the final return false, so sliding
        // onto another arm does not change the direction until the finger lifts and presses again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Vibrates before hit testing, so a touch in a corner outside every arm still
            // vibrates.
            if (WidgetOptions.isVibrateEnabled()) {
                CGVibratorUtil.vibrate(mVibrator, mVibrateTime, mVibrateAmplitude);
            }
            // Both stay 0 when no arm contains the point: no key is sent and the normal image is
            // shown.
            int keycode = 0;
            int level = 0;

            // Only the first pointer is tested. Arms are checked left, up, right, down, and the
            // first path containing the point wins.
            float x = event.getX(0);
            float y = event.getY(0);

            // pick the pressed direction from the touched area
            if (pathContains(pathLeft, x, y)) {
                // The size checks stop a short custom list from throwing; a missing entry leaves
                // keycode at 0.
                if (mKeyCodesMap.size() > INDEX_LEFT) {
                    keycode = mKeyCodesMap.get(INDEX_LEFT);
                }
                level = LEVEL_LEFT;

            } else if (pathContains(pathUp, x, y)) {
                if (mKeyCodesMap.size() > INDEX_UP) {
                    keycode = mKeyCodesMap.get(INDEX_UP);
                }
                level = LEVEL_UP;

            } else if (pathContains(pathRight, x, y)) {
                if (mKeyCodesMap.size() > INDEX_RIGHT) {
                    keycode = mKeyCodesMap.get(INDEX_RIGHT);
                }
                level = LEVEL_RIGHT;

            } else if (pathContains(pathDown, x, y)) {
                if (mKeyCodesMap.size() > INDEX_DOWN) {
                    keycode = mKeyCodesMap.get(INDEX_DOWN);
                }
                level = LEVEL_DOWN;
            }

            final Drawable background = mBackgroundDrawable;
            if (background != null) {
                background.setLevel(level);
            }

            // The touch is still consumed so the following ACTION_UP reaches this view and
            // restores the normal image.
            // Kept so the release reports the key that was sent on press.
            downKeycode = keycode;
            if (keycode == 0) {
                return true;
            }

            KeyEventHandler handler = keyEventHandler;
            if (handler != null) {
                handler.onKeyDown(keycode);
            }

            return true;

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Also runs for ACTION_CANCEL, so a gesture taken over elsewhere still restores the
            // normal image and releases the key.
            final Drawable background = mBackgroundDrawable;
            if (background != null) {
                background.setLevel(LEVEL_NORMAL);
            }

            final KeyEventHandler handler = keyEventHandler;
            // Skipped when the press sent no key.
            if (handler != null && downKeycode != 0) {
                handler.onKeyUp(downKeycode);
            }
            return true;
        }

        // Every other action, including ACTION_MOVE, is left unhandled.
        return false;
    }

    private boolean pathContains(Path path, float x, float y) {
        // Turns the path into a pixel region clipped to the view bounds, then tests the touch
        // point truncated to int; (49.9, 120.3) is tested as (49,120). A new Region is built on
        // every call.
        Region region = new Region();
        region.setPath(path, new Region(0, 0, getWidth(), getHeight()));
        return region.contains((int) x, (int) y);
    }

    /**
     * Each non-empty URL is downloaded on its own. Every completed download replaces one image and
     * rebuilds the whole background, so images can arrive in any order. Null or empty URLs keep
     * the current image.
     */
    public void setImageUrls(String normal, String up, String down, String left, String right) {
        // region normal
        if (!TextUtils.isEmpty(normal)) {
            CGImageLoader.get().download(this, normal, drawable -> {
                mNormalDrawable = drawable;
                onImageLoaded();
            });
        }
        // endregion

        // region up
        if (!TextUtils.isEmpty(up)) {
            CGImageLoader.get().download(this, up, drawable -> {
                mUpDrawable = drawable;
                onImageLoaded();
            });
        }
        // endregion

        // region down
        if (!TextUtils.isEmpty(down)) {
            CGImageLoader.get().download(this, down, drawable -> {
                mDownDrawable = drawable;
                onImageLoaded();
            });
        }
        // endregion

        // region left
        if (!TextUtils.isEmpty(left)) {
            CGImageLoader.get().download(this, left, drawable -> {
                mLeftDrawable = drawable;
                onImageLoaded();
            });
        }
        // endregion

        // region right
        if (!TextUtils.isEmpty(right)) {
            CGImageLoader.get().download(this, right, drawable -> {
                mRightDrawable = drawable;
                onImageLoaded();
            });
        }
        // endregion
    }

    /**
     * Copies the entries into a new list, so later changes to the caller's list have no effect. A
     * null or empty argument leaves no key codes, so presses only change the image.
     */
    public void setKeyCodesMap(List<Integer> keyCodesMap) {
        CGLog.d(TAG, "setKeyCodesMap");
        this.mKeyCodesMap = new ArrayList<>();
        if (keyCodesMap != null && !keyCodesMap.isEmpty()) {
            this.mKeyCodesMap.addAll(keyCodesMap);
        }
    }

    public void setKeyEventHandler(KeyEventHandler keyEventHandler) {
        this.keyEventHandler = keyEventHandler;
    }

    /**
     * The values are stored and apply from the next press.
     */
    public void setVibrate(int vibrateTime, int vibrateAmplitude) {
        mVibrateTime = vibrateTime;
        mVibrateAmplitude = vibrateAmplitude;
    }
}
