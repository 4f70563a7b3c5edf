/*
 * Maps toggle signals to screen-wide effects for one controller type. For a hidden toggle,
 * TOGGLE_OFF shows the gamepad again, and TOGGLE_ON hides it and shows a tip.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.view.View;

import com.tencent.nba2kol2.start.plugin.NBA2KOL2VirtualLayout;
import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;

import java.util.Objects;

public class CustomizedSignalScript extends AbstractSignalScript{
    private Keywords.ControllerType controllerType;

    private NBA2KOL2VirtualLayout layout;

    public CustomizedSignalScript(Keywords.ControllerType controllerType, NBA2KOL2VirtualLayout layout) {
        this.controllerType = controllerType;
        this.layout = layout;
    }

    /**
     * Reports true for the hidden-toggle type whatever the signal, even when it changes nothing,
     * and false for every other type.
     */
    @Override
    public Boolean receive(InteractiveSignalData signal) {
        boolean handled = false;
        switch (controllerType) {
            case CONTROLLER_TYPE_HIDDEN_TOGGLE:

                // Objects.equals is used, so a null signal matches neither branch instead of
                // throwing.
                if(Objects.equals(signal.signal, Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_OFF)) {
                    layout.changeGamePadVisibility(View.VISIBLE);
                }

                if(Objects.equals(signal.signal, Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_TOGGLE_ON)) {
                    layout.changeGamePadVisibility(View.INVISIBLE);
                    layout.invokeShowTip(R.string.hidden_tips);
                }
                handled = true;
                break;

            default:
        }



        return handled;
    }
}
