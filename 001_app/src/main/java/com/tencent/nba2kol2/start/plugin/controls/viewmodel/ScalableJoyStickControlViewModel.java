/*
 * Joystick that enlarges its touch rectangle while pressed. On DOWN, the control grows around its
 * original centre by a float factor read from the dimen resource held in scale, and each incoming
 * MotionEvent is shifted so touches match the enlarged frame. onInit captures the original size
 * and position after the superclass has set them up, and every resize is computed from those
 * originals rather than from the current size.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.Position;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;

/**
 * 更改区域大小
 */

public class ScalableJoyStickControlViewModel extends JoyStickControlViewModel {
    /**
     * 手指滑动不在范围内，提高响应区域
     */
    protected int scale = R.dimen.default_rect_extend_rate;

    private Position originPosition;
    private int originWidth, originHeight;


    public ScalableJoyStickControlViewModel(Context context, VirtualController.ControllerInstance model) {
        super(context, model);
    }

    /**
     * Growth is split evenly on both sides, so the centre stays put: an original 200x200 at (100,
     * 100) with factor 1.5 becomes 300x300 at (50, 50).
     */
    public void extendRect(int scale) {
        float dimenValue = getExtendValue(scale);
        int newWidth = (int) (originWidth * dimenValue), newHeight = (int) (originHeight * dimenValue);
        int newX = (int) (originPosition.getX() - originWidth * (dimenValue - 1) / 2), newY = (int) (originPosition.getY() - originHeight * (dimenValue - 1) / 2);
        setPosition(new Position(newX, newY));
        setWidth(newWidth);
        setHeight(newHeight);
        updateStickSize();
    }

    /**
     * The argument is a resource ID, not a number; the float is read from that resource.
     */
    public float getExtendValue(int scale) {
        TypedValue typedValue = new TypedValue();
        getView().getResources().getValue(scale, typedValue, true);
        return typedValue.getFloat();
    }

    @Override
    public void onInit() {
        super.onInit();
        this.originHeight = this.height;
        this.originWidth = this.width;
        this.originPosition = this.position;

        setMidCircleRate(getView().getResources().getInteger(R.integer.joystick_mid_rate));
    }

    @Override
    public MotionEvent onPreHandleMotionEvent(View v, MotionEvent e) {
        //保证点击正常，将事件点加上偏移量
        long downTime = e.getDownTime();
        long eventTime = e.getEventTime();
        int action = e.getAction();
        //正比例偏移坐标
        float touchX = e.getX() + ((getExtendValue(scale) - 1) * originWidth) / 2, touchY = e.getY() + ((getExtendValue(scale) - 1) * originHeight) / 2;
        int metaState = e.getMetaState();

        // The offset is half the growth on each axis: factor 1.5 and original width 200 add 50 to
        // x. Only times, action, coordinates and meta state are copied into the new event.
        MotionEvent ev = MotionEvent.obtain(downTime,
                eventTime, action, touchX, touchY, metaState);
        return ev;
    }

    @Override
    public Boolean onReceiveSignal(InteractiveSignalData currentSignal) {
        switch (currentSignal.signal) {
            case INTERACTIVE_SIGNAL_DOWN:
                extendRect(scale);
                setTipPosition(getTipDefaultPosition());
                break;
            case INTERACTIVE_SIGNAL_MOVE:
                setStickPosition(calculateStickPosition(currentSignal.x, currentSignal.y));
                break;
            case INTERACTIVE_SIGNAL_UP:
                // UP resizes with the default_rect_extend_rate resource, which is the ID scale
                // starts with, and then recentres the stick. DOWN only repositions the tip and
                // leaves the stick where it was.
                extendRect(R.dimen.default_rect_extend_rate);
                setStickPosition(getStickDefaultPosition());
                break;
        }
        return true;
    }
}
