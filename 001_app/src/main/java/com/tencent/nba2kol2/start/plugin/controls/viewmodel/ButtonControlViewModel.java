/*
 * View model for a button-type virtual control. It inflates the button layout into its parent.
 * When it is hidden while the current signal is DOWN, it swaps in a matching UP signal before the
 * base class handles the hiding.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.databinding.ControlButtonBinding;
import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;
import com.tencent.nba2kol2.start.plugin.table.pbData.VirtualController;

/**
 * 描述：按钮（Button）类型虚拟手柄控件
 */
public class ButtonControlViewModel extends ControlViewModel {
    public ButtonControlViewModel(Context ctx, VirtualController.ControllerInstance instance, AbstractSignalScript signalScript) {
        super(ctx, instance, signalScript);
    }

    @Override
    public ViewDataBinding onViewCreate(ViewGroup parent) {
        // Passing true attaches the inflated view to parent right away.
        return ControlButtonBinding.inflate(getLayoutInflater(), parent, true);
    }

    @Override
    public void onHide() {
        // When hidden mid-press, an UP signal copying the position, the standard coordinates and
        // the area replaces the DOWN one. Setting it before super.onHide means the base class sees
        // the UP signal.
        if (getCurrentSignal().signal == Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_DOWN) {
            InteractiveSignalData up = new InteractiveSignalData();
            up.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_BUTTON;
            up.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_UP;
            up.x = getCurrentSignal().x;
            up.y = getCurrentSignal().y;
            up.standardX = getCurrentSignal().standardX;
            up.standardY = getCurrentSignal().standardY;
            up.area = getCurrentSignal().area;
            setCurrentSignal(up);
        }
        super.onHide();
    }
}
