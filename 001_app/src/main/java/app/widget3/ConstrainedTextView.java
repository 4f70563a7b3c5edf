/*
 * Text view that positions itself from arrays of coordinates. alignX centres it horizontally on an
 * anchor, and constrain moves it from a stored base point by an offset, clamping the result inside
 * a box.
 */
package app.widget3;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.start.AppResources;

public class ConstrainedTextView extends AppCompatTextView implements ConstraintTarget {
    public ConstrainedTextView(Context context) {
        super(context);
    }

    public ConstrainedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstrainedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float clampValue(float value, float min, float max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    @Override
    public void alignX(int[] members) {
        // The anchor is members[0] + members[2]. Half the current width is subtracted so the
        // view's centre lands on it; for example, anchor 300 and width 100 give x = 250.
        float anchorX = members[0] + members[2];
        float x = anchorX - getWidth() / 2f;
        setX(x);
    }

    @Override
    public void constrain(boolean mirror, float mirrorAxis, float offsetX, float offsetY, float[] members) {
        // Precondition: both tags must already hold Float values, because a missing tag or another
        // type makes this unboxing cast throw. The mirror and mirrorAxis arguments play no part in
        // the position.
        final float baseX = (Float) getTag(AppResources.ViewIds.baseX);
        final float baseY = (Float) getTag(AppResources.ViewIds.baseY);

        float targetX = baseX + offsetX;
        float targetY = baseY + offsetY;

        // X is held between members[0] + members[4] and members[2], and Y between members[1] and
        // members[3] - members[5], each shifted by half the view size. For example, members = [0,
        // 0, 1000, 800, 20, 30] and width 100 allow x from -30 to 950, so a target of 1000 becomes
        // 950.
        targetX = clampValue(targetX,
                members[0] + members[4] - (getWidth() / 2f),
                members[2] - (getWidth() / 2f)
        );
        targetY = clampValue(targetY,
                members[1] - (getHeight() / 2f),
                members[3] - members[5] - (getHeight() / 2f)
        );

        setX(targetX);
        setY(targetY);
    }
}
