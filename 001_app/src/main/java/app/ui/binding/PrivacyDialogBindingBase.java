package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodel2.DialogViewModel;

/**
 * Abstract binding for layout_launch_privacy_popup_window: the launch page's model, which a subclass sets.
 */
public abstract class PrivacyDialogBindingBase extends ViewDataBinding {
    @Bindable
    public DialogViewModel viewModel;

    public PrivacyDialogBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);
}
