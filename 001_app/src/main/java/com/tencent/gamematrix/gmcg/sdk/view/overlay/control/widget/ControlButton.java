/*
 * A virtual control button that shows either a text label or an image with a pressed state.
 * Touching either child sends the button's key code to a KeyEventHandler on press and on release,
 * and it may vibrate on press. The images are downloaded from two URLs. The icon gets a
 * pressed/normal state drawable only once both images have arrived, and the label is then hidden.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.tencent.gamematrix.gmcg.base.download.image.CGImageLoader;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.CGVibratorUtil;
import com.tencent.gamematrix.gmcg.sdk.R;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.KeyEventHandler;

/**
 * 控制按钮对应的自定义view
 */
public class ControlButton extends FrameLayout {

    private static final String TAG = ControlButton.class.getSimpleName();

    /**
     * Both children fill the button; the text view is added after the icon, so it sits on top when
     * both are visible.
     */
    private AppCompatImageView mIconView;
    private AppCompatTextView mTextView;
    /**
     * Key code sent to the handler on press and release; it is 0 until setKey is called.
     */
    private int mKey;
    private KeyEventHandler mKeyEventHandler;
    /**
     * The two drawables are loaded on their own and may arrive in either order; the icon uses them
     * only when both are set.
     */
    private Drawable mNormalDrawable;
    private Drawable mPressedDrawable;

    private Vibrator mVibrator;
    /**
     * Both stay 0 until setVibrate is called.
     */
    private long mVibrateTime;
    private int mVibrateAmplitude;

    public ControlButton(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        mIconView = new AppCompatImageView(context);
        addView(mIconView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mTextView = new AppCompatTextView(context);
        mTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        mTextView.setBackgroundResource(R.drawable.background_virutal_button);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setBackgroundDrawable(ContextCompat.getDrawable(context,
                R.drawable.background_virutal_button));
        mTextView.setClickable(true);
        mTextView.setTextSize(10.0f);
        addView(mTextView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void onDrawableLoaded() {
        CGLog.d(TAG, "onDrawableLoaded");
        // Runs after each download callback, so only the second arrival builds the drawable. For
        // example, if the normal image arrives first nothing happens, and when the pressed image
        // then arrives the state list is set and the label hidden.
        if (mNormalDrawable != null && mPressedDrawable != null) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            // StateListDrawable picks the first matching entry and the empty state set matches
            // anything, so the pressed entry must be added before it.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, mPressedDrawable);
            stateListDrawable.addState(new int[]{}, mNormalDrawable);

            CGLog.d(TAG, "onDrawableLoaded setImageDrawable");
            mIconView.setImageDrawable(stateListDrawable);
            // Hiding the label, which sits on top, lets the image show and lets touches reach the
            // icon view.
            mTextView.setVisibility(GONE);
        }
    }

    public void setImageUrls(String normalImageUrl, String pressedImageUrl) {
        // Icon visibility depends only on the normal URL. With only a pressed URL, that image
        // still downloads, but the icon stays hidden.
        mIconView.setVisibility(TextUtils.isEmpty(normalImageUrl) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(normalImageUrl)) {
            CGImageLoader.get().download(this, normalImageUrl, drawable -> {
                mNormalDrawable = drawable;
                onDrawableLoaded();
            });
        }
        if (!TextUtils.isEmpty(pressedImageUrl)) {
            CGImageLoader.get().download(this, pressedImageUrl, drawable -> {
                mPressedDrawable = drawable;
                onDrawableLoaded();
            });
        }
    }

    public void setKey(int key) {
        mKey = key;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setKeyEventHandler(KeyEventHandler handler) {
        CGLog.d(TAG, "setKeyEventHandler" + handler);
        mKeyEventHandler = handler;

        View.OnTouchListener touchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                CGLog.v(TAG, "onTouch: " + event.getActionMasked());
                // Vibration happens only on the initial down, before the handler is called, and
                // only while the global option is on.
                if (WidgetOptions.isVibrateEnabled() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    CGVibratorUtil.vibrate(mVibrator, mVibrateTime, mVibrateAmplitude);
                }

                // Returning true on DOWN claims the gesture, so the later UP or CANCEL events
                // arrive here. CANCEL is treated like UP, so a gesture taken over by a parent
                // still releases the key. Other actions return false.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Setting the pressed state is what makes the state list drawable show the
                        // pressed image.
                        view.setPressed(true);
                        if (mKeyEventHandler != null) {
                            mKeyEventHandler.onKeyDown(mKey);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setPressed(false);
                        if (mKeyEventHandler != null) {
                            mKeyEventHandler.onKeyUp(mKey);
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        };
        // Both children get the same listener, so whichever one is on top and visible handles the
        // touch.
        mIconView.setOnTouchListener(touchListener);
        mTextView.setOnTouchListener(touchListener);
    }

    public void setText(String text) {
        // Empty text keeps any previous text but hides the label.
        if (!TextUtils.isEmpty(text)) {
            mTextView.setText(text);
        }
        mTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setVibrate(int vibrateTime, int vibrateAmplitude) {
        // The int duration is widened to long for the vibrator call.
        mVibrateTime = vibrateTime;
        mVibrateAmplitude = vibrateAmplitude;
    }
}
