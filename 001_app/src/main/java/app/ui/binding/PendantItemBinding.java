package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the pendant item layout with one DialogViewModel variable. Concrete
 * subclasses implement setViewModel and the update logic.
 */
public abstract class PendantItemBinding extends ViewDataBinding {
    @Bindable
    public viewmodel2.DialogViewModel mViewModel;
    /**
     * Sets the variable {@code viewModel}.
     * @param ViewModel The variable value to set.
     */
    public abstract void setViewModel(@Nullable viewmodel2.DialogViewModel ViewModel);
    /**
     * Gets the value of the variable {@code viewModel}.
     * @return The variable value.
     */
    @Nullable
    public viewmodel2.DialogViewModel getViewModel() {
        return mViewModel;
    }

    /**
     *
     * @param _bindingComponent The bindable components used by this binding.
     * @param _root The root view for binding the layout. Cannot be {@code null}.
     * @param _localFieldCount The number of local fields in this binding. Used to size the map
     *  of local field binders.
     */
    public PendantItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
                                 int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PendantItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PendantItemBinding inflateWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithRootAndComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PendantItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateWithRootAndComponent(inflater, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static PendantItemBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id decides which concrete subclass ViewDataBinding creates, and the cast
        // assumes that layout maps to this type.
        return ((PendantItemBinding) ViewDataBinding.inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.pendantItem, root, attachToRoot, bindingComponent));
    }

    public static PendantItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PendantItemBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view, which must have been inflated from the pendantItem
        // layout for the cast to hold.
        return ((PendantItemBinding) ViewDataBinding.bind(bindingComponent, view, com.tencent.start.AppResources.LayoutIds.pendantItem));
    }
}
