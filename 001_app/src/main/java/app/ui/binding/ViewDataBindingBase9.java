package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodel2.DialogViewModel;

/**
 * Abstract binding for layout_launch_decode_alert: the launch page's model, which a subclass sets.
 */
public abstract class ViewDataBindingBase9 extends ViewDataBinding {
    @Bindable
    public DialogViewModel mViewModel;

    public ViewDataBindingBase9(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);
}
