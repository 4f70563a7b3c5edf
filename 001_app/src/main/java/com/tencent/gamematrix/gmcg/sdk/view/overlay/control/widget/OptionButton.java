/*
 * An overlay button that shows either a text label or a downloaded icon and reports each release
 * to an OptionEventHandler. Up to four icons are combined into one LevelListDrawable whose level
 * follows the pressed and enabled state; once that drawable exists the text view is hidden. For
 * the two toggle types the enabled flag is read from WidgetOptions when the view is attached,
 * flipped on each release, and passed to the handler with the option type. The type and labels
 * should be set before the view is attached, since attaching reads them to choose the starting
 * icon level and label.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.tencent.gamematrix.gmcg.base.download.image.CGImageLoader;
import com.tencent.gamematrix.gmcg.base.log.CGLog;
import com.tencent.gamematrix.gmcg.base.utils.CGVibratorUtil;
import com.tencent.gamematrix.gmcg.sdk.R;
import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler.OptionEventHandler;

public class OptionButton extends FrameLayout {
    private static final String TAG = "OptionButton";
    /**
     * Levels of the icon drawable: 0 and 1 are the normal and pressed icons while enabled, 2 and 3
     * the same pair while disabled.
     */
    private static final int LEVEL_NORMAL = 0;
    private static final int LEVEL_PRESS = 1;
    private static final int LEVEL_NORMAL_DISABLE = 2;
    private static final int LEVEL_PRESS_DISABLE = 3;
    private AppCompatImageView mIconView;
    private AppCompatTextView mTextView;
    private OptionEventHandler mOptionEventHandler;
    /**
     * Both labels start empty so that setText can keep an earlier value when it is given an empty
     * string.
     */
    private String mText = "";
    private String mTextDisable = "";
    private OptionWidgetType mOptionType = OptionWidgetType.UNKNOWN;
    /**
     * Stays null until both the normal and pressed icons have arrived; every use checks for null,
     * so touches before then only change the flag and label.
     */
    private LevelListDrawable mIconLevelListDrawable;

    private Drawable mNormalDrawable;
    private Drawable mPressedDrawable;
    private Drawable mNormalDisableDrawable;
    private Drawable mPressedDisableDrawable;

    /**
     * Changed only for toggle types; other types keep it true, so their clicks always report true.
     */
    private boolean mEnable = true;
    private long mVibrateTime;
    private int mVibrateAmplitude;
    private Vibrator mVibrator;

    public OptionButton(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The system vibrator is looked up once here and reused on every press.
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        mIconView = new AppCompatImageView(context);
        addView(mIconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The text view is added after the icon and fills the same area, so it is drawn on top
        // until onDrawableLoaded hides it.
        mTextView = new AppCompatTextView(context);
        mTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        mTextView.setBackgroundResource(R.drawable.background_virutal_button);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.background_virutal_button));
        mTextView.setClickable(true);
        mTextView.setTextSize(10);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }


    /**
     * Runs on every attach, so a toggle re-reads the shared option each time the view comes back
     * to a window instead of keeping its last local value.
     */
    private void initEnableStatus() {
        CGLog.d(TAG, "initEnableStatus");
        if (mOptionType == OptionWidgetType.TOGGLE_VIBRATE) {
            mEnable = WidgetOptions.isVibrateEnabled();
        } else if (mOptionType == OptionWidgetType.TOGGLE_VISIBILITY) {
            mEnable = WidgetOptions.getControllerVisibility();
        }
        // Non-toggle types skip this, so their icon level and label are left as they were.
        if (isToggleOption()) {
            if (mIconLevelListDrawable != null) {
                if (mEnable) {
                    mIconLevelListDrawable.setLevel(LEVEL_NORMAL);
                } else {
                    mIconLevelListDrawable.setLevel(LEVEL_NORMAL_DISABLE);
                }
            }
            mTextView.setText(mEnable ? mText : mTextDisable);

        }
    }

    private boolean isToggleOption() {
        return mOptionType == OptionWidgetType.TOGGLE_VIBRATE
                || mOptionType == OptionWidgetType.TOGGLE_VISIBILITY;
    }

    /**
     * Runs after each download, in whatever order they finish. Example: if the normal icon comes
     * first it returns early; when the pressed icon comes a two-level drawable is built; each
     * later disabled icon rebuilds it, and levels 2 and 3 are added only once both disabled icons
     * are present.
     */
    private void onDrawableLoaded() {
        CGLog.d(TAG, "onDrawableLoaded");
        if (mNormalDrawable == null || mPressedDrawable == null) {
            return;
        }
        mIconLevelListDrawable = new LevelListDrawable();
        mIconLevelListDrawable.addLevel(LEVEL_NORMAL, LEVEL_NORMAL, mNormalDrawable);
        mIconLevelListDrawable.addLevel(LEVEL_PRESS, LEVEL_PRESS, mPressedDrawable);
        if (mNormalDisableDrawable != null && mPressedDisableDrawable != null) {
            mIconLevelListDrawable.addLevel(LEVEL_NORMAL_DISABLE, LEVEL_NORMAL_DISABLE, mNormalDisableDrawable);
            mIconLevelListDrawable.addLevel(LEVEL_PRESS_DISABLE, LEVEL_PRESS_DISABLE, mPressedDisableDrawable);
        }
        CGLog.d(TAG, "onDrawableLoaded setImageDrawable");
        mIconView.setImageDrawable(mIconLevelListDrawable);
        mTextView.setVisibility(View.GONE);
    }

    private void toggle() {
        mEnable = !mEnable;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initEnableStatus();
    }

    public void setImageUrls(String normalImageUrl, String pressedImageUrl, String normalDisableImageUrl, String pressedDisableImageUrl) {
        // Without a normal URL the icon view is hidden, and the other icons alone can never build
        // the level list because onDrawableLoaded needs the normal one.
        mIconView.setVisibility(TextUtils.isEmpty(normalImageUrl) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(normalImageUrl)) {
            CGImageLoader.get().download(this, normalImageUrl, normalDrawable -> {
                mNormalDrawable = normalDrawable;
                onDrawableLoaded();
            });
        }
        if (!TextUtils.isEmpty(pressedImageUrl)) {
            CGImageLoader.get().download(this, pressedImageUrl, pressedDrawable -> {
                mPressedDrawable = pressedDrawable;
                onDrawableLoaded();
            });
        }

        if (!TextUtils.isEmpty(normalDisableImageUrl)) {
            CGImageLoader.get().download(this, normalDisableImageUrl, normalDisableDrawable -> {
                mNormalDisableDrawable = normalDisableDrawable;
                onDrawableLoaded();
            });
        }
        if (!TextUtils.isEmpty(pressedDisableImageUrl)) {
            CGImageLoader.get().download(this, pressedDisableImageUrl, pressedDisableDrawable -> {
                mPressedDisableDrawable = pressedDisableDrawable;
                onDrawableLoaded();
            });
        }
    }

    /**
     * One listener is set on both child views, because either may be the one showing. DOWN, UP and
     * CANCEL are consumed; any other action returns false.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setOptionEventHandler(OptionEventHandler optionEventHandler) {
        CGLog.d(TAG, "setOptionEventHandler" + optionEventHandler);
        mOptionEventHandler = optionEventHandler;
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CGLog.v(TAG, "onTouch: " + event.getActionMasked());
                // Vibration follows the shared vibrate option read at press time, not this
                // button's own flag.
                if (WidgetOptions.isVibrateEnabled() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    CGVibratorUtil.vibrate(mVibrator, mVibrateTime, mVibrateAmplitude);
                }
                boolean action = false;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        action = true;
                        // A press keeps the enabled or disabled half of the levels: 1 when
                        // enabled, 3 when disabled.
                        if (isToggleOption()) {
                            if (mIconLevelListDrawable != null) {
                                if (mEnable) {
                                    mIconLevelListDrawable.setLevel(LEVEL_PRESS);
                                } else {
                                    mIconLevelListDrawable.setLevel(LEVEL_PRESS_DISABLE);
                                }
                            }
                        } else {
                            if (mIconLevelListDrawable != null) {
                                mIconLevelListDrawable.setLevel(LEVEL_PRESS);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // CANCEL is handled the same as UP, so a cancelled gesture also flips a toggle
                    // and calls onClick.
                    case MotionEvent.ACTION_CANCEL:
                        action = true;
                        if (isToggleOption()) {
                            // The flag is flipped before the icon, label and handler are updated,
                            // so the handler gets the new state. Example: an enabled toggle is
                            // released, the flag becomes false, level 2 and the disabled label are
                            // shown, and onClick receives false.
                            toggle();
                            if (mIconLevelListDrawable != null) {
                                if (mEnable) {
                                    mIconLevelListDrawable.setLevel(LEVEL_NORMAL);
                                } else {
                                    mIconLevelListDrawable.setLevel(LEVEL_NORMAL_DISABLE);
                                }
                            }
                            mTextView.setText(mEnable ? mText : mTextDisable);
                            if (mOptionEventHandler != null) {
                                mOptionEventHandler.onClick(mOptionType, mEnable);
                            }

                        } else {
                            if (mIconLevelListDrawable != null) {
                                mIconLevelListDrawable.setLevel(LEVEL_NORMAL);
                            }
                            if (mOptionEventHandler != null) {
                                mOptionEventHandler.onClick(mOptionType, mEnable);
                            }
                        }
                        break;
                }
                return action;
            }
        };
        mIconView.setOnTouchListener(onTouchListener);
        mTextView.setOnTouchListener(onTouchListener);
    }

    /**
     * For toggle types this must come before attach, because initEnableStatus reads the type to
     * decide which shared option to load.
     */
    public void setOptionType(OptionWidgetType optionType) {
        mOptionType = optionType;
    }

    /**
     * Empty arguments keep the earlier values, and the text view is shown only while a non-empty
     * enabled label is stored. Example: setText("", "Off") on a new button stores the disabled
     * label but hides the text view.
     */
    public void setText(String text, String textDisable) {
        if (!TextUtils.isEmpty(text)) {
            mText = text;
            mTextView.setText(text);
        }
        if (!TextUtils.isEmpty(textDisable)) {
            mTextDisable = textDisable;
        }
        mTextView.setVisibility(TextUtils.isEmpty(mText) ? GONE : VISIBLE);
    }

    /**
     * Both values are passed unchanged to CGVibratorUtil on each press and stay 0 until this is
     * called.
     */
    public void setVibrate(int time, int amplitude) {
        mVibrateTime = time;
        mVibrateAmplitude = amplitude;
    }
}
