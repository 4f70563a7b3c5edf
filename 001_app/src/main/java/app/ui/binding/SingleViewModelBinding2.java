/*
 * Abstract data binding base for the singleViewModel2 layout, holding one DialogViewModel for
 * subclasses to bind. The inflate and bind overloads without a component fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those call ViewDataBinding with this
 * layout id and cast the result.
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

import viewmodel2.DialogViewModel;

public abstract class SingleViewModelBinding2 extends ViewDataBinding {
    @Bindable
    public DialogViewModel viewModel;

    /**
     * _localFieldCount is the number of observables the concrete binding tracks, passed on to
     * ViewDataBinding.
     */
    public SingleViewModelBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);

    @Nullable
    public DialogViewModel getViewModel() {
        // Null when no view model has been assigned.
        return this.viewModel;
    }

    @NonNull
    public static SingleViewModelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleViewModelBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SingleViewModelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, attaching it to root only if attachToRoot is true,
        // and returns the binding created for it; the cast relies on that binding being a subclass
        // of this type.
        return (SingleViewModelBinding2)ViewDataBinding.<SingleViewModelBinding2>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.singleViewModel2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SingleViewModelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SingleViewModelBinding2)ViewDataBinding.<SingleViewModelBinding2>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.singleViewModel2, null, false, component);
    }

    public static SingleViewModelBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleViewModelBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the layout id selects which binding
        // class is created.
        return (SingleViewModelBinding2)bind(component, view, com.tencent.start.AppResources.LayoutIds.singleViewModel2);
    }
}
