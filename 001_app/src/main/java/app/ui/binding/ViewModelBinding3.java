/*
 * Declares the typed binding for the item_cloud_pc_game_scene layout, whose single bindable
 * variable has type ObnoDexGameSceneItem. A concrete subclass supplies setViewModel. Each inflate
 * and bind overload forwards that layout ID to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and the shorter forms fill in DataBindingUtil's default component.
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
import app.obnodex.ui.ObnoDexGameSceneItem;

public abstract class ViewModelBinding3 extends ViewDataBinding {
    /**
     * getViewModel returns this field directly, so the result is null while no model is stored.
     */
    @Bindable
    public ObnoDexGameSceneItem mViewModel;

    public ViewModelBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * This is the typed setter for the layout's one variable; a subclass provides the body.
     */
    public abstract void setViewModel(@Nullable ObnoDexGameSceneItem viewModel);

    @Nullable
    public ObnoDexGameSceneItem getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewModelBinding3 inflate(@NonNull LayoutInflater inflater) {
        // No parent, not attached, default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewModelBinding3 inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With root null and attach false, the caller must add the returned view itself. The cast
        // expects a ViewModelBinding3 subclass for this layout.
        return (ViewModelBinding3) ViewDataBinding.inflateInternal(inflater,
            AppResources.LayoutIds.item_cloud_pc_game_scene, null, false, component);
    }

    @NonNull
    public static ViewModelBinding3 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the component-taking overload, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewModelBinding3 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewModelBinding3) ViewDataBinding.inflateInternal(inflater,
            AppResources.LayoutIds.item_cloud_pc_game_scene, root, attachToRoot, component);
    }

    @Deprecated
    public static ViewModelBinding3 bind(@NonNull View view,
        @Nullable Object component) {
        // The view should be the root of an inflated item_cloud_pc_game_scene layout.
        return (ViewModelBinding3) ViewDataBinding.bind(component, view, AppResources.LayoutIds.item_cloud_pc_game_scene);
    }

    public static ViewModelBinding3 bind(@NonNull View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
