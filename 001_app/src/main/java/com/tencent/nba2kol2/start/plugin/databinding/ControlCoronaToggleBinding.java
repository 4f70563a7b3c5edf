/*
 * Declares the typed view references and the observable view model slot for the
 * control_corona_toggle layout, along with static factories that inflate or bind that layout
 * through the data binding library. A concrete subclass supplies setViewModel and the logic that
 * pushes values into the views.
 */
package com.tencent.nba2kol2.start.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.nba2kol2.start.plugin.controls.view.ControlElement;
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.CoronaToggleControlViewModel;

public abstract class ControlCoronaToggleBinding extends ViewDataBinding{


    @NonNull
    public final ControlElement joystickTip;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ControlElement stick;
    @NonNull
    public final ControlElement toggle;
    @NonNull
    public final ControlElement touch;

    @Bindable
    protected CoronaToggleControlViewModel mViewModel;

    /**
     * The five views are captured once in final fields, and _localFieldCount sizes
     * ViewDataBinding's table of observed objects.
     */
    public ControlCoronaToggleBinding(Object _bindingComponent, View _root, int _localFieldCount, ControlElement joystickTip, ConstraintLayout root, ControlElement stick, ControlElement toggle, ControlElement touch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.joystickTip = joystickTip;
        this.root = root;
        this.stick = stick;
        this.toggle = toggle;
        this.touch = touch;
    }

    public abstract void setViewModel(@Nullable CoronaToggleControlViewModel viewModel);

    @Nullable
    public CoronaToggleControlViewModel getViewModel() {
        return this.mViewModel;
    }

    public static ControlCoronaToggleBinding bind(@NonNull View view) {
        // Uses the application-wide default DataBindingComponent, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ControlCoronaToggleBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from control_corona_toggle for the lookup and the cast to this type
        // to succeed.
        return (ControlCoronaToggleBinding)bind(component, view, R.layout.control_corona_toggle);
    }

    @NonNull
    public static ControlCoronaToggleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, which gives no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ControlCoronaToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ControlCoronaToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy.
        return (ControlCoronaToggleBinding)inflateInternal(inflater, R.layout.control_corona_toggle, (ViewGroup)null, false, component);
    }

    @NonNull
    @Deprecated
    public static ControlCoronaToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root, and root must then be
        // non-null.
        return (ControlCoronaToggleBinding)inflateInternal(inflater, R.layout.control_corona_toggle, root, attachToRoot, component);
    }
}
