/*
 * Floating panel that edits one EditableElement at a time. setTarget selects the element and maps
 * its size range onto the seek bar, and user drags of the bar resize the element. The delete and
 * close buttons deselect the element, drop it and hide the panel. The panel itself can be dragged
 * by its title bar within its parent. On release its position is turned into ConstraintLayout
 * biases, so the parent's layout params must be of that type.
 */
package com.tencent.start.common.view;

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
import com.tencent.start.baselayout.utils.ViewUtil;

import app.common.res.R;

public class LayoutSizingView extends FrameLayout {
    public View titleBar;
    public SeekBar seekBar;
    public Button btnDelete;
    public Button btnClose;

    /**
     * The current element. Every action here checks it for null, so with no target the buttons
     * only hide the panel.
     */
    public EditableElement target = null;
    /**
     * True only between a down event on the title bar and the matching up or cancel.
     */
    public boolean dragging = false;
    /**
     * Offset from the finger's raw screen position to the panel's x. Adding it to a later raw x
     * keeps the grabbed point under the finger.
     */
    public float dx;
    public float dy;

    public LayoutSizingView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public LayoutSizingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LayoutSizingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_sizing_view, this);

        titleBar = view.findViewById(R.id.view_sizing_bar);
        seekBar = view.findViewById(R.id.seek_sizing);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && target != null) {
                    // The bar counts hundredths above the minimum size. Example: min 0.5 and
                    // progress 30 give (50 + 30) / 100 = 0.8. The fromUser check ignores the
                    // programmatic setProgress made in setTarget.
                    int minSize = (int) (target.getMinSize() * 100);
                    target.resize((minSize + progress) * 1.0f / 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        btnDelete = view.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener((v) -> {
            if (target != null) {
                target.select(false);
                target.remove();
                target = null;
            }
            setVisibility(View.GONE);
        });
        btnClose = view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener((v) -> {
            if (target != null) {
                target.select(false);
                target = null;
            }
            setVisibility(View.GONE);
        });
    }

    public EditableElement getTarget() {
        return target;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The check uses raw screen coordinates, so touches elsewhere on the panel fall
            // through to super and start no drag.
            if (ViewUtil.isTouchIn(titleBar, (int) event.getRawX(), (int) event.getRawY())) {
                dragging = true;
                dx = this.getX() - event.getRawX();
                dy = this.getY() - event.getRawY();
                return true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (dragging) {
                View parent = (View) getParent();
                int width = parent.getWidth();
                int height = parent.getHeight();

                float newX = event.getRawX() + dx;
                // Clamping keeps the whole panel inside the parent. Example: a 1000px parent and a
                // 300px panel allow x from 0 to 700.
                newX = constraint(newX, 0, width - getWidth());
                float newY = event.getRawY() + dy;
                newY = constraint(newY, 0, height - getHeight());

                // A zero-duration ViewPropertyAnimator moves the panel at once by setting its
                // translation.
                this.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                dragging = false;

                // The animation is cancelled before getX() is read, so the biases are computed
                // from the final position.
                this.animate().cancel();

                ConstraintLayout.LayoutParams lp =
                        (ConstraintLayout.LayoutParams) this.getLayoutParams();
                lp.horizontalBias = ViewUtil.getHorizontalBias(this, this.getX(), this.getWidth());
                lp.verticalBias = ViewUtil.getVerticalBias(this, this.getY(), this.getHeight());
                // The position now lives in the biases. Leaving the translation in place would
                // offset the panel a second time.
                this.setTranslationX(0);
                this.setTranslationY(0);
                this.setLayoutParams(lp);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The min test runs first, so a value below min always returns min.
     */
    private float constraint(float newValue, int min, int max) {
        if (newValue < min) {
            return min;
        }
        if (newValue > max) {
            return max;
        }
        return newValue;
    }

    public void setTarget(EditableElement target) {
        // The previous element is deselected first, so at most one element is selected through
        // this panel. Passing null only deselects it and leaves the bar and buttons as they were.
        if (this.target != null) {
            this.target.select(false);
        }
        this.target = target;
        if (target != null) {
            target.select(true);

            int minSize = (int) (target.getMinSize() * 100);
            int maxSize = (int) (target.getMaxSize() * 100);
            int size = (int) (target.getSize() * 100);
            // Example: min 0.5, max 2.0 and size 1.0 give a bar max of 150 and progress 50. The
            // int casts truncate to whole hundredths.
            seekBar.setMax(maxSize - minSize);
            seekBar.setProgress(size - minSize);

            // Delete is shown only for elements whose edit id is "#no_id". INVISIBLE keeps the
            // button's space in the layout.
            btnDelete.setVisibility(target.getEditId().equals("#no_id")
                    ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
