package com.tencent.start.uicomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.start.layout.R;

/**
 * seek bar in cloud game edit
 */
public class StartEditSeekBar extends FrameLayout {
    private SeekBar seekBar;
    private TextView textView;
    private float maxValue;
    private float minValue;

    /**
     * Number of discrete steps. The bar runs from 0 to rangeValue - 1, and the label shows 1 to
     * rangeValue.
     */
    private int rangeValue;

    private float value;
    private StartEditSeekBar.SideMenuSeekBarListener listener;

    public StartEditSeekBar(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartEditSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartEditSeekBar(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Interface definition for a callback to be invoked when SideMenuSeekBar has been changed
     */
    public interface SideMenuSeekBarListener {

        /**
         * Notification that a new change has occurred
         *
         * @param seekBar the SideMenuSeekBar who own the listener
         * @param value the new value
         * @param fromUser notifies whether the progress change was triggered by the user.
         **/
        void onProgressChanged(StartEditSeekBar seekBar, float value, boolean fromUser);

        /**
         * Notifies the SideMenuSeekBarListener that the user has started a touch on this SideMenuSeekBar.
         *
         * @param seekBar the view who own the listener
         */
        void onStartTrackingTouch(StartEditSeekBar seekBar);

        /**
         * Notifies the SideMenuSeekBarListener that the user has finished a touch on this SideMenuSeekBar.
         *
         * @param seekBar The SideMenuSeekBar in which the touch gesture began
         */
        void onStopTrackingTouch(StartEditSeekBar seekBar);

    }

    private void init(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_element_edit_seek_bar, this);
        seekBar = view.findViewById(R.id.seek_bar);
        textView = view.findViewById(R.id.text);
        // The label is 1-based, so progress 0 shows "1".
        textView.setText(String.valueOf(seekBar.getProgress() + 1));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps the step linearly onto minValue..maxValue, which needs rangeValue of at
                // least 2. For example, min 0, max 1, range 5 and progress 2 give 2 * 1 / 4 = 0.5.
                value = minValue + (float)progress * (maxValue - minValue) / (float)(rangeValue - 1);
                textView.setText(String.valueOf(progress + 1));
                if (listener != null) {
                    listener.onProgressChanged(StartEditSeekBar.this, value, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.start_cloud_game_white));
                if (listener != null) {
                    listener.onStartTrackingTouch(StartEditSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.start_cloud_game_white_50));
                if (listener != null) {
                    listener.onStopTrackingTouch(StartEditSeekBar.this);
                }
            }
        });

    }

    public float getValue() {
        return value;
    }

    public void setListener(SideMenuSeekBarListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the bound and does not move the bar, so call setValue afterwards.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setRangeValue(int rangeValue) {
        this.rangeValue = rangeValue;
        // Call this before setValue, which uses rangeValue to place the thumb.
        if (this.seekBar != null) {
            this.seekBar.setMax(rangeValue - 1);
        }
    }

    public void setValue(float value) {
        this.value = value;
        if (seekBar != null) {
            // Inverse of the mapping above, rounded to the nearest step. For example, min 0, max
            // 1, range 5 and value 0.6 give round(2.4) = 2. If the progress changes, the listener
            // overwrites value with the snapped 0.5. If it does not change, 0.6 is kept.
            int ratio = Math.round(((float)(rangeValue - 1) * (value - minValue)) / (maxValue - minValue));
            seekBar.setProgress(ratio);
        }
    }

}
