/*
 * Abstract data-binding base for the view_model_panel layout, holding a DialogViewModel that
 * concrete subclasses set through setViewModel. The static inflate and bind overloads resolve the
 * layout through ViewDataBinding.inflateInternal or ViewDataBinding.bind, using the default
 * binding component unless a component is passed. Each overload casts the result to this type.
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

public abstract class ViewModelPanelBinding extends ViewDataBinding {
    @Bindable
    public DialogViewModel viewModel;

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);

    /**
     * _localFieldCount sets how many observable slots the concrete subclass can register.
     */
    public ViewModelPanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public DialogViewModel getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static ViewModelPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component in place of an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewModelPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The mapper chooses the concrete binding for this layout id, and the cast requires it to
        // extend this class.
        return (ViewModelPanelBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.view_model_panel, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewModelPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root is unattached.
        return (ViewModelPanelBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.view_model_panel, null, false, component);
    }

    @NonNull
    public static ViewModelPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewModelPanelBinding bind(@NonNull View view) {
        // For a view already inflated from view_model_panel, binds it with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewModelPanelBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id over the given view and casts it to this type.
        return (ViewModelPanelBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.view_model_panel);
    }
}
