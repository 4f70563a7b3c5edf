/*
 * Turns interactive signals into virtual custom-key presses on the layout for two start controller
 * types. For the scroll type, DOWN presses a key and shows the scroll tip, and UP releases it. For
 * the zoom type, TOGGLE_ON presses a different key and shows the zoom tip, and TOGGLE_OFF releases
 * it. Either type reports true for any signal; every other type does nothing and reports false.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import com.tencent.nba2kol2.start.plugin.NBA2KOL2VirtualLayout;
import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;

import java.util.Objects;

public class StartActionSignalScript extends AbstractSignalScript {

    private Keywords.ControllerType controllerType;

    private NBA2KOL2VirtualLayout layout;


    public StartActionSignalScript(Keywords.ControllerType controllerType, NBA2KOL2VirtualLayout layout) {
        this.controllerType = controllerType;
        this.layout = layout;
    }

    @Override
    public Boolean receive(InteractiveSignalData signalData) {
        boolean result = false;
        switch (controllerType) {
            case CONTROLLER_TYPE_START_ORIGINAL_SCROLL:
                // Objects.equals lets a null signal simply match no case instead of throwing.
                if (Objects.equals(signalData.signal, Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN)) {
                    layout.invokeVirtualCustomKey(3, 3, true);
                }

                if (Objects.equals(signalData.signal, Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP)) {
                    layout.invokeVirtualCustomKey(3, 3, false);
                }
                if (Objects.equals(signalData.signal, Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN)) {
                    layout.invokeShowTip(R.string.scroll_tips);
                }
                result = true;
                break;
            case CONTROLLER_TYPE_START_ORIGINAL_ZOOM:
                if (Objects.equals(signalData.signal, Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_OFF)) {
                    layout.invokeVirtualCustomKey(1, 1, false);
                }

                if (Objects.equals(signalData.signal, Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_ON)) {
                    layout.invokeVirtualCustomKey(1, 1, true);
                    layout.invokeShowTip(R.string.zoomIn_tips);
                }
                result = true;
                break;
            default:
                break;
        }
        return result;
    }
}
