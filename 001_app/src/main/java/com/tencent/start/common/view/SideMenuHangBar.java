/*
 * Lets the user pick a hang time in whole minutes with a SeekBar and minus/plus buttons, and
 * stores each value under LAST_HANG_SETTING_KEY. onFinishInflate finds the child views and wires
 * the listeners. setup must then supply storage and the listener before any change, since
 * onProgressChanged and the button handlers use both without null checks. Every progress change
 * goes through onProgressChanged into updateProgress, which saves nothing itself but rewrites the
 * label, repositions the align target after layout, and caps the secondary progress. While
 * disabled, the whole group intercepts touches and shows tipText.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.start.AppResources;

import app.alerts.StringsKt;
import app.alerts.ToastUtils;

import app.storage.KeyValueStore;

import app.common.StringUtil;

/**
 * The side menu hang time seek bar.
 */
public class SideMenuHangBar extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    /**
     * onCommit receives the progress at the start and at the end of a drag. onStep receives the
     * old and new value of a single button tap. Hold-to-repeat ticks call neither.
     */
    public interface HangChangeListener {
        public void onCommit(int start, int end);
        
        public void onStep(int prev, int current);
    }
    
    public static final String LAST_HANG_SETTING_KEY = "last_hang_setting";
    
    public SeekBar seekBar;
    public TextView valueText;
    public Button decreaseButton;
    public Button increaseButton;
    public String tipText;
    /** 当前的二级进度 */
    public int secondaryProgress = 0;
    /**
     * Progress captured in onStartTrackingTouch, so onCommit can report where the drag began.
     */
    public int trackingStartProgress = 1;
    public boolean disabled = false;
    /**
     * Both stay null until setup runs.
     */
    public KeyValueStore storage = null;
    public HangChangeListener listener = null;
    
    public SideMenuHangBar(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }
    
    public SideMenuHangBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }
    
    public SideMenuHangBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }
    
    /**
     * Centres the view horizontally over the seek bar position of the given progress.
     */
    public final void alignViewToProgress(int progressAtTickTime, View view) {
        // Horizontal extent of the track in this layout's coordinates, excluding the bar's
        // padding.
        float minPos = seekBar.getLeft() + seekBar.getPaddingStart();
        float maxPos = seekBar.getLeft() + seekBar.getWidth() - seekBar.getPaddingEnd();
        
        // The view's center is placed at minPos plus the progress fraction of the track. Example:
        // track from 20 to 280 and progress 360 of max 720 gives a target of 150. A view at left
        // 40, width 60 gets translation 20 - 40 - 30 + 130 = 80, so its center lands at 150.
        view.setTranslationX(minPos - view.getLeft() - view.getWidth() / 2.0f
                + (maxPos - minPos) * progressAtTickTime / seekBar.getMax());
    }
    
    public void setSecondaryValue(int sValue) {
        // The label is rebuilt at once, because it depends on the secondary value.
        secondaryProgress = sValue;
        updateProgress(seekBar.getProgress());
    }
    
    /**
     * Returns the raw progress in minutes, widened to float.
     */
    public float getValue() {
        return seekBar.getProgress();
    }
    
    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        /**
         * 获得我们所定义的自定义样式属性
         */
        TypedArray a = getContext()
                .obtainStyledAttributes(attrs, AppResources.StyleableRes.SIDE_MENU_ATTRS,
                        defStyleAttr, 0);
        
        // tipText stays null when the attribute is absent; onInterceptTouchEvent checks this with
        // isEmpty.
        tipText = a.getString(AppResources.StyleableRes.TIP_TEXT);
        a.recycle();
    }
    
    public void setup(KeyValueStore storage, HangChangeListener listener) {
        this.storage = storage;
        this.listener = listener;
        
        // Falls back to 1 minute when nothing has been saved yet.
        int lastHangValue = storage.getInt2(LAST_HANG_SETTING_KEY, 1);
        seekBar.setProgress(lastHangValue);
        // Called directly because setProgress fires no change callback when the value is
        // unchanged, and the label must still be drawn.
        updateProgress(lastHangValue);
    }
    
    public final void alignLabel(int progressAtTickTime) {
        // The child with the ALIGN_TARGET id is the view that gets moved over the thumb position.
        View tick = findViewById(AppResources.ViewIds.ALIGN_TARGET);
        alignViewToProgress(progressAtTickTime, tick);
    }
    
    public void refresh() {
        updateProgress(seekBar.getProgress());
    }
    
    public final void updateProgress(int progress) {
        updateLabel(progress);
        // Posted so the alignment runs after layout, when getLeft and getWidth hold measured
        // values. The lambda captures this call's progress.
        post(() -> alignLabel(progress));
        // The secondary bar never runs past the main one: secondary 30 with progress 20 shows 20.
        seekBar.setSecondaryProgress(Math.min(secondaryProgress, progress));
    }
    
    public void updateLabel(int progress) {
        // Minutes are turned into seconds before formatting. Progress 90 with secondary 30 fills
        // the HTML template with 5400s total and 3600s beyond the secondary value. At or below the
        // secondary value, only the total is shown.
        if (progress > secondaryProgress) {
            Spanned value = StringsKt.fromHtml(getContext().getString(AppResources.StringIds.HANG_TIME_FORMAT,
                    StringUtil.instance.formatMinutesSeconds(getContext(), progress * 60L),
                    StringUtil.instance.formatMinutesSeconds(getContext(), (progress - secondaryProgress) * 60L)));
            
            valueText.setText(value);
        } else {
            valueText.setText(StringUtil.instance.formatMinutesSeconds(getContext(), progress * 60L));
        }
    }
    
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        
        // All four ids must exist among the inflated children, since the code below uses them
        // without null checks.
        seekBar = findViewById(AppResources.ViewIds.SEEK_BAR);
        valueText = findViewById(AppResources.ViewIds.VALUE_TEXT);
        decreaseButton = findViewById(AppResources.ViewIds.DECREASE_BUTTON);
        increaseButton = findViewById(AppResources.ViewIds.INCREASE_BUTTON);
        
        seekBar.setOnSeekBarChangeListener(this);
        
        decreaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = seekBar.getProgress();
                // Steps down one minute with a floor of 1. setProgress then triggers
                // onProgressChanged, which saves the value. onStep still fires when the value was
                // already 1, with equal old and new values.
                int min = Math.max(progress - 1, 1);
                // 保存上一次设置的挂机时间
                seekBar.setProgress(min);
                
                listener.onStep(progress, min);
            }
        });
        
        increaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = seekBar.getProgress();
                // Steps up one minute with a ceiling of 720.
                int max = Math.min(progress + 1, 720);
                // 保存上一次设置的挂机时间
                seekBar.setProgress(max);
                
                listener.onStep(progress, max);
            }
        });
        
        decreaseButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Repeats a step every 50ms for at most 100s, which is 2000 ticks. Each tick goes
                // through onProgressChanged like a normal change, but no onStep is sent.
                CountDownTimer timer = new CountDownTimer(100000L, 50L) {
                    public void onTick(long millisUntilFinished) {
                        seekBar.setProgress(Math.max(seekBar.getProgress() - 1, 1));
                    }
                    
                    public void onFinish() {
                        decreaseButton.setOnTouchListener(null);
                    }
                };
                timer.start();
                
                // Releasing or cancelling the press stops the timer. Returning false lets the
                // button's normal touch handling continue.
                decreaseButton.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            timer.cancel();
                        }
                        return false;
                    }
                });
                
                // Returning false leaves the long press unconsumed, so Android also performs a
                // click on release, adding one more step and an onStep call.
                return false;
            }
        });
        
        increaseButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CountDownTimer timer = new CountDownTimer(100000L, 50L) {
                    public void onTick(long millisUntilFinished) {
                        // Same repeat as the minus button, moving up to the 720 ceiling.
                        seekBar.setProgress(Math.min(seekBar.getProgress() + 1, 720));
                    }
                    
                    public void onFinish() {
                        increaseButton.setOnTouchListener(null);
                    }
                };
                timer.start();
                
                increaseButton.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            timer.cancel();
                        }
                        return false;
                    }
                });
                
                return false;
            }
        });
    }
    
    // 侧边栏禁用状态下,拦截触摸事件防止消费
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disabled) {
            // Returning true takes the gesture from the children, so the seek bar and buttons
            // never receive it.
            if (!TextUtils.isEmpty(tipText)) {
                ToastUtils.startToast(getContext(), tipText, 10);
            }
            // 拦截触摸事件,防止向下传递
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change, whether from a drag, a button, a timer tick or setup, is persisted before
        // the display updates.
        storage.putInt2(LAST_HANG_SETTING_KEY, progress);
        updateProgress(progress);
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        trackingStartProgress = seekBar.getProgress();
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Reports the whole drag as one change from its start value to its end value.
        listener.onCommit(trackingStartProgress, seekBar.getProgress());
    }
    
    public void setDisabled(boolean disabled) {
        // The flag controls touch interception right away. The drawables are swapped only once the
        // seek bar has been found in onFinishInflate.
        this.disabled = disabled;
        if (seekBar != null) {
            seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(),
                    disabled ? AppResources.DrawableRes.PROGRESS_DISABLED
                            : AppResources.DrawableRes.HANG_PROGRESS));
            seekBar.setThumb(ContextCompat.getDrawable(getContext(),
                    disabled ? AppResources.DrawableRes.THUMB_DISABLED
                            : AppResources.DrawableRes.THUMB_ENABLED));
        }
    }
}
