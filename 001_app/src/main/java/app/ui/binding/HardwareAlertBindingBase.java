package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodel2.DialogViewModel;

/**
 * Abstract binding for layout_launch_hardware_alert: the launch page's model, which a subclass sets.
 */
public abstract class HardwareAlertBindingBase extends ViewDataBinding {
    @Bindable
    public DialogViewModel viewModel;

    public HardwareAlertBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);
}
