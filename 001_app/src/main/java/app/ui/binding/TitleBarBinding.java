/*
 * Declares the binding for the titleBar layout: five final view references that the constructor
 * stores, plus a bindable ConfirmDialogViewModel whose setter is left to a subclass. Each bind and
 * inflate overload falls through to a fuller one, filling in DataBindingUtil's default component
 * when none is given. The fullest overloads end in the library's bind or inflateInternal with
 * AppResources.LayoutIds.titleBar and cast the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class TitleBarBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;
    @NonNull
    public final View notchContainer;
    @NonNull
    public final LinearLayout topContainer;
    @NonNull
    public final TextView tvItemTitle;
    @NonNull
    public final TextView tvTitle;

    @Bindable
    public viewmodel2.ConfirmDialogViewModel mViewModel;

    /**
     * The views arrive already found, so the constructor only stores them; _localFieldCount is
     * passed on unchanged as the number of observable slots the base class tracks.
     */
    public TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button back, View notchContainer, LinearLayout topContainer, TextView tvItemTitle,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = back;
        this.notchContainer = notchContainer;
        this.topContainer = topContainer;
        this.tvItemTitle = tvItemTitle;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable viewmodel2.ConfirmDialogViewModel viewModel);

    @Nullable
    public viewmodel2.ConfirmDialogViewModel getViewModel() {
        // Returns whatever was last stored in mViewModel, which stays null until a subclass's
        // setViewModel or other code assigns it.
        return mViewModel;
    }

    public static TitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBarBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (TitleBarBinding)bind(bindingComponent, view, AppResources.LayoutIds.titleBar);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TitleBarBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.titleBar, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Behaves like the three-argument overload called with a null root and attachToRoot false,
        // so the inflated view is not added to any parent.
        return (TitleBarBinding)ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.titleBar, null, false, bindingComponent);
    }
}
