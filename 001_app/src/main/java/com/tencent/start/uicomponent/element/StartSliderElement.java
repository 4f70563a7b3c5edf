/*
 * A seek bar that drives the sensitivity of a StartTouchPadElement found by resource ID under its
 * parent, optionally echoing the value into a debug TextView. Construction reads both IDs, then
 * posts a lookup that runs once the slider has a parent. It pushes the current progress to the
 * touch pad as a factor, and only then installs a listener that repeats the same conversion on
 * every progress change. Without a touch pad ID, or if the pad is not found, no listener is
 * installed and moving the slider affects nothing.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.tencent.start.R;
import com.tencent.start.baselayout.utils.StartLog;

public class StartSliderElement extends AppCompatSeekBar {
    /**
     * StartTouchPadElement资源ID
     */
    public int elementTouchPadId = -1;
    /**
     * StartTouchPadElement元素
     */
    public StartTouchPadElement elementTouchPad = null;

    /**
     * Slider调试信息资源ID
     */
    public int elementSliderDebugInfoId = -1;
    /**
     * Slider调试信息元素
     */
    public TextView elementSliderDebugInfo = null;

    /**
     * 画笔
     */
    public Paint mPaint;

    public StartSliderElement(Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartSliderElement(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet, 0);
    }

    public StartSliderElement(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet, defStyleAttr);
    }

    private void init(final Context context, final AttributeSet attrs, final int defStyle) {
        // Each ID keeps -1 unless its attribute is present; -1 is the sentinel the later checks
        // test for.
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.StartSliderElement, defStyle, 0);

        if (typedArray.hasValue(R.styleable.StartSliderElement_elementTouchPadId)) {
            elementTouchPadId = typedArray.getResourceId(R.styleable.StartSliderElement_elementTouchPadId, elementTouchPadId);
        }

        if (typedArray.hasValue(R.styleable.StartSliderElement_elementSliderDebugInfoId)) {
            elementSliderDebugInfoId = typedArray.getResourceId(R.styleable.StartSliderElement_elementSliderDebugInfoId, elementSliderDebugInfoId);
        }

        // The lookup is posted because the parent is only known after the slider has been added to
        // it; with no touch pad ID nothing is posted at all.
        if (elementTouchPadId != -1) {
            // Post函数用于等待加入父元素后再查找关联元素
            post(new Runnable() {
                @Override
                public void run() {
                    final ViewGroup parent = (ViewGroup) getParent();
                    if (null != parent) {
                        elementTouchPad = parent.findViewById(elementTouchPadId);
                        // The factor is progress as a percentage of max in integer division, then
                        // divided by ten, giving tenths from 0 to 10: progress 37 of max 100 gives
                        // 3700/100 = 37, so 3.7; progress 5 of max 30 gives 500/30 = 16, so 1.6.
                        if (null != elementTouchPad) {
                            // 同步StartTouchPadElement灵敏度
                            float factor = getProgress() * 100 / getMax() / 10.0f;
                            elementTouchPad.setFactor(factor);

                            // The debug view is only looked up once the pad was found, so without
                            // a pad it stays null even when its ID is set.
                            if (elementSliderDebugInfoId != -1) {
                                elementSliderDebugInfo = parent.findViewById(elementSliderDebugInfoId);
                                if (null != elementSliderDebugInfo) {
                                    elementSliderDebugInfo.setText("灵敏度：" + factor);
                                }
                            }

                            // 监听Slider进度改变
                            setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

                                // Runs for user drags and for progress set from code alike, since
                                // fromUser is not checked.
                                @Override
                                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                    StartLog.d("StartSliderElement", "progress = " + progress);
                                    // 同步StartTouchPadElement灵敏度
                                    if (null != elementTouchPad) {
                                        // Same conversion as the initial sync, but it uses the
                                        // callback's progress argument rather than getProgress.
                                        float factor = progress * 100 / getMax() / 10.0f;
                                        elementTouchPad.setFactor(factor);

                                        if (null != elementSliderDebugInfo) {
                                            elementSliderDebugInfo.setText("灵敏度：" + factor);
                                        }
                                    }
                                }

                                // Start and stop of tracking need no handling; only the progress
                                // value feeds the touch pad.
                                @Override
                                public void onStartTrackingTouch(SeekBar seekBar) {
                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar seekBar) {
                                }
                            });

                        }
                    }
                    // Logs null when the slider had no parent or the pad was not found.
                    StartLog.d("StartSliderElement", "StartSliderElement return " + elementTouchPad);
                }
            });
        }

        typedArray.recycle();
    }

}
