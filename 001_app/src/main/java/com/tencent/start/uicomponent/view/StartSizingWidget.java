/*
 * Shows a floating panel for resizing one EditableElement at a time, which the user can drag by
 * its title bar and dismiss with a close button. setTarget deselects the previous element, selects
 * the new one and maps its size range onto the seek bar in hundredths. Seek bar changes made by
 * the user map back through resize. On touch, DOWN on the title bar starts a drag, MOVE moves the
 * panel within the parent, and UP or CANCEL stores the final position as ConstraintLayout bias, so
 * the layout params must be ConstraintLayout.LayoutParams.
 */
package com.tencent.start.uicomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.uicomponent.common.EditableElement;

import com.tencent.start.R;
import com.tencent.start.baselayout.utils.ViewUtil;

public class StartSizingWidget extends FrameLayout {
    public View titleBar;
    public SeekBar seekBar;
    public Button btnClose;
    public boolean dragging = false;
    /**
     * Gap between the panel's position and the raw touch point at ACTION_DOWN, so the panel keeps
     * the same grab point while it moves.
     */
    public float dx, dy;
    public StartSizingWidget(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartSizingWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartSizingWidget(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_start_sizing_widget, this);
        titleBar = view.findViewById(R.id.view_sizing_bar);
        seekBar = view.findViewById(R.id.seek_sizing);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
                if (fromUser && target != null) {
                    // Progress counts hundredths above the minimum: with min 0.5, i is 50, and
                    // progress 30 resizes to (50 + 30) / 100 = 0.8.
                    int i = (int) (target.getMinSize() * 100);
                    target.resize((i + p) * 1.0f / 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        btnClose = view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (target != null) {
                    target.select(false);
                    // Clearing target here means a later setTarget will not deselect this element
                    // a second time.
                    target = null;
                }
                setVisibility(GONE);

            }
        });
    }

    public EditableElement getTarget() {
        return target;
    }

    public EditableElement target = null;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            // Only a press inside the title bar starts a drag; other presses fall through to the
            // default handling.
            if (ViewUtil.isTouchIn(titleBar, x, y)) {
                dragging = true;
                dx = getX() - event.getRawX();
                dy = getY() - event.getRawY();
                return true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (dragging) {
                View contentView = (View) getParent();
                int w = contentView.getWidth();
                int h = contentView.getHeight();
                // Keeps the panel's left and top edges between 0 and the parent's size minus the
                // panel's size, so the panel stays inside its parent.
                float x = constraint(event.getRawX() + dx, 0, w - getWidth());
                float y = constraint(event.getRawY() + dy, 0, h - getHeight());
                animate().x(x).y(y).setDuration(0L).start();
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                dragging = false;
                // The x/y animation moves the panel through translation; once the bias is set,
                // translation is reset so the position comes from the constraints alone.
                animate().cancel();
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) this.getLayoutParams();
                lp.horizontalBias = ViewUtil.getHorizontalBias(this, getX(), getWidth());
                lp.verticalBias = ViewUtil.getVerticalBias(this, getY(), getHeight());
                setTranslationX(0);
                setTranslationY(0);
                setLayoutParams(lp);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Clamps v into [min, max], checking the lower bound first.
     */
    private float constraint(float v, int min, int max) {
        if (v < min) {
            v = min;
        } else if (v > max) {
            v = max;
        }
        return v;
    }

    public void setTarget(EditableElement target) {
        if (this.target != null) {
            this.target.select(false);
        }
        this.target = target;
        if (target != null) {
            target.select(true);
            // Sizes become whole hundredths (the cast cuts off fractions): min 0.5, max 2.0 and
            // size 1.0 give a seek bar max of 150 and progress 50.
            int min = (int) (target.getMinSize() * 100);
            int max = (int) (target.getMaxSize() * 100);
            int size = (int) (target.getSize() * 100);
            seekBar.setMax(max - min);
            seekBar.setProgress(size - min);
        }
    }

}
