/*
 * A view element for one part of a virtual controller, identified by a control id, a controller
 * type and a control part. getMaterial uses that triple to look up PAG mappings through
 * VirtualControlTableQuery and builds a map from view state to PainterFileInfo. onInitPainter
 * returns false until a positive id and a non-NONE controller type are set. The setters take raw
 * table ints and convert them to the Keywords enums.
 */
package com.tencent.nba2kol2.start.plugin.controls.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.nba2kol2.start.plugin.base.view.IPainter;
import com.tencent.nba2kol2.start.plugin.base.view.PainterFileInfo;
import com.tencent.nba2kol2.start.plugin.base.view.ViewElement;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;
import com.tencent.nba2kol2.start.plugin.table.query.TableQueryProvider;
import com.tencent.nba2kol2.start.plugin.table.query.VirtualControlTableQuery;

import logging.AppLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 具体的独立虚拟手柄控件
 * 虚拟手柄的按键、摇杆、滑动块、滚轮、方向盘等
 */
public class ControlElement extends ViewElement {
    /**
     * These defaults mark the element as unconfigured: id 0 and the NONE enums make onInitPainter
     * return false.
     */
    int controlId = 0;
    Keywords.ControlPart controlPart = Keywords.ControlPart.CONTROL_PART_NONE;
    Keywords.ControllerType controllerType = Keywords.ControllerType.CONTROLLER_TYPE_NONE;

    public ControlElement(Context context) {
        this(context, null);
    }

    public ControlElement(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlElement(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ControlElement(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public int getControlId() {
        return controlId;
    }

    public Keywords.ControlPart getControlPart() {
        return controlPart;
    }

    @Override
    public Map<Keywords.ViewElementState, PainterFileInfo> getMaterial() {
        Map<Keywords.ViewElementState, PainterFileInfo> result = new HashMap();
        // Each mapping names a PAG id. The PAG record supplies the file and the image layer, while
        // the scale and the play mode come from the mapping itself.
        List<VirtualController.PAGMapping> pags = TableQueryProvider.get(VirtualControlTableQuery.class).getPAGMappingByControlInstancePart(controlId, controllerType, controlPart);
        for (VirtualController.PAGMapping mapping : pags) {
            // Only one file is kept per state: the first mapping returned for that state wins, and
            // later ones are only logged.
            if (!result.containsKey(mapping.getState())) {
                VirtualController.PAG pag = TableQueryProvider.get(VirtualControlTableQuery.class).getPAGByPAGId(mapping.getPAGID());
                PainterFileInfo fileInfo = new PainterFileInfo();
                fileInfo.setName(pag.getPAGFile());
                fileInfo.setScale(mapping.getScale());
                fileInfo.setMode(mapping.getPlayMode());
                fileInfo.setLayerIndex(pag.getImageLayer());

                result.put(mapping.getState(), fileInfo);
            } else {
                AppLogger.warn("initMaterial Duplicate state defined on the same controller part");
            }
        }
        AppLogger.info("Set painter files %d, %s, %s, %s", controlId, controllerType.name(), controlPart.name(), result.toString());
        return result;
    }

    @Override
    public boolean onInitPainter(IPainter painter) {
        // Painting needs a positive id and a controller type other than NONE; the part may still
        // be NONE.
        return controlId > 0 && controllerType != Keywords.ControllerType.CONTROLLER_TYPE_NONE;
    }

    public void setControlId(int controlId) {
        this.controlId = controlId;
    }

    public void setControlPart(int controlPart) {
        // forNumber returns null for a number that has no enum constant.
        this.controlPart = Keywords.ControlPart.forNumber(controlPart);
    }

    public void setControllerType(int controlType) {
        this.controllerType = Keywords.ControllerType.forNumber(controlType);
    }
}
