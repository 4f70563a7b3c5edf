/*
 * Turns touch events into toggle signals and maps each signal onto the button's visual state.
 * onConstructInteractiveSignal flips toggleFlag on each release and emits TOGGLE_ON or TOGGLE_OFF,
 * while a press or move emits DOWN or MOVE. onConstructViewState then moves the view among NORMAL,
 * ON, DOWN and PRESS according to the current state. The flag is the only mutable field here, so
 * the released signal and the view state stay in step only through it. On destroy, a current
 * TOGGLE_ON signal is swapped for a matching TOGGLE_OFF before the parent's teardown runs.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.base.view.ViewState;
import com.tencent.nba2kol2.start.plugin.databinding.ControlToggleBinding;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords.InteractiveSignal;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords.InteractiveType;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords.ViewElementState;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 开关按钮
 */
public class ToggleControlViewModel extends ButtonControlViewModel {

    /**
     * False means off. The field starts off and changes only on ACTION_UP in
     * onConstructInteractiveSignal; onDestroy does not reset it.
     */
    protected boolean toggleFlag = false;
    protected static final boolean IS_OFF = false;
    protected static final boolean IS_ON = true;

    public boolean getToggleFlag(){
        return toggleFlag;
    }


    public ToggleControlViewModel(Context context, VirtualController.ControllerInstance controllerInstance, AbstractSignalScript abstractSignalScript) {
        super(context, controllerInstance, abstractSignalScript);
    }

    @Override
    public ViewDataBinding onViewCreate(ViewGroup parent) {
        // The inflated layout is attached to parent directly because attachToParent is true.
        return ControlToggleBinding.inflate(getLayoutInflater(), parent, true);
    }

    @Override
    public List<InteractiveSignalData> onConstructInteractiveSignal(MotionEvent event) {
        // One data object serves every branch. getAction returns a single value, so at most one
        // entry is added. ACTION_CANCEL, and any action carrying pointer-index bits, match no
        // branch and give an empty list.
        InteractiveSignalData interactiveSignalData = new InteractiveSignalData();
        List<InteractiveSignalData> res = new LinkedList<>();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The signal is chosen from the flag before it flips. For example, the first release
            // with the flag false emits TOGGLE_ON and sets the flag true. The next release emits
            // TOGGLE_OFF and sets it back to false.
            if (toggleFlag == IS_ON) {
                interactiveSignalData.signal = InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_OFF;
            }
            if (toggleFlag == IS_OFF) {
                interactiveSignalData.signal = InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_ON;
            }
            interactiveSignalData.y = (int) event.getY();
            interactiveSignalData.interactiveType = InteractiveType.INTERACTIVE_TYPE_TOGGLE;
            interactiveSignalData.x = (int) event.getX();
            // XOR with true inverts the flag. It runs after the signal is chosen, so the emitted
            // signal reflects the old value.
            toggleFlag ^= true;
            res.add(interactiveSignalData);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Down and move signals carry only the signal value, with no coordinates or
            // interactive type.
            interactiveSignalData.signal = InteractiveSignal.INTERACTIVE_SIGNAL_DOWN;
            res.add(interactiveSignalData);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            interactiveSignalData.signal = InteractiveSignal.INTERACTIVE_SIGNAL_MOVE;
            res.add(interactiveSignalData);
        }
        return res;
    }

    @Override
    public List<ViewState> onConstructViewState(InteractiveSignalData interactiveSignalData) {
        List<ViewState> res = new ArrayList<>();

        // NORMAL goes to ON on TOGGLE_ON, or to DOWN on down or move. ON goes to NORMAL on
        // TOGGLE_OFF, or to PRESS on down or move. Any other state or signal yields an empty list.
        switch (getViewState().getViewElementState()){
            case VIEW_ELEMENT_STATE_NORMAL:
                if (interactiveSignalData.signal==InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_ON){
                    res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_ON));
                }
                if(interactiveSignalData.signal==InteractiveSignal.INTERACTIVE_SIGNAL_DOWN ||
                        interactiveSignalData.signal==InteractiveSignal.INTERACTIVE_SIGNAL_MOVE){
                    res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_DOWN));
                }
                break;

            case VIEW_ELEMENT_STATE_ON:
                if (interactiveSignalData.signal==InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_OFF){
                    res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_NORMAL));
                }
                if(interactiveSignalData.signal==InteractiveSignal.INTERACTIVE_SIGNAL_DOWN ||
                        interactiveSignalData.signal==InteractiveSignal.INTERACTIVE_SIGNAL_MOVE){
                    res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_PRESS));
                }
                break;

            // Both pressed states resolve on release by the toggle signal alone, not by which
            // pressed state came before, so the outcome follows toggleFlag.
            case VIEW_ELEMENT_STATE_PRESS:
            case VIEW_ELEMENT_STATE_DOWN:
                if (interactiveSignalData.signal==InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_ON){
                    res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_ON));
                }
                if (interactiveSignalData.signal==InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_OFF){
                    res.add(new ViewState(ViewElementState.VIEW_ELEMENT_STATE_NORMAL));
                }
                break;
        }

        return res;
    }

    @Override
    public void onDestroy() {
        // When the last signal left the switch on, a TOGGLE_OFF copy with the same coordinates,
        // standard coordinates and area becomes the current signal before super.onDestroy, so
        // teardown sees the switch as off.
        if (getCurrentSignal().signal == InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_ON){
            InteractiveSignalData data = new InteractiveSignalData();
            data.interactiveType = InteractiveType.INTERACTIVE_TYPE_TOGGLE;
            data.signal =  InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_OFF;
            data.x = getCurrentSignal().x;
            data.y = getCurrentSignal().y;
            data.standardX = getCurrentSignal().standardX;
            data.standardY = getCurrentSignal().standardY;
            data.area = getCurrentSignal().area;

            setCurrentSignal(data);
        }

        super.onDestroy();
    }
}
