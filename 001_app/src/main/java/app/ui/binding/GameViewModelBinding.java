/*
 * Declares the typed binding for the dialog_game layout, which has one bindable variable of type
 * DialogViewModel. A concrete subclass supplies setViewModel. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout ID, and
 * DataBindingUtil's default component is used whenever no component is given.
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

public abstract class GameViewModelBinding extends ViewDataBinding {
    /**
     * getViewModel returns this field as it is, so the result is null while nothing has been
     * stored here.
     */
    @Bindable
    public DialogViewModel mViewModel;

    public GameViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * This is the typed setter for the layout's single variable; a subclass supplies the body.
     */
    public abstract void setViewModel(@Nullable DialogViewModel viewModel);

    @Nullable
    public DialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GameViewModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameViewModelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent and attach set to false, the caller must add the returned root to a
        // hierarchy itself. The cast holds only if dialog_game maps to a GameViewModelBinding.
        return (GameViewModelBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.dialog_game,
            null, false, component);
    }

    @NonNull
    public static GameViewModelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GameViewModelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (GameViewModelBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.dialog_game,
            root, attachToRoot, component);
    }

    @Deprecated
    public static GameViewModelBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Passing the layout ID lets the binding library choose the matching subclass; the view is
        // expected to be the root of an inflated dialog_game layout.
        return (GameViewModelBinding) ViewDataBinding.bind(component, view, AppResources.LayoutIds.dialog_game);
    }

    public static GameViewModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
