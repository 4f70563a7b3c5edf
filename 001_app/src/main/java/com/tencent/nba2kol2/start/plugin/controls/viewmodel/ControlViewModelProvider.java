/*
 * Picks the ControlViewModel subclass that matches a ControllerInstance's controller type. A
 * static initializer fills corona5, corona4, corona3 and corona2 with
 * joystick-area-to-control-part pairs. Each list starts with the inner area mapped to the corona
 * centre, followed by that many numbered segments. Corona controller types receive one of these
 * lists. The start-zoom, start-scroll and hidden-toggle types get a script built around the
 * layout, and the remaining types rely on their view model's own defaults. Null data or a type the
 * switch does not list yields null.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.content.Context;

import com.tencent.nba2kol2.start.plugin.NBA2KOL2VirtualLayout;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;

import java.util.ArrayList;
import java.util.List;

public class ControlViewModelProvider {
    /**
     * Static lists built once per class load; the same list instance is passed to every view model
     * created for a given corona type.
     */
    private static List<AreaAndPartMapping> corona5 = new ArrayList<>();
    private static List<AreaAndPartMapping> corona4 = new ArrayList<>();
    private static List<AreaAndPartMapping> corona3 = new ArrayList<>();
    private static List<AreaAndPartMapping> corona2 = new ArrayList<>();
    private static List<AreaAndPartMapping> corona1 = new ArrayList<>();

    static {

        // The first entry of each list is always the inner area mapped to
        // CONTROL_PART_CORONA_CENTER, followed by segments 1 to n in order.
        corona5.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_INNER, Keywords.ControlPart.CONTROL_PART_CORONA_CENTER));

        corona5.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_CORONA_5_1, Keywords.ControlPart.CONTROL_PART_CORONA_5_1));

        corona5.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_CORONA_5_2, Keywords.ControlPart.CONTROL_PART_CORONA_5_2));

        corona5.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_CORONA_5_3, Keywords.ControlPart.CONTROL_PART_CORONA_5_3));

        corona5.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_CORONA_5_4, Keywords.ControlPart.CONTROL_PART_CORONA_5_4));

        corona5.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_CORONA_5_5, Keywords.ControlPart.CONTROL_PART_CORONA_5_5));


        corona4.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_INNER, Keywords.ControlPart.CONTROL_PART_CORONA_CENTER));

        corona4.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_CORONA_4_1, Keywords.ControlPart.CONTROL_PART_CORONA_4_1));

        corona4.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_CORONA_4_2, Keywords.ControlPart.CONTROL_PART_CORONA_4_2));

        corona4.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_CORONA_4_3, Keywords.ControlPart.CONTROL_PART_CORONA_4_3));

        corona4.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_CORONA_4_4, Keywords.ControlPart.CONTROL_PART_CORONA_4_4));


        corona3.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_INNER, Keywords.ControlPart.CONTROL_PART_CORONA_CENTER));

        corona3.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_CORONA_3_1, Keywords.ControlPart.CONTROL_PART_CORONA_3_1));

        corona3.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_CORONA_3_2, Keywords.ControlPart.CONTROL_PART_CORONA_3_2));

        corona3.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_CORONA_3_3, Keywords.ControlPart.CONTROL_PART_CORONA_3_3));


        corona2.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_INNER, Keywords.ControlPart.CONTROL_PART_CORONA_CENTER));

        corona2.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_CORONA_2_1, Keywords.ControlPart.CONTROL_PART_CORONA_2_1));

        corona2.add(new AreaAndPartMapping(Keywords.JoystickArea.JOYSTICK_AREA_CORONA_2_2, Keywords.ControlPart.CONTROL_PART_CORONA_2_2));

    }

    /**
     * Returns null both for null data and for any controller type missing from the switch, which
     * has no default branch, so callers must handle a null result.
     */
    public static ControlViewModel create(Context context,
                                          VirtualController.ControllerInstance data,
                                          NBA2KOL2VirtualLayout layout
    ) {
        ControlViewModel controlViewModel = null;
        if (data == null) {
            return null;
        }
        Keywords.ControllerType controllerType = data.getControllerType();
        switch (controllerType) {
            // Passing a null script makes the ControlViewModel constructor fall back to an
            // InteractiveSignalScript built from the record's interactive type and id.
            case CONTROLLER_TYPE_BUTTON:
                controlViewModel = new ButtonControlViewModel(context, data, null);
                break;
            // CORONA_5, BUTTON_CORONA_5 and TOGGLE_CORONA_5 all share the corona5 list;
            // BUTTON_CORONA_3 uses corona3.
            case CONTROLLER_TYPE_CORONA_5:
                controlViewModel = new CoronaControlViewModel(context, data, corona5);
                break;
            // The joystick view models take no script or list argument here.
            case CONTROLLER_TYPE_NONE_FIXED_JOYSTICK:
                controlViewModel = new UnFixedJoyStickControlViewModel(context, data);
                break;

            case CONTROLLER_TYPE_SCALABLE_JOYSTICK:
                controlViewModel = new ScalableJoyStickControlViewModel(context, data);
                break;

            case CONTROLLER_TYPE_TOGGLE:
                controlViewModel = new ToggleControlViewModel(context, data, null);
                break;
            case CONTROLLER_TYPE_FIXED_JOYSTICK:
                controlViewModel = new JoyStickControlViewModel(context, data);
                break;
            case CONTROLLER_TYPE_BUTTON_CORONA_5:
                controlViewModel = new CoronaButtonControlViewModel(context, data, corona5);
                break;
            case CONTROLLER_TYPE_TOGGLE_CORONA_5:
                controlViewModel = new CoronaToggleControlViewModel(context, data, corona5);
                break;
            case CONTROLLER_TYPE_BUTTON_CORONA_3:
                controlViewModel = new CoronaButtonControlViewModel(context, data, corona3);
                break;
            // Toggle behaviour paired with a StartActionSignalScript carrying this type and the
            // layout, replacing the default interactive script; layout is only used by the last
            // three cases.
            case CONTROLLER_TYPE_START_ORIGINAL_ZOOM:
                controlViewModel =
                        new ToggleControlViewModel(
                                context, data,
                                new StartActionSignalScript(
                                        Keywords.ControllerType.CONTROLLER_TYPE_START_ORIGINAL_ZOOM,
                                        layout));
                break;
            // The same StartActionSignalScript approach, but with button behaviour and the scroll
            // type.
            case CONTROLLER_TYPE_START_ORIGINAL_SCROLL:
                controlViewModel = new ButtonControlViewModel(context, data,
                        new StartActionSignalScript(
                                Keywords.ControllerType.CONTROLLER_TYPE_START_ORIGINAL_SCROLL,
                                layout));
                break;
            // Toggle behaviour whose signals go to a CustomizedSignalScript built with the
            // hidden-toggle type and the layout.
            case CONTROLLER_TYPE_HIDDEN_TOGGLE:
                controlViewModel = new ToggleControlViewModel(
                        context, data,
                        new CustomizedSignalScript(
                                Keywords.ControllerType.CONTROLLER_TYPE_HIDDEN_TOGGLE, layout
                        )
                );
                break;

        }
        return controlViewModel;
    }

}
