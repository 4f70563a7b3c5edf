/*
 * Positions a text label that follows a point inside a bounding box and can flip to the other side
 * of a mirror axis. constrain adds a start offset kept in view tags, clamps the result into the
 * bounds and, when the mirror state changes, swaps background, padding and position. It also
 * updates the stored offset so later calls stay on the new side.
 */
package com.tencent.start.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.start.AppResources;

import app.widget3.ConstraintTarget;

public class FloatFollowerText extends AppCompatTextView implements ConstraintTarget {
    public boolean mirrored = false;

    public FloatFollowerText(Context context) {
        super(context);
    }

    public FloatFollowerText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatFollowerText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void alignX(int[] bounds) {
        if (mirrored) {
            setX(bounds[3] - bounds[1] - getWidth());
        } else {
            setX(bounds[0]);
        }
    }

    private float clamp(float value, float left, float right) {
        if (value < left) {
            value = left;
        } else if (value > right) {
            value = right;
        }

        return value;
    }

    @Override
    public void constrain(boolean mirror, float mirrorAxis, float x, float y, float[] bounds) {
        if (mirror) {
            setBackgroundResource(AppResources.DrawableRes.float_follower_bg_mirrored);
        } else {
            setBackgroundResource(AppResources.DrawableRes.float_follower_bg);
        }

        // Both tags must already hold Float values, or the cast and unboxing fail.
        float initClickX = (float) getTag(AppResources.ViewIds.float_follower_init_x);
        x += initClickX;

        x = clamp(x, bounds[0], (bounds[2]) - getWidth());

        float initClickY = (float) getTag(AppResources.ViewIds.float_follower_init_y);
        y += initClickY;

        y = clamp(y, bounds[1], (bounds[3]) - getHeight());

        if (mirrored != mirror) {
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            // Swapping left and right padding keeps the text inset on the side facing the axis;
            // vertical padding is reset to 0.
            setPadding(paddingRight, 0, paddingLeft, 0);

            // Reflects the label across mirrorAxis so its right edge lands where its left edge
            // mirrors: axis 500, x 100 and width 200 give 1000 - 300 = 700, so the label spans 700
            // to 900 instead of 100 to 300.
            float mx = mirrorAxis * 2 - (x + getWidth());
            setX(mx);
            setY(y);

            // Shifting the stored start offset by mx - x (600 in that example) makes the next call
            // with the same input land on the mirrored side.
            setTag(AppResources.ViewIds.float_follower_init_x, initClickX + mx - x);
            mirrored = mirror;
        } else {
            setX(x);
            setY(y);
        }
    }
}
