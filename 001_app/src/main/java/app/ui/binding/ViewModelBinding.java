/*
 * Serves as the abstract base for bindings of the viewModel layout, keeping a DialogViewModel that
 * subclasses set and bind. The static bind and inflate overloads all resolve to
 * ViewDataBinding.bind or inflateInternal with that layout id, using the default binding component
 * when none is given. They cast the result to ViewModelBinding, which holds only if the binding
 * produced for that layout extends this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import viewmodel2.DialogViewModel;

public abstract class ViewModelBinding extends ViewDataBinding {
    /**
     * Marked bindable so that a subclass setter can announce changes to it through
     * notifyPropertyChanged.
     */
    @Bindable
    public DialogViewModel mViewModel;

    public ViewModelBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * A subclass stores the model here and is expected to schedule a rebind.
     */
    public abstract void setViewModel(@Nullable DialogViewModel viewModel);

    @Nullable
    public DialogViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component set through DataBindingUtil, which may be null.
     */
    public static ViewModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewModelBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, so the view must come from the viewModel layout for the
        // cast to work.
        return (ViewModelBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.viewModel);
    }

    @NonNull
    public static ViewModelBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, through the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the layout's root layout params are not resolved against a container.
        return (ViewModelBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.viewModel,
                null, false, component);
    }

    @Deprecated
    @NonNull
    public static ViewModelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root.
        return (ViewModelBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.viewModel, root,
                attachToRoot, bindingComponent);
    }
}
