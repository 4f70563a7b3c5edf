package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.obnodex.home.ObnoDexLayoutEditViewModel;

/**
 * Base of the cloud-PC layout editor's scene list dialog binding: it holds the editor's view
 * model, which the subclass binds to its list.
 */
public abstract class ViewModelBinding6 extends ViewDataBinding {
    @Bindable
    protected ObnoDexLayoutEditViewModel viewModel;

    protected ViewModelBinding6(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable ObnoDexLayoutEditViewModel viewModel);

    @Nullable
    public ObnoDexLayoutEditViewModel getViewModel() {
        return viewModel;
    }
}
