/*
 * Makes a control act as a button that can switch into a joystick, the corona. A touch emits a
 * COMPLEX down and arms a long-press CountDownTimer. A lift before anything else emits a BUTTON
 * down/up tap. The timer finishing, or a drag past the outer circle, enters corona mode: the
 * stored joystick DOWN is replayed and later events come from the parent class.
 * onConstructViewState maps COMPLEX signals to the button's own press states and swaps button and
 * corona visibility. onHide resets the press and pushes a joystick CANCEL and a COMPLEX UP through
 * setCurrentSignal.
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
import com.tencent.nba2kol2.start.plugin.databinding.ControlCoronaButtonBinding;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class CoronaButtonControlViewModel extends CoronaControlViewModel {
    /**
     * True from the long press or drag-out until the next UP, CANCEL or hide. While it is set, the
     * parent class builds the joystick signals.
     */
    private boolean isCoronaMode = false;
    private CountDownTimer longPressTimer = null;
    /**
     * Joystick DOWN recorded at touch-down. Non-null means a press is in progress; it is replayed
     * once corona mode starts.
     */
    private InteractiveSignalData copiedDownSignal = null;

    public CoronaButtonControlViewModel(Context context, VirtualController.ControllerInstance instance, List<AreaAndPartMapping> areaAndPartMappings) {
        super(context, instance, areaAndPartMappings);
        // Stores the dimension resource id itself in the inherited scale field.
        scale = R.dimen.corona_rect_extend_rate;
    }

    @Override
    public ViewDataBinding onViewCreate(ViewGroup layoutRoot) {
        ControlCoronaButtonBinding binding = ControlCoronaButtonBinding.inflate(getLayoutInflater(), layoutRoot, true);
        createCoronaViews(binding);
        return binding;
    }

    @Override
    public void onInit() {
        super.onInit();

        // Copies the control's height, width and position into the button's bindable properties
        // after the superclass init has run.
        setButtonHeight(getHeight());
        setButtonWidth(getWidth());
        setButtonPosition(getPosition());
    }

    /**
     * Only the first entry of a press replays copiedDownSignal. The timer is cancelled on every
     * call, so entering by drag-out leaves no long press pending.
     */
    private void enterCoronaMode() {
        if (!isCoronaMode) {
            isCoronaMode = true;
            if (copiedDownSignal != null) {
                setCurrentSignal(copiedDownSignal);
            }
        }
        if (longPressTimer != null) {
            longPressTimer.cancel();
        }
    }

    @Override
    public Keywords.JoystickArea calculateJoystickArea(float px, float py) {
        // Distance from (radius, radius), the centre of the control's square in view coordinates.
        // With radius 100 and mid rate 60: a touch at (100, 170) is 70 away, below 100 but at
        // least 60, so MID; (100, 210) is 110 away, so OUT; (100, 130) is 30 away, so INNER.
        double instance = Math.sqrt(Math.pow(getRadius() - px, 2) + Math.pow(getRadius() - py, 2));
        if (instance >= getRadius()) {
            return Keywords.JoystickArea.JOYSTICK_AREA_OUT;
        } else if (instance >= (getRadius() * getMidCircleRate() / 100)){
            return Keywords.JoystickArea.JOYSTICK_AREA_MID;
        } else {
            return Keywords.JoystickArea.JOYSTICK_AREA_INNER;
        }
    }

    @Override
    public boolean isQuitCoronaSignal(InteractiveSignalData signal) {
        // Both a lift and a cancel count as leaving corona mode.
        return signal.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP || signal.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_CANCEL;
    }

    @Override
    public List<InteractiveSignalData> onConstructInteractiveSignal(MotionEvent event) {
        List<InteractiveSignalData> signalList = new ArrayList<>();

        // The parent builds joystick signals only in corona mode; the signals built below are
        // appended after them.
        if (isCoronaMode) {
            signalList = super.onConstructInteractiveSignal(event);
        }

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch drops any timer left over from an earlier press.
            if (longPressTimer != null) {
                longPressTimer.cancel();
            }

            // For long press
            InteractiveSignalData copiedDown = new InteractiveSignalData();
            copiedDown.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK;
            copiedDown.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN;
            copiedDown.x = event.getX();
            copiedDown.y = event.getY();
            copiedDown.standardX = StandardXYUtil.getStandardXOfLeftTop(copiedDown.x, copiedDown.y, getRadius());
            copiedDown.standardY = StandardXYUtil.getStandardYOfLeftTop(copiedDown.x, copiedDown.y, getRadius());
            // The stored DOWN takes its area from calculateArea, while drag-out detection below
            // uses calculateJoystickArea.
            copiedDown.area = calculateArea(copiedDown.x, copiedDown.y);
            copiedDownSignal = copiedDown;

            Resources resources = getView().getResources();
            // Fires once after the resource's interval unless an UP, CANCEL, hide or drag-out
            // cancels it first. onTick does nothing, so the 1000 ms tick only paces unused
            // callbacks.
            longPressTimer = new CountDownTimer(
                    resources.getInteger(R.integer.long_press_time_interval),
                    1000L
            ) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    enterCoronaMode();
                }
            }.start();

            // This COMPLEX DOWN drives the button's pressed state in onConstructViewState.
            InteractiveSignalData downSignalData = new InteractiveSignalData();
            downSignalData.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_COMPLEX;
            downSignalData.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN;
            downSignalData.x = event.getX();
            downSignalData.y = event.getY();
            downSignalData.standardX = StandardXYUtil.getStandardXOfLeftTop(downSignalData.x, downSignalData.y, getRadius());
            downSignalData.standardY = StandardXYUtil.getStandardYOfLeftTop(downSignalData.x, downSignalData.y, getRadius());
            signalList.add(downSignalData);
        }

        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            AppLogger.tag("CoronaButtonControlViewModel").log("CoronaButtonControlViewModel onConstructInteractiveSignal: up ");
            // Cancelling here stops a lift that comes before the interval from entering corona
            // mode afterwards.
            if (longPressTimer != null) {
                longPressTimer.cancel();
            }

            // A null copy means no down was seen, or hide already reset the press, so this class
            // adds nothing for this lift.
            if (copiedDownSignal != null) {
                // Released before corona mode: report a plain button tap
                if (!isCoronaMode && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A CANCEL before corona mode emits no tap, only the COMPLEX UP below. Both
                    // halves of the tap carry the lift position.
                    InteractiveSignalData _downSignalData = new InteractiveSignalData();
                    _downSignalData.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_BUTTON;
                    _downSignalData.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN;
                    _downSignalData.x = event.getX();
                    _downSignalData.y = event.getY();
                    _downSignalData.standardX = StandardXYUtil.getStandardXOfLeftTop(_downSignalData.x, _downSignalData.y, getRadius());
                    _downSignalData.standardY = StandardXYUtil.getStandardYOfLeftTop(_downSignalData.x, _downSignalData.y, getRadius());

                    InteractiveSignalData _upSignalData = new InteractiveSignalData();
                    _upSignalData.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_BUTTON;
                    _upSignalData.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP;
                    _upSignalData.x = event.getX();
                    _upSignalData.y = event.getY();
                    _upSignalData.standardX = StandardXYUtil.getStandardXOfLeftTop(_upSignalData.x, _upSignalData.y, getRadius());
                    _upSignalData.standardY = StandardXYUtil.getStandardYOfLeftTop(_upSignalData.x, _upSignalData.y, getRadius());

                    signalList.add(_downSignalData);
                    signalList.add(_upSignalData);
                }

                // Pairs with the COMPLEX DOWN from touch-down, whether or not a tap or corona mode
                // came in between.
                InteractiveSignalData upSignalData = new InteractiveSignalData();
                upSignalData.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_COMPLEX;
                upSignalData.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP;
                upSignalData.x = event.getX();
                upSignalData.y = event.getY();
                upSignalData.standardX = StandardXYUtil.getStandardXOfLeftTop(upSignalData.x, upSignalData.y, getRadius());
                upSignalData.standardY = StandardXYUtil.getStandardYOfLeftTop(upSignalData.x, upSignalData.y, getRadius());

                signalList.add(upSignalData);
            }

            // Reset after every lift or cancel, so the next touch starts as a plain button.
            isCoronaMode = false;
            copiedDownSignal = null;
        }

        // Before corona mode, moves emit nothing unless the finger leaves the outer circle.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !isCoronaMode) {
            if (copiedDownSignal != null) {
                Keywords.JoystickArea joystickArea = calculateJoystickArea(event.getX(), event.getY());

                switch (joystickArea){
                    case JOYSTICK_AREA_OUT:
                        // The flag is set only now, after the parent was skipped at the top, so
                        // this first joystick MOVE is built by hand. Later moves come from the
                        // parent.
                        enterCoronaMode();

                        InteractiveSignalData moveSignal = new InteractiveSignalData();
                        moveSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK;
                        moveSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_MOVE;
                        moveSignal.x = event.getX();
                        moveSignal.y = event.getY();
                        moveSignal.standardX = StandardXYUtil.getStandardXOfLeftTop(moveSignal.x, moveSignal.y, getRadius());
                        moveSignal.standardY = StandardXYUtil.getStandardYOfLeftTop(moveSignal.x, moveSignal.y, getRadius());
                        moveSignal.area = joystickArea;
                        signalList.add(moveSignal);
                        break;

                    case JOYSTICK_AREA_MID:
                    case JOYSTICK_AREA_INNER:
                    default:
                        break;
                }
            }
        }

        return signalList;
    }

    @Override
    public List<ViewState> onConstructViewState(InteractiveSignalData signal) {
        List<ViewState> viewStateList = new ArrayList<>();

        // COMPLEX signals change only the button's own state and add nothing to the returned list.
        if (signal.interactiveType == Keywords.InteractiveType.INTERACTIVE_TYPE_COMPLEX) {
            List<ViewState> _viewStates = new ArrayList<>();
            // Example: in DOWN, a COMPLEX UP sets UP and then NORMAL, leaving NORMAL. In NORMAL, a
            // COMPLEX DOWN sets DOWN. Other combinations change nothing.
            switch (getButtonViewState().getViewElementState()) {
                case VIEW_ELEMENT_STATE_PRESS:
                case VIEW_ELEMENT_STATE_DOWN:
                    if (signal.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP) {
                        _viewStates.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_UP));
                        _viewStates.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL));
                        setButtonVisibility(View.VISIBLE);
                        setCoronaVisibility(View.INVISIBLE);
                        // Applies the visibility swap to the views at once instead of waiting for
                        // the scheduled rebind.
                        viewBinding.executePendingBindings();
                    }
                    break;

                case VIEW_ELEMENT_STATE_NORMAL:
                    if (signal.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN) {
                        _viewStates.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_DOWN));
                    }
                    break;

                default:
                    break;
            }

            for (ViewState state: _viewStates) {
                AppLogger.i("Set corona button state:  %s", state.toString());
                setButtonViewState(state);
            }
        }

        // Joystick signals, including the DOWN replayed on entering corona mode, swap the button
        // for the corona and are passed to the parent for their ViewStates. BUTTON signals fall
        // through with an empty list.
        if (signal.interactiveType == Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK) {
            if (signal.signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN) {
                setButtonVisibility(View.INVISIBLE);
                setCoronaVisibility(View.VISIBLE);
            }

            viewStateList = super.onConstructViewState(signal);
        }

        return viewStateList;
    }

    @Override
    public void onHide() {
        if (longPressTimer != null) {
            longPressTimer.cancel();
        }

        // With copiedDownSignal cleared, a later UP of the same touch adds nothing from this
        // class.
        isCoronaMode = false;
        copiedDownSignal = null;

        super.onHide();

        List<InteractiveSignalData> signalDataList = new ArrayList<>();
        InteractiveSignalData cancelSignal = new InteractiveSignalData();
        cancelSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_JOYSTICK;
        cancelSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_CANCEL;
        // Both synthetic signals are built before either is set, so both copy the coordinates of
        // the signal current before hiding. The CANCEL is marked INNER. This relies on
        // getCurrentSignal() returning a signal here.
        cancelSignal.x = getCurrentSignal().x;
        cancelSignal.y = getCurrentSignal().y;
        cancelSignal.standardX = getCurrentSignal().standardX;
        cancelSignal.standardY = getCurrentSignal().standardY;
        cancelSignal.area = Keywords.JoystickArea.JOYSTICK_AREA_INNER;
        signalDataList.add(cancelSignal);

        InteractiveSignalData upSignal = new InteractiveSignalData();
        upSignal.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_COMPLEX;
        upSignal.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP;
        upSignal.x = getCurrentSignal().x;
        upSignal.y = getCurrentSignal().y;
        upSignal.standardX = getCurrentSignal().standardX;
        upSignal.standardY = getCurrentSignal().standardY;
        signalDataList.add(upSignal);

        for (InteractiveSignalData signal: signalDataList) {
            setCurrentSignal(signal);
        }
    }

    /**
     * The button starts idle and visible, with the corona hidden until a joystick DOWN arrives.
     */
    private ViewState buttonViewState = new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL);
    private int buttonVisibility = View.VISIBLE;
    private Position buttonPosition = new Position(0,0);
    private int buttonWidth = 0;
    private int buttonHeight = 0;
    private int coronaVisibility = View.INVISIBLE;

    @Bindable
    public int getCoronaVisibility() {
        return coronaVisibility;
    }
    /**
     * Each setter stores its value and raises its BR id so bound views refresh.
     */
    public void setCoronaVisibility(int visibility) {
        AppLogger.i("set corona visibility %d", visibility);
        this.coronaVisibility = visibility;
        notifyPropertyChanged(BR.coronaVisibility);
    }

    @Bindable
    public Position getButtonPosition() {
        if (viewBinding != null) {
            buttonPosition.setOwnerLayout((ViewGroup) viewBinding.getRoot());
        }
        return buttonPosition;
    }
    public void setButtonPosition(Position buttonPosition) {
        this.buttonPosition = buttonPosition;
        notifyPropertyChanged(BR.buttonPosition);
    }

    @Bindable
    public int getButtonWidth() {
        return buttonWidth;
    }
    public void setButtonWidth(int buttonWidth) {
        this.buttonWidth = buttonWidth;
        notifyPropertyChanged(BR.buttonWidth);
    }

    @Bindable
    public int getButtonHeight() {
        return buttonHeight;
    }
    public void setButtonHeight(int buttonHeight) {
        this.buttonHeight = buttonHeight;
        notifyPropertyChanged(BR.buttonHeight);
    }

    @Bindable
    public int getButtonVisibility() {
        return buttonVisibility;
    }
    public void setButtonVisibility(int buttonVisibility) {
        AppLogger.i("set button visibility %d", buttonVisibility);
        this.buttonVisibility = buttonVisibility;
        notifyPropertyChanged(BR.buttonVisibility);
    }

    @Bindable
    public ViewState getButtonViewState() {
        return buttonViewState;
    }
    public void setButtonViewState(ViewState state) {
        this.buttonViewState = state;
        notifyPropertyChanged(BR.buttonViewState);
    }
}
