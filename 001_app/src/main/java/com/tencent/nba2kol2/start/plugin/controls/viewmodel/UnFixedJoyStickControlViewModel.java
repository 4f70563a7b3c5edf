/*
 * Runs a joystick that jumps to where the finger lands and returns to the position it had at
 * onInit once the finger lifts. Each touch event becomes at most one joystick signal, carrying the
 * position relative to the first touchable view, a ring area and standard offsets from the center.
 * onReceiveSignal moves the whole view, the stick and the tip for that signal, and
 * onConstructViewState drives the NORMAL, DOWN/INSIDE, OUTSIDE and UP/NORMAL transitions.
 * viewDefaultPosition is captured in onInit, so onInit must run before any up signal arrives.
 * After layout, the touch area is widened through a delegate rectangle sized from the parent.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.nba2kol2.start.plugin.base.util.ResourceUtil;
import com.tencent.nba2kol2.start.plugin.base.view.ViewElement;
import com.tencent.nba2kol2.start.plugin.base.view.ViewState;
import com.tencent.nba2kol2.start.plugin.base.viewmodel.Position;
import com.tencent.nba2kol2.start.plugin.databinding.ControlJoystickBinding;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords.InteractiveSignal;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords.InteractiveType;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords.JoystickArea;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords.ViewElementState;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自适应摇杆
 */
public class UnFixedJoyStickControlViewModel extends JoyStickControlViewModel{
    public UnFixedJoyStickControlViewModel(Context context, VirtualController.ControllerInstance controllerInstance) {
        super(context, controllerInstance);
    }

    /**
     * This is the view position saved at onInit and restored on every up signal. It is null until
     * onInit runs.
     */
    private Position viewDefaultPosition;


    @Override
    public JoystickArea calculateJoystickArea(float rawX, float rawY) {
        // Classifies a point by its Euclidean distance from the center. For example, radius 200
        // and rate 40 give a mid threshold of 200*40/100 = 80 by integer arithmetic. A distance of
        // 50 is INNER, 120 is MID, and 200 or more is OUT.
        Position centerPosition = getCenterPosition();
        int a = centerPosition.getX();
        int b = centerPosition.getY();
        double distance = Math.sqrt(Math.pow(a - rawX, 2) + Math.pow(b - rawY, 2)); // Calculate distance between two points

        if (distance >= getRadius().intValue()) {
            return JoystickArea.JOYSTICK_AREA_OUT;
        } else if (distance >= (getRadius().intValue() * getMidCircleRate() / 100)) {
            return JoystickArea.JOYSTICK_AREA_MID;
        } else {
            return JoystickArea.JOYSTICK_AREA_INNER;
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // Read after super.onInit, so it holds the position as the parent set it up.
        viewDefaultPosition = getPosition();
    }

    @Override
    public ViewDataBinding onViewCreate(final ViewGroup parent) {
        final ControlJoystickBinding binding = (ControlJoystickBinding) super.onViewCreate(parent);
        // Posting defers the delegate setup until after the parent is laid out, so the measured
        // width and height reflect a completed pass instead of possibly being zero at creation.
        parent.post(new Runnable() {
            public void run() {
                ViewElement joystick = binding.touch;
                // 父类目前的height
                int height = parent.getMeasuredHeight();
                int width = parent.getMeasuredWidth();
                // Each edge of the rectangle is a resource fraction times the parent size. For
                // example, a width of 2000 and a left fraction of 0.1 put the left edge at 200 px.
                joystick.setSystemTouchDelegate(new Rect((int) (width * ResourceUtil.getFloatValue(context, R.dimen.fixed_unfix_joystick_delegate_left)),
                        (int) (height * ResourceUtil.getFloatValue(context, R.dimen.fixed_unfix_joystick_delegate_top)),
                        (int) (width * ResourceUtil.getFloatValue(context, R.dimen.fixed_unfix_joystick_delegate_right)),
                        (int) (height * ResourceUtil.getFloatValue(context, R.dimen.fixed_unfix_joystick_delegate_bottom))), parent);
            }
        });
        return binding;
    }

    @Override
    public List<InteractiveSignalData> onConstructInteractiveSignal(MotionEvent event) {
        // x and y are relative to the view and feed stick movement. The raw coordinates are
        // converted relative to the first touchable element, and those feed the area and standard
        // offsets.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int eventAction = event.getActionMasked();

        final InteractiveSignalData interactiveSignalData = new InteractiveSignalData();
        interactiveSignalData.interactiveType = InteractiveType.INTERACTIVE_TYPE_JOYSTICK;
        Position joystickPosition = RawPositionUtil.getRawPosition(new Position(rawX, rawY), getTouchable().get(0));
        interactiveSignalData.rawX = joystickPosition.getX();
        interactiveSignalData.rawY = joystickPosition.getY();
        interactiveSignalData.area = calculateArea(interactiveSignalData.rawX, interactiveSignalData.rawY);
        interactiveSignalData.x = x;
        interactiveSignalData.y = y;

        // Both standard values come from the touch offset from the center, with the mid-circle
        // radius (radius*rate/100) as the third argument. The thumb's offset is therefore measured
        // against the mid ring, not the full radius.
        interactiveSignalData.standardX = StandardXYUtil.getStandardX(interactiveSignalData.rawX - getCenterPosition().getX(),
                interactiveSignalData.rawY - getCenterPosition().getY(), getRadius().intValue() * getMidCircleRate() / 100);
        interactiveSignalData.standardY = StandardXYUtil.getStandardY(interactiveSignalData.rawX - getCenterPosition().getX(),
                interactiveSignalData.rawY - getCenterPosition().getY(), getRadius().intValue() * getMidCircleRate() / 100);

        // getActionMasked lets pointer-indexed actions fall through to default. Cancel is handled
        // like up, so an interrupted gesture still resets the joystick.
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                interactiveSignalData.signal = InteractiveSignal.INTERACTIVE_SIGNAL_DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                interactiveSignalData.signal = InteractiveSignal.INTERACTIVE_SIGNAL_MOVE;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                interactiveSignalData.signal = InteractiveSignal.INTERACTIVE_SIGNAL_UP;
                break;
            default:
                break;
        }

        // Only down, move and up (cancel counts as up) set a signal. Any other action keeps the
        // initial value and yields an empty list.
        if (interactiveSignalData.signal != InteractiveSignal.INTERACTIVE_SIGNAL_NONE) {
            return new ArrayList<InteractiveSignalData>() {
                {
                    add(interactiveSignalData);
                }
            };
        } else return Collections.emptyList();
    }

    @Override
    public Boolean onReceiveSignal(InteractiveSignalData signal) {
        switch (signal.signal) {
            case INTERACTIVE_SIGNAL_DOWN:
                // On down, the view is offset by the radius on both axes around the touch. For
                // example, a touch at (500,300) with radius 100 places the view at (400,200). The
                // stick and the tip then return to their default positions.
                int x = (int) (signal.rawX - getRadius().intValue());
                int y = (int) (signal.rawY - getRadius().intValue());
                setPosition(new Position(x, y));
                setStickPosition(getStickDefaultPosition());
                setTipPosition(getTipDefaultPosition());
                break;
            case INTERACTIVE_SIGNAL_MOVE:
                // Move drives only the stick, using the view-relative coordinates. The view itself
                // stays where the down placed it.
                setStickPosition(calculateStickPosition(signal.x, signal.y));
                break;
            case INTERACTIVE_SIGNAL_UP:
                // Up puts the view back at the position saved in onInit and recenters the stick
                // and the tip.
                setPosition(viewDefaultPosition);
                setStickPosition(getStickDefaultPosition());
                setTipPosition(getTipDefaultPosition());
                break;
            default:
                break;
        }
        // Every signal returns true, including ones no case handles.
        return true;
    }

    @Override
    public List<ViewState> onConstructViewState(InteractiveSignalData signal) {
        List<ViewState> res = new ArrayList<>();
        // NORMAL emits DOWN and then INSIDE on a down signal. DOWN emits nothing.
        switch (getViewState().getViewElementState()) {
            case VIEW_ELEMENT_STATE_NORMAL:
                if (signal.signal == InteractiveSignal.INTERACTIVE_SIGNAL_DOWN) {
                    res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_DOWN));
                    res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_INSIDE));
                }
                break;
            case VIEW_ELEMENT_STATE_DOWN:
                break;
            case VIEW_ELEMENT_STATE_INSIDE:
                // From INSIDE, a move only changes state once it reaches the OUT ring. Moves in
                // the inner or mid rings emit nothing.
                if (signal.signal == InteractiveSignal.INTERACTIVE_SIGNAL_MOVE) {
                    if (signal.area == JoystickArea.JOYSTICK_AREA_OUT) {
                        res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_OUTSIDE,
                                calcRad(signal.standardX, signal.standardY * (-1))));
                    }
                } else if (signal.signal == InteractiveSignal.INTERACTIVE_SIGNAL_UP) {
                    res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_UP));
                    res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_NORMAL));
                }
                break;
            // From OUTSIDE, each move in the OUT ring emits a fresh OUTSIDE with a new angle, so
            // the direction tracks the finger. Moving back into the inner or mid rings returns to
            // INSIDE.
            case VIEW_ELEMENT_STATE_OUTSIDE:
                if (signal.signal == InteractiveSignal.INTERACTIVE_SIGNAL_MOVE) {
                    if (signal.area == JoystickArea.JOYSTICK_AREA_INNER || signal.area == JoystickArea.JOYSTICK_AREA_MID) {
                        res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_INSIDE));
                    }
                    if (signal.area == JoystickArea.JOYSTICK_AREA_OUT) {
                        res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_OUTSIDE,
                                calcRad(signal.standardX, signal.standardY * (-1))));
                    }
                } else if (signal.signal == InteractiveSignal.INTERACTIVE_SIGNAL_UP) {
                    // Up from INSIDE or OUTSIDE emits UP followed by NORMAL, ending the gesture in
                    // the idle state.
                    res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_UP));
                    res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_NORMAL));
                }
                break;
        }
        return res;
    }

}
