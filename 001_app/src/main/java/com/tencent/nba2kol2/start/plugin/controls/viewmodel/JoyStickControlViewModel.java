/*
 * Drives a circular on-screen joystick: touch events become InteractiveSignalData, which then move
 * the stick image and step a small view-state machine. onConstructInteractiveSignal fills in view
 * coordinates, coordinates normalised to the unit circle around (radius, radius), and a ring area.
 * onReceiveSignal turns the signal into a stick position, and onConstructViewState turns it into
 * DOWN, INSIDE, OUTSIDE, UP and NORMAL transitions, with an angle while outside. stickPosition and
 * tipPosition reach the layout through the two binding adapters and notifyPropertyChanged. onInit
 * must run before the position getters, because it loads the mid-ring percentage and creates
 * stickPosition.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.BR;
import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.nba2kol2.start.plugin.base.view.ViewState;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.BaseViewModel;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.Position;
import com.tencent.nba2kol2.start.plugin.databinding.ControlJoystickBinding;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 1. 强相关 ControlViewModel
 * 2. ViewState {@link ViewState} 管理控件状态
 * 3. 强相关 View {@link R.layout#control_joystick}
 */
public class JoyStickControlViewModel extends ControlViewModel {

    /**
     * 视图固定配置
     */
    private int midCircleRate;
    /**
     * 摇杆图片相对控件宽高的比例
     */
    private float stickSizeRate = 0.3f;

    /**
     * Both adapters hand the bound Position to the shared ConstraintLayout placement helper, so
     * the stick and tip images are placed by the same rule.
     */
    @BindingAdapter("stick_position")
    public static void setStickPosition(View view, Position position) {
        BaseViewModel.setConstraintLayoutPosition(view, position);
    }

    @BindingAdapter("tip_position")
    public static void setTipPosition(View view, Position position) {
        BaseViewModel.setConstraintLayoutPosition(view, position);
    }

    /**
     * Top-left corners of the stick and tip images, including the control's own position offset;
     * both are assigned in onInit.
     */
    private Position stickPosition;
    private Position tipPosition;


    /**
     * Each time data binding reads the value, the binding root is attached as the owner layout;
     * while viewBinding is null the Position is returned unchanged.
     */
    @Bindable
    public Position getStickPosition() {
        if (viewBinding != null) {
            stickPosition.setOwnerLayout((ViewGroup) viewBinding.getRoot());
        }
        return stickPosition;
    }

    /**
     * Maps a unit-circle coordinate to a top-left corner: scale by the radius, add the centre,
     * subtract stickWidth. With radius 100, centre (300, 200), input (0.5, -0.5) and stickWidth
     * 100, the result is (250, 50). getTipDefaultPosition passes the radius as stickWidth.
     */
    public Position getStickPosition(float standardX, float standardY, int stickWidth) {
        float x = standardX * getRadius() + getCenterPosition().getX() - stickWidth;
        float y = standardY * getRadius() + getCenterPosition().getY() - stickWidth;
        return new Position((int) x, (int) y);
    }

    public void setStickPosition(Position stickPosition) {
        this.stickPosition = stickPosition;
        notifyPropertyChanged(BR.stickPosition);
    }

    public void setTipPosition(Position tipPosition) {
        this.tipPosition = tipPosition;
        notifyPropertyChanged(BR.tipPosition);
    }

    public JoyStickControlViewModel(Context context, VirtualController.ControllerInstance model) {
        super(context, model);
    }

    /**
     * 根据x,y计算对应弧度
     *
     * @param standardX
     * @param standardY
     * @return
     */
    public double calcRad(float standardX, float standardY) {
        // acos of y over the length gives the angle from the positive y axis, in [0, π]; negative
        // x reflects it to 2π minus that. Callers pass the negated view y, so up is 0, right π/2,
        // down π and left 3π/2. Input (0, 0) would give NaN; callers only use this for OUT
        // touches, whose normalised length is 1.
        double distance = Math.sqrt(Math.pow(standardX, 2) + Math.pow(standardY, 2));
        if (standardX >= 0) {
            return Math.acos(standardY / distance);
        } else {
            return Math.PI * 2 - Math.acos(standardY / distance);
        }
    }

    /**
     * 计算传入数据区域
     *
     * @param x
     * @param y
     * @return 所属区域
     */
    public Keywords.JoystickArea calculateArea(float x, float y) {
        return calculateJoystickArea(x, y);
    }


    public Keywords.JoystickArea calculateJoystickArea(float x, float y) {
        // Distance is measured from (radius, radius). midCircleRate is a percentage, and the
        // threshold is computed in integers: radius 100 and rate 60 give 60. A touch at (100, 30)
        // is 70 away and therefore MID, while one at (100, 95) is INNER.
        double distance = Math.sqrt(Math.pow(getRadius() - x, 2) + Math.pow(getRadius() - y, 2));
        if (distance >= getRadius()) {
            return Keywords.JoystickArea.JOYSTICK_AREA_OUT;
        } else if (distance >= getRadius() * midCircleRate / 100) {
            return Keywords.JoystickArea.JOYSTICK_AREA_MID;
        } else {
            return Keywords.JoystickArea.JOYSTICK_AREA_INNER;
        }
    }

    /**
     * 计算摇杆位置，最终按照成比例原则缩小到1,1的等比例值，在相加控件dp位置
     *
     * @param x
     * @param y
     */
    public Position calculateStickPosition(float x, float y) {
        // Travel radius is the radius minus half the stick height, which keeps the image inside
        // the circle. Offsets beyond the unit circle are pulled back onto it. Example: a 200x200
        // control gives radius 100, stick 60 and travel 70; a touch at (250, 100) clamps standardX
        // to 1, so stickX is 140 plus position.getX() and the stick's right edge meets the
        // control's edge.
        float absolutRadius = getRadius() - getStickHeight() / 2;
        double standardX = (x - getRadius()) / absolutRadius;
        double standardY = (y - getRadius()) / absolutRadius;
        // 大于1,1时等比例缩小
        AppLogger.logFormat("calculateStickPosition %s %s %s", x, y, absolutRadius);
        double squareSum = Math.pow(standardX, 2) + Math.pow(standardY, 2);
        if (squareSum > 1) {
            standardX = standardX / Math.sqrt(squareSum);
            standardY = standardY / Math.sqrt(squareSum);
        }
        float stickX = (float) standardX * absolutRadius + absolutRadius + position.getX();
        float stickY = (float) standardY * absolutRadius + absolutRadius + position.getY();
        return new Position((int) stickX, (int) stickY);
    }

    public int getMidCircleRate() {
        return midCircleRate;
    }

    @Override
    public List<InteractiveSignalData> onConstructInteractiveSignal(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        // standardX and standardY use the same centre and radius as the area test, so an OUT touch
        // has a normalised length of 1.
        InteractiveSignalData data = new InteractiveSignalData();
        data.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK;
        data.x = x;
        data.y = y;
        data.rawX = event.getRawX();
        data.rawY = event.getRawY();
        data.standardX = StandardXYUtil.getStandardXOfLeftTop(data.x, data.y, getRadius());
        data.standardY = StandardXYUtil.getStandardYOfLeftTop(data.x, data.y, getRadius());
        data.area = calculateArea(data.x, data.y);
        // ACTION_CANCEL is treated as UP. Other masked actions, such as pointer actions, assign no signal here.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                data.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                data.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                data.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_MOVE;
        }
        // Actions outside the switch leave signal at its initial value. The list is empty only
        // when signal equals INTERACTIVE_SIGNAL_NONE; otherwise it holds just this entry.
        if (data.signal != Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_NONE) {
            return new ArrayList<InteractiveSignalData>() {
                {
                    add(data);
                }
            };
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public void onInit() {
        // stickPosition is assigned directly without notifying, while the tip goes through its
        // setter and notifies BR.tipPosition.
        super.onInit();

        //初始化所需数据
        midCircleRate = getView().getResources().getInteger(R.integer.joystick_mid_rate);

        //初始化点-stickPosition
        stickPosition = getStickDefaultPosition();

        //初始化点-tipPosition
        setTipPosition(getTipDefaultPosition());
    }

    @Override
    public ViewDataBinding onViewCreate(ViewGroup v) {
        // Inflates the joystick layout and attaches it to the given parent.
        return ControlJoystickBinding.inflate(getLayoutInflater(), v, true);
    }

    @Override
    public Boolean onReceiveSignal(InteractiveSignalData currentSignal) {
        // DOWN and MOVE move the stick to the clamped touch point, UP recentres it, and other
        // signals leave it in place; the result is true in every case.
        switch (currentSignal.signal) {
            case INTERACTIVE_SIGNAL_DOWN:
            case INTERACTIVE_SIGNAL_MOVE:
                setStickPosition(calculateStickPosition(currentSignal.x, currentSignal.y));
                break;
            case INTERACTIVE_SIGNAL_UP:
                setStickPosition(getStickDefaultPosition());
        }
        return true;
    }

    @Override
    public List<ViewState> onConstructViewState(InteractiveSignalData currentSignal) {
        // Transition table keyed on the current element state. From NORMAL, a DOWN yields DOWN
        // followed by INSIDE (for INNER or MID) or OUTSIDE with an angle. From INSIDE or OUTSIDE,
        // a MOVE yields INSIDE or OUTSIDE by area, and an UP yields UP then NORMAL. Any other pair
        // returns an empty list.
        List<ViewState> newViewState = new ArrayList<>();
        switch (getViewState().getViewElementState()) {
            case VIEW_ELEMENT_STATE_NORMAL:
                if (currentSignal.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN) {
                    newViewState.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_DOWN));

                    if (currentSignal.area == Keywords.JoystickArea.JOYSTICK_AREA_INNER || currentSignal.area == Keywords.JoystickArea.JOYSTICK_AREA_MID) {
                        newViewState.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_INSIDE));
                    }
                    if (currentSignal.area == Keywords.JoystickArea.JOYSTICK_AREA_OUT) {
                        newViewState.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_OUTSIDE, calcRad(currentSignal.standardX, -1.0f * currentSignal.standardY)));
                    }
                }
                break;
            case VIEW_ELEMENT_STATE_INSIDE:
                if (currentSignal.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_MOVE) {
                    if (currentSignal.area == Keywords.JoystickArea.JOYSTICK_AREA_OUT) {
                        newViewState.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_OUTSIDE, calcRad(currentSignal.standardX, -1.0f * currentSignal.standardY)));
                    } else {
                        newViewState.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_INSIDE));
                    }
                } else {
                    if (currentSignal.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP) {
                        newViewState.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_UP));
                        newViewState.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL));
                    }
                }
                break;
            case VIEW_ELEMENT_STATE_OUTSIDE:
                if (currentSignal.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_MOVE) {
                    if (currentSignal.area == Keywords.JoystickArea.JOYSTICK_AREA_INNER || currentSignal.area == Keywords.JoystickArea.JOYSTICK_AREA_MID) {
                        newViewState.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_INSIDE));
                    }
                    if (currentSignal.area == Keywords.JoystickArea.JOYSTICK_AREA_OUT) {
                        newViewState.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_OUTSIDE, calcRad(currentSignal.standardX, -1.0f * currentSignal.standardY)));
                    }
                } else if (currentSignal.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP) {
                    newViewState.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_UP));
                    newViewState.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL));
                }
                break;
        }
        return newViewState;
    }

    @Override
    public void onHide() {
        //控件隐藏时若仍处于按下或移动状态，补发一个抬起信号
        if (Objects.equals(getCurrentSignal().interactiveType, Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK)
                && (Objects.equals(getCurrentSignal().signal, Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN)
                || Objects.equals(getCurrentSignal().signal, Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_MOVE))) {
            AppLogger.log("joyStickUp============up");
            // The synthetic UP copies the last coordinates and standard values, fixes the area to
            // INNER, and becomes the current signal before super.onHide runs.
            InteractiveSignalData upSignal = new InteractiveSignalData();
            upSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK;
            upSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP;
            upSignal.x = getCurrentSignal().x;
            upSignal.y = getCurrentSignal().y;
            upSignal.standardX = getCurrentSignal().standardX;
            upSignal.standardY = getCurrentSignal().standardY;
            upSignal.area = Keywords.JoystickArea.JOYSTICK_AREA_INNER;
            setCurrentSignal(upSignal);
        }
        super.onHide();
    }

    @Bindable
    public int getStickHeight() {
        // The stick is 30% of the height (and of the width for getStickWidth), truncated: height
        // 200 gives 60.
        return (int) (stickSizeRate * getHeight());
    }

    @Bindable
    public int getStickWidth() {
        return (int) (stickSizeRate * getWidth());
    }

    /**
     * 显示半径，取宽高较小值的一半，保证范围内点比例均在0-1之间
     *
     * @return
     */
    public Integer getRadius() {
        // Integer division: a 200x151 control gives 75.
        return (getHeight()>= getWidth() ? getWidth() : getHeight()) / 2;
    }

    public Position getStickDefaultPosition() {
        // Centres the stick on (radius, radius) plus the control's position: position (0, 0),
        // radius 100 and a 60x60 stick give (70, 70).
        int x = position.getX() + getRadius() - getStickWidth() / 2;
        int y = position.getY() + getRadius() - getStickHeight() / 2;
        return new Position(x, y);
    }

    public Position getTipDefaultPosition() {
        TypedValue xTypedValue = new TypedValue();
        TypedValue yTypedValue = new TypedValue();
        Resources resources = getView().getResources();
        // Both resources are read as floats and used as unit-circle coordinates for the tip.
        resources.getValue(R.dimen.joystick_tip_standard_x, xTypedValue, true);
        resources.getValue(R.dimen.joystick_tip_standard_y, yTypedValue, true);
        return getStickPosition(xTypedValue.getFloat(), yTypedValue.getFloat(), getRadius());
    }

    @Bindable
    public Position getTipPosition() {
        if (viewBinding != null) {
            tipPosition.setOwnerLayout((ViewGroup) viewBinding.getRoot());
        }
        return tipPosition;
    }

    /**
     * 摇杆视图更新，通知更新摇杆大小
     */
    public void updateStickSize() {
        // The scalable subclass calls this after changing width and height.
        notifyPropertyChanged(BR.stickHeight);
        notifyPropertyChanged(BR.stickWidth);
    }

    public void setMidCircleRate(int midCircleRate) {
        this.midCircleRate = midCircleRate;
    }
}
