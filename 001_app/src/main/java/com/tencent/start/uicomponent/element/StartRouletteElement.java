/*
 * A roulette panel that collects its slice blocks and one cancel block as children are added, and
 * maps an angle from the button to a slice index. Select calls show the panel and highlight one
 * block, and they notify a block only when the highlight moves. Release calls trigger the block's
 * release, clear the highlight and hide the panel. A cancel block child must be present before any
 * select or release call, because each reset touches it.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.AlphaElement;

import java.util.ArrayList;

public class StartRouletteElement extends ConstraintLayout implements AlphaElement {
    /**
     * Slices in the order the children were added; that order defines the index that an angle maps
     * to.
     */
    private final ArrayList<StartRouletteBlockElement> rouletteBlock;
    private StartRouletteBlockElement cancelBlock;
    /**
     * Block currently highlighted, used to send selectRouletteBlock(false) only when the highlight
     * changes.
     */
    private StartRouletteBlockElement lastSelectBlock;

    private boolean rouletteBlockStartFromCenter = false;
    private boolean rouletteBlockCounterclockwise = false;
    /**
     * Slice index that each reset disables; -1 leaves all slices enabled.
     */
    private int disabledIndex = -1;

    /**
     * With 4 slices, clockwise and not centred, theta 0 gives 90 degrees and index 1; centring
     * adds 45 degrees, so 359 becomes 44 and gives index 0; counterclockwise subtracts instead and
     * mirrors the index, so 1 becomes 2.
     */
    private int getIndexByTheta(double theta) {
        double circleAngle = theta2CircleAngle(theta);
        if (rouletteBlockStartFromCenter) {
            circleAngle += rouletteBlockCounterclockwise ? -180d / rouletteBlock.size() : 180d / rouletteBlock.size();
        }
        // Single wraps are enough for theta in -π..π, because the shifted angle then lies within
        // -45..405.
        if (circleAngle >= 360) {
            circleAngle -= 360;
        }
        if (circleAngle < 0) {
            circleAngle += 360;
        }
        int index = (int) (circleAngle / (360d / rouletteBlock.size()));
        if (rouletteBlockCounterclockwise) {
            index = rouletteBlock.size() - 1 - index;
        }
        return index;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.StartRouletteElement, defStyle, 0);
        if (a.hasValue(R.styleable.StartRouletteElement_rouletteBlockStartFromCenter)) {
            rouletteBlockStartFromCenter = a.getBoolean(R.styleable.StartRouletteElement_rouletteBlockStartFromCenter, rouletteBlockStartFromCenter);
        }
        if (a.hasValue(R.styleable.StartRouletteElement_rouletteBlockCounterclockwise)) {
            rouletteBlockCounterclockwise = a.getBoolean(R.styleable.StartRouletteElement_rouletteBlockCounterclockwise, rouletteBlockCounterclockwise);
        }
        a.recycle();
    }

    public StartRouletteElement(Context context) {
        super(context);

        this.rouletteBlock = new ArrayList<>();
        init(context, null, 0);
    }

    public StartRouletteElement(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.rouletteBlock = new ArrayList<>();
        init(context, attrs, 0);
    }

    public StartRouletteElement(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.rouletteBlock = new ArrayList<>();
        init(context, attrs, defStyleAttr);
    }

    private double theta2CircleAngle(double theta) {
        // Converts radians to degrees shifted by 90: -π/2 gives 0, and π and -π both give 270.
        double circleAngle = theta * 180d / Math.PI + 90;
        if (circleAngle < 0) {
            circleAngle += 360;
        }
        return circleAngle;
    }

    /**
     * Also re-applies the enabled state each time, so a change to disabledIndex takes effect on
     * the next select or release.
     */
    private void unSelectAll() {
        cancelBlock.setSelected(false);
        for (int i = 0; i < rouletteBlock.size(); i++) {
            StartRouletteBlockElement block = rouletteBlock.get(i);
            block.setEnabled(i != disabledIndex);
            block.setSelected(false);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof StartRouletteBlockElement) {
            StartRouletteBlockElement block = (StartRouletteBlockElement) child;
            // Type 1 is the cancel block; only the first one is kept, and later ones are logged
            // and never added as slices.
            if (block.getRouletteBlockType() == 1) {
                if (cancelBlock == null) {
                    cancelBlock = block;
                } else {
                    StartLog.w("StartRouletteElement", "Found more than one ROULETTE_CANCEL_BLOCK");
                }
            } else {
                rouletteBlock.add(block);
            }
            StartLog.d("StartRouletteElement", "onViewAdded " + child);
        }
    }

    public void setDisabledIndex(int disabledIndex) {
        this.disabledIndex = disabledIndex;
    }

    public void selectRouletteBlock(double theta) {
        setVisibility(VISIBLE);
        unSelectAll();
        int index = getIndexByTheta(theta);
        StartRouletteBlockElement child = rouletteBlock.get(index);
        child.setSelected(true);
        // setSelected is re-applied on every move because unSelectAll cleared it, but the block is
        // notified only when the slice changes.
        if (lastSelectBlock != child) {
            if (lastSelectBlock != null) {
                lastSelectBlock.selectRouletteBlock(false);
            }
            child.selectRouletteBlock(true);
            lastSelectBlock = child;
        }
    }

    public void releaseRouletteBlock(double theta) {
        unSelectAll();
        // Releases the block at the release angle, which is not necessarily lastSelectBlock.
        int index = getIndexByTheta(theta);
        StartRouletteBlockElement child = rouletteBlock.get(index);
        child.setSelected(false);
        child.selectRouletteBlock(false);
        child.releaseRouletteBlock();
        lastSelectBlock = null;
        setVisibility(GONE);
    }

    public void selectCancelBlock() {
        setVisibility(VISIBLE);
        unSelectAll();
        cancelBlock.setSelected(true);
        if (lastSelectBlock != cancelBlock) {
            if (lastSelectBlock != null) {
                lastSelectBlock.selectRouletteBlock(false);
            }
            cancelBlock.selectRouletteBlock(true);
            lastSelectBlock = cancelBlock;
        }
    }

    public void releaseCancelBlock() {
        unSelectAll();
        cancelBlock.setSelected(false);
        cancelBlock.selectRouletteBlock(false);
        cancelBlock.releaseRouletteBlock();
        lastSelectBlock = null;
        setVisibility(GONE);
    }

    @Override
    public void setAlphaValue(float alpha) {
        // Same rule as the button: edited views keep at least half opacity.
        if (getTag(R.InputViewIds.tag_view_build) != null) {
            // 编辑视图，保证半透明
            setAlpha(0.5f + 0.5f * alpha);
        } else {
            // 非编辑视图
            setAlpha(alpha);
        }
    }
}
