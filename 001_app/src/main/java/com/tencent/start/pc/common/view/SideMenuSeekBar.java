/*
 * Wraps a seek bar whose progress steps from 0 to 99 and maps linearly onto a float range between
 * minValue and maxValue, while a label shows the step as 1 to 100. initView inflates the layout
 * into this view, wires the progress callbacks and reads the tip text. Changes go to an optional
 * ValueChangeListener, and drag start and stop also change the label color. setDisabled swaps the
 * drawables, and a disabled bar blocks touches and shows the tip toast.
 */
package com.tencent.start.pc.common.view;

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

import theme.AppStrings;

public class SideMenuSeekBar extends RelativeLayout
{
    public SeekBar seekBar;
    public TextView valueText;
    /**
     * Lower and upper ends of the mapped range. Changing them does not recompute value or
     * progress, so they should be set before setValue.
     */
    public float minValue;
    public float maxValue;
    public float value;
    public String tipText;
    public ValueChangeListener listener;
    public boolean disabled = false;

    public interface ValueChangeListener
    {
        void onValueChanged(SideMenuSeekBar sideMenuSeekBar);

        void onTrackingStarted(SideMenuSeekBar sideMenuSeekBar);

        void onTrackingStopped(SideMenuSeekBar sideMenuSeekBar);
    }

    public SideMenuSeekBar(Context context)
    {
        super(context);
        initView(context, null, 0);
    }

    public SideMenuSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public SideMenuSeekBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public final void initView(Context context, AttributeSet attrs, int defStyle)
    {
        View root = LayoutInflater.from(context).inflate(AppResources.LayoutIds.SIDE_MENU_SEEK_BAR, this);

        seekBar = (SeekBar) root.findViewById(AppResources.ViewIds.SEEK_BAR);
        // disabled is still false here, since its initializer runs before the constructor body
        // calls initView, so the bar always starts with the enabled drawables.
        seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), disabled ? AppResources.DrawableRes.PROGRESS_DISABLED : AppResources.DrawableRes.PROGRESS_DEFAULT));
        seekBar.setThumb(ContextCompat.getDrawable(context, disabled ?  AppResources.DrawableRes.THUMB_DISABLED : AppResources.DrawableRes.THUMB_NORMAL));

        valueText = (TextView) root.findViewById(AppResources.ViewIds.VALUE_TEXT);
        valueText.setText(String.valueOf(seekBar.getProgress() + 1));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Maps step 0..99 linearly onto the range; for min 0, max 2 and progress 49, value
                // = 2 * 49 / 99 ≈ 0.99.
                SideMenuSeekBar.this.value = SideMenuSeekBar.this.minValue + (SideMenuSeekBar.this.maxValue - SideMenuSeekBar.this.minValue) * progress / 99f;
                valueText.setText(String.valueOf(progress + 1));
                if (listener != null) {
                    listener.onValueChanged(SideMenuSeekBar.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // The label takes the active color while a drag is in progress and goes back to
                // the inactive color when it stops.
                valueText.setTextColor(ContextCompat.getColor(context, AppStrings.ColorKeys.TEXT_COLOR_ACTIVE));
                if (listener != null) {
                    listener.onTrackingStarted(SideMenuSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                valueText.setTextColor(ContextCompat.getColor(context, AppStrings.ColorKeys.TEXT_COLOR_INACTIVE));
                if (listener != null) {
                    listener.onTrackingStopped(SideMenuSeekBar.this);
                }
            }
        });
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.Styleables.SIDE_MENU_ATTRS, defStyle, 0);
        tipText = typedArray.getString(AppResources.Styleables.SIDE_MENU_TIP_TEXT_ATTR);
        typedArray.recycle();
    }

    public float getValue()
    {
        return value;
    }

    public void setListener(ValueChangeListener listener)
    {
        this.listener = listener;
    }

    public void setMaxValue(float maxValue)
    {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue)
    {
        this.minValue = minValue;
    }

    /**
     * Inverts the mapping and truncates to a step. For min 0, max 2 and value 1.0 the progress is
     * (int) 49.5 = 49. If the step changes, onProgressChanged then replaces value with the step's
     * value, here about 0.99; if the step is unchanged, the exact value given is kept.
     */
    public void setValue(float value)
    {
        this.value = value;
        if (seekBar != null) {
            seekBar.setProgress((int) (99 * (value - minValue) / (maxValue - minValue)));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Taking the touch here keeps the seek bar from moving while disabled; the toast appears
        // only when a tip text was set.
        if (disabled) {
            if (!TextUtils.isEmpty(tipText)) {
                ToastUtils.startToast(getContext(), tipText, 10);
            }
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setDisabled(boolean value)
    {
        disabled = value;
        if (null != seekBar) {
            seekBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), disabled ?
                AppResources.DrawableRes.PROGRESS_DISABLED : AppResources.DrawableRes.PROGRESS_DEFAULT));
            seekBar.setThumb(ContextCompat.getDrawable(getContext(), disabled ?
                AppResources.DrawableRes.THUMB_DISABLED : AppResources.DrawableRes.THUMB_NORMAL));
        }
    }
}
