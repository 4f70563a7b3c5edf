/*
 * Abstract data binding holder for the videoWithImage layout. It exposes no views, only one
 * bindable ViewVideoWithImage variable. Its factories pass that layout id to inflateInternal or
 * the base bind, using the default component when none is given, and the concrete subclass
 * implements setViewModel.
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
import game.search.ViewVideoWithImage;

public abstract class SimpleViewModelBinding extends ViewDataBinding {

    @Bindable
    public ViewVideoWithImage viewModel;

    /**
     * There are no view fields to assign; only the base state is set up.
     */
    public SimpleViewModelBinding(Object _bindingComponent, View _root,int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SimpleViewModelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller adds the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SimpleViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SimpleViewModelBinding>inflateInternal(inflater, AppResources.LayoutIds.videoWithImage, null, false, component);
    }

    @NonNull
    public static SimpleViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SimpleViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SimpleViewModelBinding>inflateInternal(inflater, AppResources.LayoutIds.videoWithImage, root, attachToRoot, component);
    }

    public static SimpleViewModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleViewModelBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a videoWithImage layout.
        return (SimpleViewModelBinding)bind(component, view, AppResources.LayoutIds.videoWithImage);
    }

    @Nullable
    public ViewVideoWithImage getViewModel() {
        return viewModel;
    }

    /**
     * Left to the concrete binding; it accepts null.
     */
    public abstract void setViewModel(@Nullable ViewVideoWithImage viewModel);
}
