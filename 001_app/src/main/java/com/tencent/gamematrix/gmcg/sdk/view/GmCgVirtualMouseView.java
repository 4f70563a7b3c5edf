/*
 * Draws a cursor image inside a FrameLayout and moves it by changing layout margins. The icon's
 * hot spot is placed on the given coordinates. The cursor shows itself on the first move and hides
 * again once it has not moved for autoHideDelay. move and updateIcon both update the shared size,
 * hot spot and position fields and then reapply the same reused layout params. A repeating delayed
 * runnable handles the hiding.
 */
package com.tencent.gamematrix.gmcg.sdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.MainThread;

import com.tencent.gamematrix.gmcg.base.log.CGLog;

@SuppressLint("AppCompatCustomView")
public class GmCgVirtualMouseView extends ImageView {
    private static final String TAG = "GmCgVirtualMouseView";

    /**
     * Cursor size in pixels, taken from updateIcon; it is zero until the first successful decode.
     */
    private int mWidth = 0;
    private int mHeight = 0;

    // 形象点（热点）
    private int mHotSpotX = 0;
    private int mHotSpotY = 0;

    // 鼠标坐标
    private int mAxisX = 0;
    private int mAxisY = 0;

    // 默认的鼠标图片
    private final String defaultBase64Img = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAJcEhZcwAADsMAAA7DAcdvqGQAAADvSURBVFhH7ZKxCsIwFEVfpbgYf8C/cPIr/EV/wo516Sa4iFBdi0OLk2BBxUHfTVJq1erSJCA5UEheA/f0pkQkcgrCCS9cAYHBwqGEyO+MQwklABxJ1ALAgURTAFiWeBcAFiU+CwBLEu0Cl+vNhkS7ADgeT6YlvguAojiYlPgtALJsryS6pylQlme9qn7Cl6d7agGEEw3LeRTLPQfGFPSn+qAplEAVru5ZbDCTtfNaHzSFyJvhTCCiJFnCgVsQkdkW5L0+hQPVwhYCabpDC2v9xiL85QiXLZBY6alNeiO0wA3NiMKxHno8Ho/H828QPQCb01yyrCZLkQAAAABJRU5ErkJggg==";

    private final int defaultWidth = 32;
    private final int defaultHeight = 32;

    /**
     * One params object is mutated and reapplied on every update; its 32x32 starting size is
     * overwritten by updateLayoutParams.
     */
    private final FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(defaultWidth,
            defaultHeight);


    /**
     * Wall-clock time of the latest move; autoHideRunnable reads it to decide whether the cursor
     * has been idle long enough.
     */
    private long lastMoveTimestamp = 0;
    /**
     * 鼠标静止后隐藏时间 (ms)
     */
    private final long autoHideDelay = 5000;

    public GmCgVirtualMouseView(Context context) {
        super(context);
        init();
    }

    private void checkStatusAfterMove() {
        lastMoveTimestamp = System.currentTimeMillis();
        // A timer is started only when the cursor goes from hidden to shown, because while it is
        // visible the runnable keeps rescheduling itself. The remove call prevents two checks from
        // running in the same chain.
        if (!isShow()) {
            show();
            // 置 5s 后定时器检测是否需要隐藏
            removeCallbacks(autoHideRunnable);
            postDelayed(autoHideRunnable, autoHideDelay);
        }
    }

    /**
     * Example: the cursor is shown at t=0 and moved at t=3000. The check at 5000 tests 5000 >
     * 8000, fails and reposts. The check at 10000 tests 10000 > 8000 and hides the cursor, which
     * ends the chain.
     */
    Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShow()) {
                if (System.currentTimeMillis() > lastMoveTimestamp + autoHideDelay) {
                    hide();
                } else {
                    // 置 5s 后定时器检测是否需要隐藏
                    postDelayed(autoHideRunnable, autoHideDelay);
                }
            }
        }
    };

    private void hide() {
        setVisibility(GONE);
    }

    private void init() {
        // The default icon has its hot spot at (0,0), so the top-left corner marks the position.
        // The cursor starts hidden until the first move.
        updateIcon(defaultBase64Img, defaultWidth, defaultHeight, 0f, 0f);
        hide();
    }



    @MainThread
    public void move(float x, float y) {
        // Fractions are truncated, not rounded.
        this.mAxisX = (int) x;
        this.mAxisY = (int) y;

        updateLayoutParams();
        checkStatusAfterMove();
    }

    private boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    /**
     * 更新 this.setLayoutParams
     */
    private void updateLayoutParams() {
        mLayoutParams.gravity = Gravity.TOP;
        mLayoutParams.width = mWidth;
        mLayoutParams.height = mHeight;
        // Subtracting the hot spot puts that pixel of the icon on (x, y). For example, move(100,
        // 50) with hot spot (4, 2) gives leftMargin 96 and topMargin 48. Margins can be negative
        // near the edges.
        mLayoutParams.topMargin = mAxisY - mHotSpotY;
        mLayoutParams.leftMargin = mAxisX - mHotSpotX;
        setLayoutParams(mLayoutParams);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the cursor never consumes a touch, so touch handling continues
        // past it.
        return false;
    }

    /**
     * 更新鼠标图标
     *
     * @param base64Img 鼠标图片（Base64）
     * @param width     鼠标宽度
     * @param height    鼠标高度
     * @param hotSpotX  形象点（热点）
     * @param hotSpotY  形象点（热点）
     */
    @MainThread
    public void updateIcon(String base64Img, float width, float height, float hotSpotX, float hotSpotY) {
        // Any failure, such as bad Base64 or bytes that BitmapFactory cannot decode, is logged.
        // The previous image, size and hot spot then stay in place.
        try {
            // Decode Base64 string to byte array
            byte[] byteArray = Base64.decode(base64Img, Base64.DEFAULT);

            // Convert byte array to Bitmap
            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            if (bitmap == null) {
                throw new Exception("decode byteArray to Bitmap failed");
            }
            // 更新显示
            setImageBitmap(bitmap);
            // Size and hot spot are applied only after a successful decode, and are truncated to
            // whole pixels.
            this.mWidth = (int) width;
            this.mHeight = (int) height;
            this.mHotSpotX = (int) hotSpotX;
            this.mHotSpotY = (int) hotSpotY;

            updateLayoutParams();

        } catch (Exception e) {
            CGLog.e(TAG, "Error updating icon: " + e.getMessage());
        }
    }

}
