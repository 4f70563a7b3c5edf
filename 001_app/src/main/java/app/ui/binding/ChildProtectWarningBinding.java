/*
 * Abstract data-binding holder for the child-protect warning layout. It keeps the layout's warning
 * TextView and a bindable DialogViewModel, and leaves setViewModel to a subclass. Every static
 * factory ends in inflateInternal or bind with LAYOUT_CHILD_PROTECT_WARNING. The overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent() and delegate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources.LayoutIds;
import viewmodel2.DialogViewModel;

public abstract class ChildProtectWarningBinding extends ViewDataBinding {

    /**
     * Returned as-is by getViewModel and stays null until something assigns it.
     */
    @Bindable
    public DialogViewModel mViewModel;
    @NonNull
    public final TextView warningText;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable fields the
     * subclass will track.
     */
    public ChildProtectWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView warningText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.warningText = warningText;
    }

    @Nullable
    public DialogViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);

    @NonNull
    public static ChildProtectWarningBinding inflateFrom(@NonNull LayoutInflater inflater) {
        // Same as the two-argument form, with the default binding component.
        return inflateFrom(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChildProtectWarningBinding inflateFrom(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the layout's root comes back detached.
        return ((ChildProtectWarningBinding) inflateInternal(inflater, LayoutIds.LAYOUT_CHILD_PROTECT_WARNING, null,
                false, component));
    }

    @NonNull
    public static ChildProtectWarningBinding inflateFrom(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        // root serves as the parent for layout params. attachToRoot decides whether the inflated
        // layout is added to it.
        return inflateFrom(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChildProtectWarningBinding inflateFrom(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable Object component) {
        return ((ChildProtectWarningBinding) inflateInternal(inflater, LayoutIds.LAYOUT_CHILD_PROTECT_WARNING, root,
                attachToRoot, component));
    }

    /**
     * Binds a view tree already inflated from this layout, using the default component.
     */
    public static ChildProtectWarningBinding bindTo(@NonNull View view) {
        return bindTo(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChildProtectWarningBinding bindTo(@NonNull View view, @Nullable Object component) {
        // The result of bind is cast to this type, so the view must come from
        // LAYOUT_CHILD_PROTECT_WARNING.
        return ((ChildProtectWarningBinding) bind(component, view, LayoutIds.LAYOUT_CHILD_PROTECT_WARNING));
    }
}
