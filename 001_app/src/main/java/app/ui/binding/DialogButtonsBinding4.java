/*
 * Holds the three text views of the dialog_buttons layout and a bindable ViewState2. Every inflate
 * and bind overload ends in ViewDataBinding with that one layout id. The short overloads supply
 * the default DataBindingUtil component and delegate to the deprecated ones. setViewModel is
 * abstract, so the concrete binding returned by inflateInternal or bind provides it.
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

import app.obnodex.ui.ViewState2;

import com.tencent.start.AppResources;

public abstract class DialogButtonsBinding4 extends ViewDataBinding {

    @NonNull
    public final TextView negativeText;

    @NonNull
    public final TextView positiveText;

    @NonNull
    public final TextView titleText;

    @Bindable
    public ViewState2 viewModel;

    public DialogButtonsBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        TextView negativeText, TextView positiveText, TextView titleText) {
        // The base constructor runs first. The local field count sizes the observable slots that
        // the concrete binding registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable ViewState2 viewModel);

    @Nullable
    public ViewState2 getViewModel() {
        return viewModel;
    }

    @NonNull
    public static DialogButtonsBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogButtonsBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot is passed through unchanged; with true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogButtonsBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogButtonsBinding4>inflateInternal(inflater, AppResources.LayoutIds.dialog_buttons, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogButtonsBinding4 inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null root and attachToRoot false mean the inflated view comes back with no parent.
        return ViewDataBinding.<DialogButtonsBinding4>inflateInternal(inflater, AppResources.LayoutIds.dialog_buttons, null, false, component);
    }

    public static DialogButtonsBinding4 bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogButtonsBinding4 bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to come from the dialog_buttons layout.
        return (DialogButtonsBinding4) bind(component, view, AppResources.LayoutIds.dialog_buttons);
    }
}
