/*
 * Abstract base for a binding whose layout exposes one data variable of type ObnoDexGameSceneItem,
 * held in the public data field and read by getData. Subclasses supply setData. The static methods
 * inflate or bind the item-vm-data layout through ViewDataBinding and fall back to
 * DataBindingUtil's default component when none is passed.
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

import app.obnodex.ui.ObnoDexGameSceneItem;

public abstract class ItemVmDataBinding extends ViewDataBinding  {

    @NonNull
    public static ItemVmDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Non-deprecated overloads only add the default component before delegating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemVmDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemVmDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVmDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding built for this layout extends this class; otherwise
        // it throws ClassCastException.
        return (ItemVmDataBinding)ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.itemVmData, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemVmDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemVmDataBinding)ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.itemVmData, null, false, component);
    }

    @Deprecated
    public static ItemVmDataBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemVmDataBinding)bind(component, view, com.tencent.start.AppResources.LayoutIds.itemVmData);
    }

    /**
     * No view fields are kept here, so the constructor only forwards the component, root and
     * observed-field count.
     */
    public ItemVmDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable ObnoDexGameSceneItem data);

    @Nullable
    public ObnoDexGameSceneItem getData() {
        return data;
    }

    @Bindable
    public ObnoDexGameSceneItem data;
}
