package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodel2.DialogViewModel;

/**
 * Abstract binding for layout_launch_game_timeout: the launch page's model, which a subclass sets.
 */
public abstract class DialogBindingBase extends ViewDataBinding {
    @Bindable
    public DialogViewModel viewModel;

    public DialogBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);
}
