/*
 * Abstract data-binding base for the dialog_item layout that holds a DialogViewModel; a concrete
 * subclass implements setViewModel and does the actual binding. Each static inflate and bind
 * overload ends in the library's inflateInternal or bind call with R.layout.dialog_item, and fills
 * in DataBindingUtil's default component when the caller passes none.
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

import com.tencent.start.R;
import viewmodel2.DialogViewModel;

public abstract class DialogItemBinding extends ViewDataBinding {
    /**
     * Null until assigned; getViewModel returns it as it stands, so callers must handle null.
     */
    @Bindable
    public DialogViewModel mViewModel;

    /**
     * The local field count tells the base class how many observable slots may be registered for
     * change tracking.
     */
    public DialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable DialogViewModel viewModel);

    @Nullable
    public DialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null root gives a detached view; attachToRoot has no effect in that case.
        return ViewDataBinding.<DialogItemBinding>inflateInternal(inflater, R.layout.dialog_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogItemBinding>inflateInternal(inflater, R.layout.dialog_item, null, false, component);
    }

    public static DialogItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's result is cast to this type, so the view must come from dialog_item.
        return (DialogItemBinding)bind(component, view, R.layout.dialog_item);
    }
}
