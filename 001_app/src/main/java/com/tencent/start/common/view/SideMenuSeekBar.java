/*
 * Inflates a SeekBar with a value label and maps the bar's integer progress linearly onto the
 * float range minValue to maxValue, dividing by 99 so that progress 99 gives maxValue. The label
 * shows progress + 1 and is highlighted while a drag is in progress. Change and drag events go to
 * an optional SeekListener. setValue converts in the opposite direction and reads minValue and
 * maxValue, so those must be set first. While disabled, the bar intercepts touches and shows
 * tipText.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.start.AppResources;

import app.alerts.ToastUtils;

import ng.CommonResources;

/**
 * The side menu seek bar.
 */
public class SideMenuSeekBar extends RelativeLayout {
    /**
     * Each callback receives the bar itself, so one listener can serve several bars.
     */
    public interface SeekListener {
        public void onTrackingStarted(SideMenuSeekBar sideMenuSeekBar);
        
        public void onValueChanged(SideMenuSeekBar sideMenuSeekBar);
        
        public void onTrackingStopped(SideMenuSeekBar sideMenuSeekBar);
    }
    
    public SeekBar seekBar;
    public TextView valueText;
    public float minValue;
    public float maxValue;
    /**
     * Either the last value passed to setValue or the value derived from the latest progress
     * change.
     */
    public float value;
    public String tipText;
    public SeekListener listener;
    public boolean disabled = false;
    
    public SideMenuSeekBar(Context context) {
        super(context);
        initView(context, null, 0);
    }
    
    public SideMenuSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }
    
    public SideMenuSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }
    
    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.SIDE_MENU_SEEK_BAR, this);
        seekBar = view.findViewById(AppResources.ViewIds.SEEK_BAR);
        // disabled is still false during construction, so the enabled drawables are always chosen
        // here.
        seekBar.setProgressDrawable(
                ContextCompat.getDrawable(getContext(),
                        disabled ? AppResources.DrawableRes.PROGRESS_DISABLED
                                : AppResources.DrawableRes.SEEK_PROGRESS));
        seekBar.setThumb(ContextCompat.getDrawable(context,
                disabled ? AppResources.DrawableRes.THUMB_DISABLED
                        : AppResources.DrawableRes.THUMB_ENABLED));
        valueText = view.findViewById(AppResources.ViewIds.VALUE_TEXT);
        // The label is one-based: progress 0 shows "1".
        valueText.setText(String.valueOf(seekBar.getProgress() + 1));
        
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0..99 maps linearly onto [minValue, maxValue].
                SideMenuSeekBar.this.value = minValue
                        + progress * (maxValue - minValue) / 99.0f;
                valueText.setText(String.valueOf(progress + 1));
                if (listener != null) {
                    listener.onValueChanged(SideMenuSeekBar.this);
                }
            }
            
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The label is highlighted for the duration of a drag and restored in
                // onStopTrackingTouch.
                valueText.setTextColor(ContextCompat.getColor(context,
                        CommonResources.ColorIds.TEXT_HIGHLIGHT));
                if (listener != null) {
                    listener.onTrackingStarted(SideMenuSeekBar.this);
                }
            }
            
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                valueText.setTextColor(
                        ContextCompat.getColor(context, CommonResources.ColorIds.TEXT_NORMAL));
                if (listener != null) {
                    listener.onTrackingStopped(SideMenuSeekBar.this);
                }
            }
        });
        
        /**
         * 获得我们所定义的自定义样式属性
         */
        TypedArray a = getContext()
                .obtainStyledAttributes(attrs, AppResources.StyleableRes.SIDE_MENU_ATTRS,
                        defStyleAttr, 0);
        // tipText is null when the attribute is absent.
        tipText = a.getString(AppResources.StyleableRes.TIP_TEXT);
        a.recycle();
    }
    
    public float getValue() {
        // Returns the stored float, not a value recomputed from the current progress.
        return value;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (disabled) {
            // Returning true keeps the gesture away from the seek bar.
            if (!TextUtils.isEmpty(tipText)) {
                ToastUtils.startToast(getContext(), tipText, 10);
            }
            // 拦截触摸事件,防止向下传递
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    public void setDisabled(boolean disabled) {
        // The flag controls touch interception. The drawables are swapped only once the seek bar
        // exists.
        this.disabled = disabled;
        if (seekBar != null) {
            seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(),
                    disabled ? AppResources.DrawableRes.PROGRESS_DISABLED
                            : AppResources.DrawableRes.SEEK_PROGRESS));
            seekBar.setThumb(ContextCompat.getDrawable(getContext(),
                    disabled ? AppResources.DrawableRes.THUMB_DISABLED
                            : AppResources.DrawableRes.THUMB_ENABLED));
        }
    }
    
    public void setListener(SeekListener listener) {
        this.listener = listener;
    }
    
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }
    
    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }
    
    public void setValue(float value) {
        this.value = value;
        if (seekBar != null) {
            // The int cast truncates toward zero. Example: 1.2 in 0.5 to 2 gives 46.2, so progress
            // is 46. If that changes the progress, onProgressChanged overwrites value with 0.5 +
            // 46 × 1.5 / 99 ≈ 1.197 and notifies the listener.
            seekBar.setProgress((int) ((value - minValue) * 99.0f / (maxValue - minValue)));
        }
    }
}
