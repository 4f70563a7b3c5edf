/*
 * Declares the data-binding class for the layout with id AppResources.LayoutIds.HOME_HEADER. It
 * carries no view fields, only a bindable ViewPageImage view model. Short factory methods add the
 * default binding component and forward to the component-taking ones. Those call
 * ViewDataBinding.bind or inflateInternal with that id and cast the result. Setting the model is
 * left abstract to the concrete binding, and getViewModel just returns the stored field.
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

import game.search.ViewPageImage;

public abstract class HomeHeaderBinding extends ViewDataBinding {
    @Bindable
    public ViewPageImage viewModel;

    /**
     * Receives no view arguments, so the layout's views are reachable only through the root or the
     * concrete subclass.
     */
    public HomeHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }

    /**
     * Call bindViewWithComponent()
     */
    public static HomeHeaderBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeHeaderBinding bindViewWithComponent(
            @NonNull View view, @Nullable Object component) {
        // Looks up the binding for an already inflated HOME_HEADER view. The cast requires that id
        // to map to a subclass of this class.
        return (HomeHeaderBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.HOME_HEADER);
    }

    /**
     * Call inflateLayoutWithComponent()
     */
    @NonNull
    public static HomeHeaderBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayoutWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Call inflateLayoutWithRootAndComponent()
     */
    @NonNull
    public static HomeHeaderBinding inflateLayoutWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateLayoutWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeHeaderBinding inflateLayoutWithRootAndComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view joins root. With false, root only shapes the
        // layout parameters.
        return (HomeHeaderBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.HOME_HEADER,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HomeHeaderBinding inflateLayoutWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attachment: the returned root must be added to a hierarchy by the
        // caller.
        return (HomeHeaderBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.HOME_HEADER,
                null, false, component);
    }

    /**
     * Implemented by the concrete binding, which is where a rebind can be scheduled. Writing
     * viewModel directly would skip that.
     */
    public abstract void setViewModel(@Nullable ViewPageImage viewModel);

    @Nullable
    public ViewPageImage getViewModel() {
        return viewModel;
    }
}
