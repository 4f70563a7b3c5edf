/*
 * Callback that receives the clicked option widget type and a setting status flag.
 */
package com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.handler;

import com.tencent.gamematrix.gmcg.sdk.view.overlay.control.widget.OptionWidgetType;

public interface OptionEventHandler {

    void onClick(OptionWidgetType optionType, boolean settingStatus);
}
