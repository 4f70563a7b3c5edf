/*
 * Turns touches on the start screen's zoom and scroll controls into interactive signals, and turns
 * those signals into view states. onConstructInteractiveSignal reads ACTION_DOWN and ACTION_UP and
 * emits zoom-in or zoom-out, or scroll-on or scroll-off, flipping the shared isZoomIn flag on each
 * zoom release. onConstructViewState maps each of these signals to an ON, DOWN or NORMAL element
 * state. onHide checks the current signal and, if a zoom or scroll is still active, stores the
 * matching release signal before the base hide runs.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.NBA2KOL2VirtualLayout;
import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.nba2kol2.start.plugin.base.view.ViewState;
import com.tencent.nba2kol2.start.plugin.databinding.ControlStartOriginalBinding;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class StartOriginalControllerViewModel extends ControlViewModel{

    /**
     * Flips on each zoom release and is reset to false in onHide, so the first release after
     * showing the control again zooms in.
     */
    public boolean isZoomIn = false;

    public StartOriginalControllerViewModel(Context context, VirtualController.ControllerInstance controllerInstance) {
        super(context, controllerInstance);
    }

    public AbstractSignalScript constructSignalScript(Keywords.InteractiveType interactiveType, int inputSensitivityMilestoneValue) {
        // Both parameters are ignored, and the script is built only from controlType and the
        // layout singleton.
        return new StartActionSignalScript(controlType, NBA2KOL2VirtualLayout.self);
    }

    @Override
    public List<InteractiveSignalData> onConstructInteractiveSignal(MotionEvent event) {
        // Stays empty for other actions such as ACTION_MOVE and for other control types, so those
        // events produce no signal.
        ArrayList<InteractiveSignalData> result = new ArrayList<>();
        InteractiveSignalData signalData = new InteractiveSignalData();
        signalData.interactiveType = interactiveType;
        switch (controlType) {
            case CONTROLLER_TYPE_START_ORIGINAL_ZOOM:
                // zoom toggles on each finger release
                if(Objects.equals(event.getAction(), MotionEvent.ACTION_UP)){
                    // Starting from false, the first release sends ZOOM_IN and shows the tip,
                    // setting the flag to true; the second release sends ZOOM_OUT and sets it back
                    // to false.
                    if(isZoomIn){
                        signalData.signal = Keywords.InteractiveSignal.START_ACTION_SIGNAL_ZOOM_OUT;
                    }else{
                        signalData.signal = Keywords.InteractiveSignal.START_ACTION_SIGNAL_ZOOM_IN;
                        NBA2KOL2VirtualLayout.self.invokeShowTip(R.string.zoomIn_tips);
                    }
                    isZoomIn = !isZoomIn;
                    result.add(signalData);
                }
                break;
            case CONTROLLER_TYPE_START_ORIGINAL_SCROLL:
                // scroll is active only while the finger is held down
                if(Objects.equals(event.getAction(), MotionEvent.ACTION_UP)){
                    signalData.signal = Keywords.InteractiveSignal.START_ACTION_SIGNAL_SCROLL_OFF;
                    result.add(signalData);
                }
                // getAction() is compared as a whole, so only plain ACTION_DOWN or ACTION_UP
                // match, and pointer actions carrying an index do not.
                if(Objects.equals(event.getAction(), MotionEvent.ACTION_DOWN)){
                    signalData.signal = Keywords.InteractiveSignal.START_ACTION_SIGNAL_SCROLL_ON;
                    NBA2KOL2VirtualLayout.self.invokeShowTip(R.string.scroll_tips);
                    result.add(signalData);
                }
                break;
        }
        return result;
    }

    @Override
    public List<ViewState> onConstructViewState(InteractiveSignalData data) {
        LinkedList<ViewState> result = new LinkedList<>();
        // Any other signal leaves the list empty, and a null signal throws on the enum switch.
        switch (data.signal) {
            case START_ACTION_SIGNAL_ZOOM_IN:
                // Zoom-in stays latched as ON, a held scroll shows DOWN, and both releases return
                // the element to NORMAL.
                result.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_ON));
                break;
            case START_ACTION_SIGNAL_ZOOM_OUT:
            case START_ACTION_SIGNAL_SCROLL_OFF:
                result.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_NORMAL));
                break;
            case START_ACTION_SIGNAL_SCROLL_ON:
                result.add(new ViewState(Keywords.ViewElementState.VIEW_ELEMENT_STATE_DOWN));
                break;
        }
        return result;
    }

    @Override
    public void onHide() {
        // release any active zoom or scroll before hiding
        if(getCurrentSignal().interactiveType == Keywords.InteractiveType.INTERACTIVE_TYPE_START_ORIGINAL){
            InteractiveSignalData signalData = new InteractiveSignalData();
            signalData.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_START_ORIGINAL;
            // Copies position and area from the current signal, so the release signal reports the
            // same location as the active one.
            signalData.x = getCurrentSignal().x;
            signalData.y = getCurrentSignal().y;
            signalData.standardX = getCurrentSignal().standardX;
            signalData.standardY = getCurrentSignal().standardY;
            signalData.area = getCurrentSignal().area;
            if(getCurrentSignal().signal == Keywords.InteractiveSignal.START_ACTION_SIGNAL_ZOOM_IN){
                signalData.signal = Keywords.InteractiveSignal.START_ACTION_SIGNAL_ZOOM_OUT;
                // The release signal is stored as current before super.onHide() runs.
                setCurrentSignal(signalData);
                isZoomIn = false;
            }else  if(getCurrentSignal().signal == Keywords.InteractiveSignal.START_ACTION_SIGNAL_SCROLL_ON){
                signalData.signal = Keywords.InteractiveSignal.START_ACTION_SIGNAL_SCROLL_OFF;
                // Scroll-off leaves isZoomIn unchanged, since only zoom uses that flag.
                setCurrentSignal(signalData);
            }
        }
        super.onHide();

    }

    @Override
    public ViewDataBinding onViewCreate(ViewGroup parent) {
        // Inflates the layout and attaches it directly to parent, because the third argument is
        // true, then returns the binding.
        ControlStartOriginalBinding binding = ControlStartOriginalBinding.inflate(getLayoutInflater(), parent, true);
        return binding;
    }
}
