package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodel2.DialogViewModel;

/**
 * Abstract binding for layout_launch_protect_forbidden: the launch page's model, which a subclass sets.
 */
public abstract class ViewModelBinding4 extends ViewDataBinding {
    @Bindable
    public DialogViewModel viewModel;

    public ViewModelBinding4(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);
}
