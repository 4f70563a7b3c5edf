/*
 * Static lookup from protobuf message class names to asset-relative paths of the binary tables
 * that hold their records. It is filled once in the static initializer and only read afterwards.
 * ResourceTable uses it to decide whether a requested type can be loaded and which asset to open.
 * Keys come from Class.getName(), so nested message classes carry a '$' separator, and these keys
 * must match getClass().getName() on the template instance.
 */
package com.tencent.nba2kol2.start.plugin.table;

import com.tencent.nba2kol2.start.plugin.table.pbData.CKeyMapping;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;

import java.util.HashMap;

/**
 * Maps protobuf message classes to the binary data files in the assets that hold their records.
 */
public class ResourceConfig {
    /**
     * Mapping from data tables to their corresponding file paths.
     */
    public static final HashMap<String, String> MESSAGE_BINPATH_MAP;

    static {
        // A message type without an entry here makes getRecords log a warning and return an empty
        // list.
        MESSAGE_BINPATH_MAP = new HashMap<>();

        MESSAGE_BINPATH_MAP.put(VirtualController.VirtualLayer.class.getName(), "bin/VirtualLayer.bin");
        MESSAGE_BINPATH_MAP.put(VirtualController.SceneMapping.class.getName(), "bin/SceneMapping.bin");
        MESSAGE_BINPATH_MAP.put(VirtualController.InstanceMapping.class.getName(), "bin/InstanceMapping.bin");
        MESSAGE_BINPATH_MAP.put(VirtualController.ControllerInstance.class.getName(), "bin/ControllerInstance.bin");
        MESSAGE_BINPATH_MAP.put(VirtualController.ButtonInteractive.class.getName(), "bin/ButtonInteractive.bin");
        MESSAGE_BINPATH_MAP.put(VirtualController.ToggleInteractive.class.getName(), "bin/ToggleInteractive.bin");
        MESSAGE_BINPATH_MAP.put(VirtualController.JoystickInteractive.class.getName(), "bin/JoystickInteractive.bin");
        MESSAGE_BINPATH_MAP.put(VirtualController.ComplexInteractive.class.getName(), "bin/ComplexInteractive.bin");
        MESSAGE_BINPATH_MAP.put(VirtualController.OutputChain.class.getName(), "bin/OutputChain.bin");

        // PAG tables are listed apart from the controller tables but load the same way.
        MESSAGE_BINPATH_MAP.put(VirtualController.PAGMapping.class.getName(), "bin/PAGMapping.bin");
        MESSAGE_BINPATH_MAP.put(VirtualController.PAG.class.getName(), "bin/PAG.bin");

        // These two files take a "C" prefix that the class names lack, so the path cannot be
        // derived from the class name.
        MESSAGE_BINPATH_MAP.put(CKeyMapping.JoystickMapping.class.getName(), "bin/CJoystickMapping.bin");
        MESSAGE_BINPATH_MAP.put(CKeyMapping.KeyboardMapping.class.getName(), "bin/CKeyboardMapping.bin");
    }

}
