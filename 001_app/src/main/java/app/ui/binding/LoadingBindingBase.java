package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodel2.BaseViewModel2;

/**
 * Abstract binding for obnodex_dialog_full_cover_loading: its progress bar and the cloud PC page's
 * view model, which a subclass sets.
 */
public abstract class LoadingBindingBase extends ViewDataBinding {
    public final ProgressBar progressBar;

    @Bindable
    public BaseViewModel2 viewModel;

    public LoadingBindingBase(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable BaseViewModel2 viewModel);
}
