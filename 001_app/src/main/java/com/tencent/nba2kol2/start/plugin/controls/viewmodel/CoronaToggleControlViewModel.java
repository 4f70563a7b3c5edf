/*
 * Runs an on-screen control that acts as a toggle on a short tap and switches into corona
 * (joystick) mode after a long press or when a drag leaves the circle.
 * onConstructInteractiveSignal turns touch events into signal lists and keeps the mode in
 * isCoronaMode, toggleFlag, copiedDownSignal and longPressTimer. When the timer fires or a drag
 * leaves the circle, enterCoronaMode replays the stored DOWN as the current signal.
 * onConstructViewState then maps signals to toggle and corona visibility and toggle view state.
 * onHide and onDestroy push closing signals so the control does not stay pressed or on.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.BR;
import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.nba2kol2.start.plugin.base.view.ViewState;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.Position;
import com.tencent.nba2kol2.start.plugin.databinding.ControlCoronaToggleBinding;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords.JoystickArea;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Corona handling of joystick signals is left to the superclass and is only used while
 * isCoronaMode is set; the rest of the time a tap flips the toggle.
 */
public class CoronaToggleControlViewModel extends CoronaControlViewModel {
    /**
     * Set by enterCoronaMode, cleared on every release, cancel and hide; while set, touch events
     * are first handed to the superclass.
     */
    private boolean isCoronaMode = false;
    /**
     * Armed on each DOWN while the toggle is off; if it finishes before release it enters corona
     * mode.
     */
    private CountDownTimer longPressTimer = null;
    /**
     * Joystick DOWN saved at press time so corona mode can start from the press point even when it
     * begins later, by timer or by drag.
     */
    private InteractiveSignalData copiedDownSignal = null;

    private int toggleVisibility = View.INVISIBLE;
    private Position togglePosition = new Position(0, 0);
    private int toggleWidth = 0;
    private int toggleHeight = 0;
    private int coronaVisibility = View.INVISIBLE;
    /**
     * Tracks whether the toggle is currently on; flipped only on a short ACTION_UP, and never
     * reset by onHide.
     */
    private boolean toggleFlag = false;

    private ViewState buttonViewState = new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL);
    private ViewState toggleViewState = new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL);

    public CoronaToggleControlViewModel(Context context, VirtualController.ControllerInstance controllerInstance, List<AreaAndPartMapping> areaAndPartMappings) {
        super(context, controllerInstance, areaAndPartMappings);
        // Stores the dimension resource id itself, not a resolved size.
        this.scale = R.dimen.corona_rect_extend_rate;
    }



    /**
     * Sets the mode before replaying the stored DOWN, then stops the timer so a drag-out and the
     * timer cannot both trigger corona mode for one press.
     */
    private void enterCoronaMode() {
        isCoronaMode = true;
        if (copiedDownSignal != null) {
            setCurrentSignal(copiedDownSignal);
        }
        if (longPressTimer != null) {
            longPressTimer.cancel();
        }
    }

    @Override
    public JoystickArea calculateJoystickArea(float x, float y) {
        // Distance from the control's centre, which sits at (radius, radius) in top-left-origin
        // local coordinates. With radius 100, the point (100, 210) gives 110.
        double distance = Math.sqrt(Math.pow(getRadius() - x, 2) + Math.pow(getRadius() - y, 2));


        // 110 >= 100, so the example point is OUT; a point exactly on the rim also counts as OUT.
        if(distance >= getRadius()) {
            return JoystickArea.JOYSTICK_AREA_OUT;
        }

        // getMidCircleRate is a percentage of the radius. With radius 100 and rate 50, (100, 150)
        // gives distance 50, which is MID, and (100, 120) gives 20, which is INNER.
        if(distance >= getRadius() * getMidCircleRate() / 100) {
            return JoystickArea.JOYSTICK_AREA_MID;
        }

        return JoystickArea.JOYSTICK_AREA_INNER;
    }

    @Override
    public List<InteractiveSignalData> onConstructInteractiveSignal(MotionEvent motionEvent) {
        List<InteractiveSignalData> signalList = new ArrayList<>();


        // In corona mode the superclass's signals come first in the list, ahead of any complex or
        // toggle signals added below.
        if(this.isCoronaMode) {
            signalList = super.onConstructInteractiveSignal(motionEvent);
        }


        if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {

            // 启动倒计时
            if(this.longPressTimer != null) {
                this.longPressTimer.cancel();
            }
            // While the toggle is on, a press neither arms the long press nor sends a complex
            // DOWN, so corona mode cannot start until the toggle is turned off.
            if(!this.toggleFlag) {
                this.copiedDownSignal = new InteractiveSignalData();
                this.copiedDownSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK;
                this.copiedDownSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN;
                this.copiedDownSignal.x = motionEvent.getX();
                this.copiedDownSignal.y = motionEvent.getY();
                // Standard coordinates come from the top-left-origin touch point and the radius,
                // the same conversion every signal here uses.
                this.copiedDownSignal.standardX = StandardXYUtil.getStandardXOfLeftTop(this.copiedDownSignal.x, this.copiedDownSignal.y, this.getRadius());
                this.copiedDownSignal.standardY = StandardXYUtil.getStandardYOfLeftTop(this.copiedDownSignal.x, this.copiedDownSignal.y, this.getRadius());
                this.copiedDownSignal.area = calculateArea(this.copiedDownSignal.x, this.copiedDownSignal.y);
                Resources resources = getView().getResources();
                // Counts down the configured long-press time in milliseconds. The one-second ticks
                // are ignored, so only onFinish matters.
                this.longPressTimer = new CountDownTimer(resources.getInteger(R.integer.long_press_time_interval), 1000) {
                    @Override
                    public void onTick(long l) {
                        return;
                    }

                    @Override
                    public void onFinish() {
                        // 进入 corona 模式
                        enterCoronaMode();
                    }
                };
                this.longPressTimer.start();


                /**
                 Complex Signal
                 */
                InteractiveSignalData copiedDownComplexSignal = new InteractiveSignalData();
                copiedDownComplexSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_COMPLEX;
                copiedDownComplexSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN;
                copiedDownComplexSignal.x = motionEvent.getX();
                copiedDownComplexSignal.y = motionEvent.getY();
                copiedDownComplexSignal.standardX = StandardXYUtil.getStandardXOfLeftTop(copiedDownComplexSignal.x, copiedDownComplexSignal.y, this.getRadius());
                copiedDownComplexSignal.standardY = StandardXYUtil.getStandardYOfLeftTop(copiedDownComplexSignal.x, copiedDownComplexSignal.y, this.getRadius());
                // The complex DOWN is always sent at press time, whatever the mode turns out to be
                // later.
                signalList.add(copiedDownComplexSignal);
            }

        }

        // The timer is cancelled first so that a press released before the interval never enters
        // corona mode after the finger is up.
        if(motionEvent.getActionMasked() == MotionEvent.ACTION_UP || motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {

            // 取消长按计时
            if(longPressTimer != null) {
                longPressTimer.cancel();
            }
            // The toggle flips only if corona mode never started during this press and the press
            // was released, not cancelled. The signal reports the flag's value before the flip.
            if(!this.isCoronaMode && motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                InteractiveSignalData toggleSignal = new InteractiveSignalData();
                toggleSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_TOGGLE;
                if(this.toggleFlag) {
                    toggleSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_OFF;
                }
                if(!this.toggleFlag) {
                    toggleSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_ON;
                }
                // The coordinates are cut to whole pixels before being stored as floats, so 12.7
                // becomes 12.0; other signals keep the fractional part.
                toggleSignal.x = (int) motionEvent.getX();
                toggleSignal.y = (int) motionEvent.getY();
                toggleSignal.standardX = StandardXYUtil.getStandardXOfLeftTop(toggleSignal.x, toggleSignal.y, this.getRadius());
                toggleSignal.standardY = StandardXYUtil.getStandardYOfLeftTop(toggleSignal.x, toggleSignal.y, this.getRadius());
                // The flag flips after the signal value is chosen: starting from off, the signal
                // is TOGGLE_ON and the flag becomes true.
                this.toggleFlag = !this.toggleFlag;
                signalList.add(toggleSignal);

            }

            // A complex UP is sent on every release or cancel, in either mode.
            InteractiveSignalData complexUpSignal = new InteractiveSignalData();
            complexUpSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_COMPLEX;
            complexUpSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP;
            complexUpSignal.x = motionEvent.getX();
            complexUpSignal.y = motionEvent.getY();
            complexUpSignal.standardX = StandardXYUtil.getStandardXOfLeftTop(complexUpSignal.x, complexUpSignal.y, this.getRadius());
            complexUpSignal.standardY = StandardXYUtil.getStandardYOfLeftTop(complexUpSignal.x, complexUpSignal.y, this.getRadius());
            signalList.add(complexUpSignal);

            // 松开后 清除 corona 状态
            isCoronaMode = false;

        }

        if(motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {


            // Once in corona mode, moves come only from the superclass result.
            if(isCoronaMode) {
                return signalList;
            }

            // 计算所处区域
            JoystickArea area = calculateJoystickArea(motionEvent.getX(), motionEvent.getY());


            // Moves inside the circle, INNER or MID, send nothing while corona mode has not
            // started.
            if(area != JoystickArea.JOYSTICK_AREA_OUT) {
                return signalList;
            }

            // With the toggle on, dragging out of the circle does not start corona mode.
            if(this.toggleFlag) {
                return signalList;
            }

            // 进入 corona 模式
            enterCoronaMode();

            InteractiveSignalData signal = new InteractiveSignalData();
            signal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK;
            signal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_MOVE;
            signal.x = motionEvent.getX();
            signal.y = motionEvent.getY();
            signal.standardX = StandardXYUtil.getStandardXOfLeftTop(signal.x, signal.y, this.getRadius());
            signal.standardY = StandardXYUtil.getStandardYOfLeftTop(signal.x, signal.y, this.getRadius());
            // The area here is always OUT, because of the check above.
            signal.area = area;

            signalList.add(signal);
        }



        return signalList;
    }

    @Override
    public boolean isQuitCoronaSignal(InteractiveSignalData signal) {
        // Both a release and a cancel end corona mode; every other signal keeps it going.
        if(signal.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP || signal.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_CANCEL) {
            return true;
        }

        return false;
    }

    @Override
    public List<ViewState> onConstructViewState(InteractiveSignalData signalData) {
        List<ViewState> stateList = new ArrayList<>();


        // A complex UP shows the toggle again and hides the corona, but only while the toggle view
        // state is NORMAL, so a toggle shown as ON is left alone.
        if(signalData.interactiveType == Keywords.InteractiveType.INTERACTIVE_TYPE_COMPLEX) {
            List<ViewState> toggleStateList = new ArrayList<>();

            if (this.getToggleViewState().getViewElementState() == Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL) {
                if(signalData.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP) {
                    setToggleVisibility(View.VISIBLE);
                    setCoronaVisibility(View.INVISIBLE);
                    // Flushes the changed visibility into the views now rather than on the next
                    // binding pass.
                    this.viewBinding.executePendingBindings();
                }

            }

            for(ViewState state: toggleStateList){
                AppLogger.i("Set corona toggle state:  %s", state.toString());
                this.setToggleViewState(state);
            }

        }

        if(signalData.interactiveType == Keywords.InteractiveType.INTERACTIVE_TYPE_TOGGLE) {
            List<ViewState> toggleStateList = new ArrayList<>();

            // Toggle 的状态
            switch (this.getToggleViewState().getViewElementState()) {
                case VIEW_ELEMENT_STATE_NORMAL:
                case VIEW_ELEMENT_STATE_UP:
                    if(signalData.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_ON) {
                        ViewState toggleOnState = new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_ON);
                        toggleStateList.add(toggleOnState);
                        setToggleVisibility(View.VISIBLE);
                        setCoronaVisibility(View.INVISIBLE);
                        this.viewBinding.executePendingBindings();
                    }
                    break;
                case VIEW_ELEMENT_STATE_ON:
                    if(signalData.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_OFF) {
                        ViewState toggleOffState = new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL);
                        toggleStateList.add(toggleOffState);
                        setToggleVisibility(View.VISIBLE);
                        setCoronaVisibility(View.INVISIBLE);
                        this.viewBinding.executePendingBindings();
                    }
                    break;
            }
            for(ViewState state: toggleStateList){
                AppLogger.i("Set corona toggle state:  %s", state.toString());
                this.setToggleViewState(state);
            }
        }


        // Only joystick signals fill the returned list, from the superclass; a DOWN first swaps
        // the toggle view for the corona view.
        if(signalData.interactiveType == Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK) {

            // corona  的状态
            if(signalData.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN) {
                setToggleVisibility(View.INVISIBLE);
                setCoronaVisibility(View.VISIBLE);
            }
            stateList = super.onConstructViewState(signalData);
        }



        // For complex and toggle signals this list is empty, because their effect is applied
        // directly through setters.
        return stateList;


    }

    @Override
    public void onDestroy() {
        // If the last signal turned the toggle on or was an UP, a toggle OFF with the same
        // coordinates and area replaces it before the superclass teardown runs.
        if(getCurrentSignal().interactiveType == Keywords.InteractiveType.INTERACTIVE_TYPE_TOGGLE || getCurrentSignal().interactiveType == Keywords.InteractiveType.INTERACTIVE_TYPE_COMPLEX) {
            if(getCurrentSignal().signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_ON || getCurrentSignal().signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP) {
                InteractiveSignalData offSignal = new InteractiveSignalData();
                offSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_TOGGLE;
                offSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_OFF;
                offSignal.x = getCurrentSignal().x;
                offSignal.y = getCurrentSignal().y;
                offSignal.standardX = getCurrentSignal().standardX;
                offSignal.standardY = getCurrentSignal().standardY;

                offSignal.area = getCurrentSignal().area;
                setCurrentSignal(offSignal);
            }

        }

        super.onDestroy();
    }

    @Override
    public void onHide() {
        // Stops a pending long press so it cannot enter corona mode after the control is hidden.
        if(this.longPressTimer != null) {
            this.longPressTimer.cancel();
        }
        this.isCoronaMode = false;
        this.copiedDownSignal = null;
        super.onHide();

        List<InteractiveSignalData> cos = new ArrayList<>();

        InteractiveSignalData joystickCancelSignal = new InteractiveSignalData();
        joystickCancelSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK;
        joystickCancelSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_CANCEL;
        // The closing signals reuse the last signal's coordinates. The joystick CANCEL is marked
        // INNER, and the complex UP sent after it reads the same values, copied into the CANCEL.
        joystickCancelSignal.x = getCurrentSignal().x;
        joystickCancelSignal.y = getCurrentSignal().y;
        joystickCancelSignal.standardX = getCurrentSignal().standardX;
        joystickCancelSignal.standardY = getCurrentSignal().standardY;
        joystickCancelSignal.area = JoystickArea.JOYSTICK_AREA_INNER;
        cos.add(joystickCancelSignal);

        InteractiveSignalData complexUpSignal = new InteractiveSignalData();
        complexUpSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_COMPLEX;
        complexUpSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP;
        complexUpSignal.x = getCurrentSignal().x;
        complexUpSignal.y = getCurrentSignal().y;
        complexUpSignal.standardX = getCurrentSignal().standardX;
        complexUpSignal.standardY = getCurrentSignal().standardY;
        cos.add(complexUpSignal);

        // Order matters: the joystick CANCEL becomes current before the complex UP, so the UP is
        // the final current signal.
        for(InteractiveSignalData signal: cos) {
            setCurrentSignal(signal);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // The toggle takes the control's own size and position, read after the superclass init has
        // set them.
        setToggleHeight(getHeight());
        setToggleWidth(getWidth());
        setTogglePosition(getPosition());
    }

    @Override
    public ViewDataBinding onViewCreate(ViewGroup layout) {
        // Inflates the layout and attaches it to the given parent; the corona views are built from
        // this binding before the toggle is shown.
        ControlCoronaToggleBinding coronaToggleBinding = ControlCoronaToggleBinding.inflate(getLayoutInflater(), layout, true);
        this.createCoronaViews(coronaToggleBinding);
        setToggleVisibility(View.VISIBLE);
        return coronaToggleBinding;
    }

    @Bindable
    public int getToggleVisibility() {
        return this.toggleVisibility;
    }

    public void setToggleVisibility(int visibility) {
        AppLogger.i("set toggle visibility %d", visibility);
        this.toggleVisibility = visibility;
        // Each setter notifies its own binding field, so the layout updates this value without a
        // full rebind.
        notifyPropertyChanged(BR.toggleVisibility);
    }


    @Bindable
    public Position getTogglePosition() {
        if(this.viewBinding != null) {
            // Attaches the position to the binding's root layout when it is read, so it can only
            // resolve against a layout once a view has been created.
            this.togglePosition.setOwnerLayout((ViewGroup) viewBinding.getRoot());
        }
        return togglePosition;
    }

    public void setTogglePosition(Position position) {
        this.togglePosition = position;
        notifyPropertyChanged(BR.togglePosition);
    }

    @Bindable
    public int getToggleWidth() {
        return this.toggleWidth;
    }

    public void setToggleWidth(int width) {
        this.toggleWidth = width;
        notifyPropertyChanged(BR.toggleWidth);
    }

    @Bindable
    public int getToggleHeight() {
        return this.toggleHeight;
    }

    public void setToggleHeight(int height) {
        this.toggleHeight = height;
        notifyPropertyChanged(BR.toggleHeight);
    }

    @Bindable
    public int getCoronaVisibility() {
        return this.coronaVisibility;
    }

    public void setCoronaVisibility(int visibility) {
        AppLogger.i("set corona visibility %d", visibility);
        this.coronaVisibility = visibility;
        notifyPropertyChanged(BR.coronaVisibility);
    }

    @Bindable
    public ViewState getButtonViewState() {
        return buttonViewState;
    }

    public void setButtonViewState(ViewState state) {
        this.buttonViewState = state;
        notifyPropertyChanged(BR.buttonViewState);
    }

    @Bindable
    public ViewState getToggleViewState() {
        return toggleViewState;
    }

    public void setToggleViewState(ViewState state) {
        this.toggleViewState = state;
        notifyPropertyChanged(BR.toggleViewState);
    }
}
