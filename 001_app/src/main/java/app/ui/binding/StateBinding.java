/*
 * Binds the state layout, which exposes no view fields and only holds a DialogViewModel as state.
 * setState is abstract, and getState returns the stored mState, which is null until something sets
 * it. Inflate overloads go to inflateInternal with R.layout.state, and bind overloads go to the
 * library bind with that layout; both use the default component when none is given.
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

public abstract class StateBinding extends ViewDataBinding {
    @Bindable
    public DialogViewModel mState;

    public StateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // The constructor receives no views, only the component, root and local field count, which
        // it forwards unchanged.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Subclasses must store state in mState for getState to return it.
     */
    public abstract void setState(@Nullable DialogViewModel state);

    @Nullable
    public DialogViewModel getState() {
        return mState;
    }

    @NonNull
    public static StateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StateBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StateBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StateBinding>inflateInternal(inflater, R.layout.state, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static StateBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable Object component) {
        // No parent is used here, so the inflated layout stays detached.
        return ViewDataBinding.<StateBinding>inflateInternal(inflater, R.layout.state, null, false, component);
    }

    public static StateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StateBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a state layout, or the cast fails.
        return (StateBinding)bind(component, view, R.layout.state);
    }
}
