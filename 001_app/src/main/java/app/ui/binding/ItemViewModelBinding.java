/*
 * Abstract base for a binding whose layout carries a DialogViewModel variable, stored in the
 * public viewModel field and read by getViewModel. Its static methods send every inflate or bind
 * through ViewDataBinding with the item-view-model layout ID. When the caller gives no binding
 * component, they use DataBindingUtil's default one.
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

public abstract class ItemViewModelBinding extends ViewDataBinding  {

    @NonNull
    public static ItemViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Short overloads only add the default component before delegating to the component-taking
        // versions.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemViewModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemViewModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding created for this layout extends this class; otherwise
        // it throws ClassCastException.
        return (ItemViewModelBinding)ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.itemViewModel, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemViewModelBinding)ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.itemViewModel, null, false, component);
    }

    @Deprecated
    public static ItemViewModelBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout ID tells the library which binding implementation to build for the given
        // view.
        return (ItemViewModelBinding)bind(component, view, com.tencent.start.AppResources.LayoutIds.itemViewModel);
    }

    public ItemViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);

    @Nullable
    public DialogViewModel getViewModel() {
        return viewModel;
    }

    /**
     * getViewModel returns this field as it stands, which is null until a value is assigned.
     */
    @Bindable
    public DialogViewModel viewModel;
}
